// Stand-in for the map SDK's obfuscated b2_2: a signer's public key (a()) and the process-wide signing values.
package com.amap.api.mapcore.util;

public class b2_2 {
    public static String b = "";
    public static Object c;
    public static Object d;
    public static Object e;
    public static String f;
    public static boolean g;
    private final String publicKey;

    public b2_2(String publicKey) {
        this.publicKey = publicKey;
    }

    public String a() {
        return publicKey;
    }
}
