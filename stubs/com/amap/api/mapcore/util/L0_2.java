// Stand-in for the map SDK's obfuscated holder L0_2: one value slot (a); t() finishes a DASH source's time sync.
package com.amap.api.mapcore.util;

public class L0_2 {
    public Object a;

    public L0_2() {
    }

    public L0_2(Object a) {
        this.a = a;
    }

    public void t() {
        ((dash.DashSource) a).processManifest(true);
    }
}
