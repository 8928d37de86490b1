// Stand-in for the map SDK's obfuscated public-key loader J1_2.
package com.amap.api.mapcore.util;

import java.security.PublicKey;

public class J1_2 {
    public static PublicKey p(String text) {
        return app.work.KeyLoader.loadPublicKey(text);
    }
}
