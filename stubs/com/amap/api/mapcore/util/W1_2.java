// Stand-in for the map SDK's obfuscated string decoder W1_2: no working decoder, m hands its argument back.
package com.amap.api.mapcore.util;

public class W1_2 {
    public static String m(String text) {
        return text;
    }
}
