/*
 * One DRM scheme UUID, built from its high and low 64-bit halves.
 */
package drm;

import java.util.UUID;

public class DrmIds {
    // The ClearKey DRM scheme.
    public static final UUID SCHEME_UUID = new UUID(0xe2719d58a985b3c9L, 0x781ab030af78d30eL);
}
