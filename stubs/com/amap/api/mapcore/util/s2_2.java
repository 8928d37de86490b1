// Stand-in for the map SDK's obfuscated digest helper s2_2.
package com.amap.api.mapcore.util;

public class s2_2 {
    public static String j(String text) {
        return app.work.CryptoUtil.digest(text);
    }
}
