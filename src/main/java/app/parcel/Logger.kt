package app.parcel

import android.util.Log

/** Logging facade. */
object Logger {
    @JvmStatic
    fun error(tag: String, message: String, throwable: Throwable) {
        Log.e(tag, message, throwable)
    }
}
