/*
 * Keeps one lazily made writer bound to the application context; each write looks up the file by
 * the current fileName and saves asynchronously through apply.
 */
package app.work

import android.content.Context

/** Writes values into the preferences file [fileName], keyed by their id. */
class StorageWriter private constructor(private val context: Context) {
    @JvmField
    var fileName: String? = null

    fun write(value: String, id: Int) {
        context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit().putString(id.toString(), value).apply()
    }

    companion object {
        private var instance: StorageWriter? = null

        /**
         * Locked, so racing first calls create only one writer.
         */
        @JvmStatic
        @Synchronized
        fun get(context: Context): StorageWriter =
            instance ?: StorageWriter(context.applicationContext).also { instance = it }
    }
}
