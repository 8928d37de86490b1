/*
 * Receives each incoming call together with the result object used to answer it.
 */
package app.channel

/** Handles a method call that arrives on a channel. */
interface MethodHandler {
    fun onMethodCall(call: MethodInvocation, result: MethodResult)
}
