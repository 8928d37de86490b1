/*
 * Logs the error at error level, with the code as the message.
 */
package app.work

import android.util.Log

object ErrorReporter {
    fun report(tag: String, code: String, error: Throwable) {
        Log.e(tag, code, error)
    }
}
