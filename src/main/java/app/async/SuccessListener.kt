/*
 * A one-method callback that takes a result, which may be null.
 */
package app.async

/** Receives a successful result. */
interface SuccessListener {
    fun onSuccess(result: Any?)
}
