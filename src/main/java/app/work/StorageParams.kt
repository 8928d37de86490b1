/*
 * Pairs a context and a file name; from() uses the application context and the fixed name
 * storage_params.
 */
package app.work

import android.content.Context

/** Where a value is stored: the context and the preferences file name. */
class StorageParams(@JvmField val context: Any?, @JvmField val fileName: Any?) {
    companion object {
        @JvmStatic
        fun from(context: Context): StorageParams = StorageParams(context.applicationContext, "storage_params")
    }
}
