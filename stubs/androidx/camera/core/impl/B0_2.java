// Stand-in for CameraX's obfuscated capture type B0_2.
package androidx.camera.core.impl;

public enum B0_2 {
    PREVIEW
}
