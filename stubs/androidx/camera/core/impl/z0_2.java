// Stand-in for CameraX's obfuscated use-case config z0_2 and its capture-type option key G0.
package androidx.camera.core.impl;

public interface z0_2 {
    Object G0 = "camerax.core.useCase.captureType";
}
