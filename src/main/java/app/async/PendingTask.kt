/*
 * Wraps one delegate; because Delegate is a fun interface, it can be given as a lambda.
 */
package app.async

/** A task that its delegate finishes. */
class PendingTask(@JvmField val delegate: Delegate) {
    fun interface Delegate {
        fun finish()
    }
}
