// Stand-in for CameraX's obfuscated immutable option set b0_2: a read-only copy of a Y_2.
package androidx.camera.core.impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class b0_2 implements X {
    public final Map<Object, Object> options;

    b0_2(Map<Object, Object> options) {
        this.options = Collections.unmodifiableMap(new HashMap<>(options));
    }

    public static b0_2 a(Y_2 mutableOption) {
        return new b0_2(mutableOption.options);
    }
}
