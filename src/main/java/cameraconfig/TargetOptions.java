/*
 * Two constant string keys, exposed typed as Object rather than String.
 */
package cameraconfig;

/** Option keys naming a use case's target. */
public class TargetOptions {
    public static final Object TARGET_CLASS = "camerax.core.target.class";
    public static final Object TARGET_NAME = "camerax.core.target.name";
}
