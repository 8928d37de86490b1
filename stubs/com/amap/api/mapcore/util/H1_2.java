// Stand-in for the map SDK's obfuscated Base64 encoder H1_2; forwards to ByteEncoder.
package com.amap.api.mapcore.util;

public class H1_2 {
    public static String e(byte[] bytes) {
        return app.work.ByteEncoder.encode(bytes);
    }
}
