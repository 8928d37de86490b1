// Stand-in for the map SDK's render surface held by d_2.b and e_2.j: onSurfaceDestory() marks the surface gone.
package com.amap.api.mapcore.util;

public class MapSurface {
    public boolean surfaceDestroyed;

    public void onSurfaceDestory() {
        surfaceDestroyed = true;
    }
}
