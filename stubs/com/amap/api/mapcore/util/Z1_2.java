// Stand-in for the map SDK's obfuscated storage writer Z1_2: writes values into the preferences file a, keyed by id.
package com.amap.api.mapcore.util;

import android.content.Context;

public class Z1_2 {
    private static Z1_2 instance;
    public String a;
    private final Context context;

    private Z1_2(Context context) {
        this.context = context;
    }

    public static synchronized Z1_2 a(Context context) {
        if (instance == null) {
            instance = new Z1_2(context.getApplicationContext());
        }
        return instance;
    }

    public void b(String value, int id) {
        context.getSharedPreferences(a, Context.MODE_PRIVATE).edit().putString(String.valueOf(id), value).apply();
    }
}
