// Stand-in for the map SDK's obfuscated Y1_2, a value triple (a, b, c): an SMS (type, message, number), storage
// parameters from b(Context) (b context, c file name), or a platform-view channel whose handler is c.
package com.amap.api.mapcore.util;

import android.content.Context;

public class Y1_2 {
    public int a;
    public Object b;
    public Object c;

    public Y1_2(int a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }

    public static Y1_2 b(Context context) {
        return new Y1_2(0, context.getApplicationContext(), "storage_params");
    }
}
