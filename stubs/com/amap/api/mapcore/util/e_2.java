// Stand-in for the map SDK's obfuscated e_2: holds the map render j.
package com.amap.api.mapcore.util;

import com.autonavi.base.ae.gmap.GLMapRender;

public class e_2 {
    public GLMapRender j;
}
