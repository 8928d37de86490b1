// Stand-in for the map SDK's obfuscated M0_2: o(Throwable) keeps the last reported error in b; a is a shared value.
package com.amap.api.mapcore.util;

public class M0_2 {
    public static Object a;
    public static volatile Throwable b;

    public static void o(Throwable error) {
        b = error;
    }
}
