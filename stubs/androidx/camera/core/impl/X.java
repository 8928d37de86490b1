// Stand-in for CameraX's obfuscated readable config X.
package androidx.camera.core.impl;

public interface X {
}
