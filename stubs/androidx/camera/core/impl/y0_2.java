// Stand-in for CameraX's obfuscated use-case config builder interface y0_2.
package androidx.camera.core.impl;

public interface y0_2 {
    X f();

    z0_2 g();
}
