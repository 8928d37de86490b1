// Stand-in for CameraX's obfuscated image-output config T_2 and its mirror-mode option key r0 (Integer).
package androidx.camera.core.impl;

public class T_2 {
    public static final Object r0 = "camerax.core.imageOutput.mirrorMode";
}
