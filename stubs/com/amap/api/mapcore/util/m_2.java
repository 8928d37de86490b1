// Stand-in for the map SDK's obfuscated m_2: holds the current W3_2 in h.
package com.amap.api.mapcore.util;

public class m_2 {
    public static W3_2 h = new W3_2();
}
