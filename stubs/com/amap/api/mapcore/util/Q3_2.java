// Stand-in for the AMap SDK's obfuscated com.amap.api.mapcore.util.Q3_2: a request with its key, run tag k and first time n.
package com.amap.api.mapcore.util;

public class Q3_2 {
    private final String key;
    public final Object k;
    public long n;

    public Q3_2(String key, Object k) {
        this.key = key;
        this.k = k;
    }

    public String a() {
        return key;
    }
}
