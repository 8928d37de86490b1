// Stand-in for the map SDK's obfuscated AES helper i3_2.
package com.amap.api.mapcore.util;

public class i3_2 {
    public static byte[] o(byte[] data, byte[] key) {
        return app.work.CryptoUtil.encrypt(data, key);
    }
}
