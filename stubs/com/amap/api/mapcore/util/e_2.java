// Stand-in for the map SDK's obfuscated e_2: holds the map render j.
package com.amap.api.mapcore.util;

public class e_2 {
    public MapSurface j;
}
