// Stand-in for CameraX's obfuscated preview config c0_2: wraps an immutable option set.
package androidx.camera.core.impl;

public class c0_2 implements z0_2 {
    public final b0_2 config;

    public c0_2(b0_2 config) {
        this.config = config;
    }
}
