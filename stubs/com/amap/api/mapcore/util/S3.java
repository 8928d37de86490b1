// Stand-in for the map SDK's obfuscated cell info source S3: lock q, registered flag p, listener m, TelephonyManager g.
package com.amap.api.mapcore.util;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

public class S3 {
    public final Object q = new Object();
    public boolean p;
    public PhoneStateListener m;
    public final TelephonyManager g;

    public S3(TelephonyManager g) {
        this.g = g;
    }
}
