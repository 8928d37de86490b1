// Stand-in for the map SDK's obfuscated M0_2: o(Throwable) keeps the last reported error in b.
package com.amap.api.mapcore.util;

public class M0_2 {
    public static volatile Throwable b;

    public static void o(Throwable error) {
        b = error;
    }
}
