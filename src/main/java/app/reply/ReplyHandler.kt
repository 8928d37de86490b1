/*
 * Offers three ways to answer a call: with a result, with an error code and details, or as not
 * implemented.
 */
package app.reply

/** Replies to a method call. */
interface ReplyHandler {
    fun success(result: Any?)

    fun error(code: String, message: String?, details: Any?)

    fun notImplemented()
}
