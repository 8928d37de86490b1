// Stand-in for the map SDK's com.autonavi.base.ae.gmap.GLMapRender: onSurfaceDestory() marks the surface gone.
package com.autonavi.base.ae.gmap;

public class GLMapRender {
    public boolean surfaceDestroyed;

    public void onSurfaceDestory() {
        surfaceDestroyed = true;
    }
}
