package logging

import android.util.Log

object LogUtil {
    fun error(tag: String, message: String, error: Throwable) {
        Log.e(tag, message, error)
    }
}
