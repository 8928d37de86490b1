/*
 * A callback that reports a failed open together with its cause.
 */
package app.future

/** Callback of an asynchronous open. */
interface AsyncCallback {
    fun onOpenFailed(throwable: Throwable)
}
