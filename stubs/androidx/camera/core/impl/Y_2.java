// Stand-in for CameraX's obfuscated mutable option set Y_2: a map from option keys to values.
package androidx.camera.core.impl;

import java.util.HashMap;
import java.util.Map;

public class Y_2 implements X {
    final Map<Object, Object> options = new HashMap<>();

    public static Y_2 b() {
        return new Y_2();
    }

    public Object p(Object key) {
        if (!options.containsKey(key)) {
            throw new IllegalArgumentException("Option does not exist: " + key);
        }
        return options.get(key);
    }

    public void h(Object key, Object value) {
        options.put(key, value);
    }
}
