// Stand-in for the map SDK's obfuscated H0_2: holds an edit text (a) and its text-input handler (c), and takes a channel reply (d).
package com.amap.api.mapcore.util;

public class H0_2 {
    public Object a;
    public Object c;
    public Object b;
    public int replies;

    public H0_2() {
    }

    public H0_2(android.widget.EditText editText) {
        this.a = editText;
    }

    public void d(Object reply) {
        this.b = reply;
        replies++;
    }
}
