// Stand-in for the map SDK's obfuscated Base64 encoder H1_2.
package com.amap.api.mapcore.util;

import java.util.Base64;

public class H1_2 {
    public static String e(byte[] bytes) {
        return bytes == null ? null : Base64.getEncoder().encodeToString(bytes);
    }
}
