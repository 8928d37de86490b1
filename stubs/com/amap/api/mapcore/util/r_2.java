// Stand-in for the map SDK's obfuscated resource r_2; k() releases it.
package com.amap.api.mapcore.util;

public class r_2 implements c0_2 {
    public boolean released;

    public void k() {
        released = true;
    }
}
