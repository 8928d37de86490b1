// Stand-in for the map SDK's obfuscated d_2: holds the map render b.
package com.amap.api.mapcore.util;

public class d_2 {
    public MapSurface b;
}
