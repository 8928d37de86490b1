// Stand-in for the map SDK's obfuscated request task F2_2: request, context, listener and kind.
package com.amap.api.mapcore.util;

import android.content.Context;

public class F2_2 {
    public final Object request;
    public final Context context;
    public final Object listener;
    public final int kind;

    public F2_2(Object request, Context context, Object listener, int kind) {
        this.request = request;
        this.context = context;
        this.listener = listener;
        this.kind = kind;
    }
}
