// Stand-in for the map SDK's obfuscated view container dv: child view k and background m.
package com.amap.api.mapcore.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;

public class dv extends ViewGroup {
    public View k;
    public Drawable m;

    public dv(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
    }
}
