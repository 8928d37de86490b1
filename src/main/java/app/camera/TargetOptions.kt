/*
 * String constants used as option keys; const makes them compile-time constants.
 */
package app.camera

/** Option keys naming a use case's target. */
object TargetOptions {
    const val OPTION_TARGET_CLASS = "camerax.core.target.class"
    const val OPTION_TARGET_NAME = "camerax.core.target.name"
}
