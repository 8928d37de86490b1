// Stand-in for the map SDK's obfuscated request controller e2_2: context a, listeners j and k, h(int) builds a request.
package com.amap.api.mapcore.util;

import android.content.Context;

public class e2_2 {
    public Context a;
    public Object j;
    public Object k;

    public String h(int type) {
        return "type=" + type;
    }
}
