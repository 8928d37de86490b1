// Stand-in for the AMap SDK's obfuscated com.amap.api.mapcore.util.D_2: holds the load-error stamp.
package com.amap.api.mapcore.util;

import java.util.concurrent.atomic.AtomicLong;

public class D_2 {
    public final AtomicLong c = new AtomicLong();
}
