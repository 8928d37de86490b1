// Stand-in for Glide's RequestManager (obfuscated m_2): lifecycle c, whose a(listener) adds a listener.
package com.bumptech.glide;

import java.util.LinkedHashSet;
import java.util.Set;

public class m_2 {
    public final Lifecycle c;

    public m_2(Lifecycle c) {
        this.c = c;
    }

    public static class Lifecycle {
        public final Set<Object> listeners = new LinkedHashSet<>();

        public void a(Object listener) {
            listeners.add(listener);
        }
    }
}
