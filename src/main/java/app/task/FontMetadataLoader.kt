/*
 * load reads the whole font on the executor and reports either the bytes or any failure to the
 * callback.
 */
package app.task

import android.content.ContentResolver
import android.net.Uri
import emoji.LoaderCallback
import java.util.concurrent.ThreadPoolExecutor

/** Reads the emoji font from its provider on the executor and reports the bytes. */
class FontMetadataLoader(private val resolver: ContentResolver, private val fontUri: Uri) {
    @JvmField val lock = Any()
    @JvmField var executor: ThreadPoolExecutor? = null

    fun load(callback: LoaderCallback) {
        // The executor must be set first. A null executor throws NullPointerException on the
        // caller's thread, outside the task's catch.
        synchronized(lock) { executor!! }.execute {
            try {
                // A null stream from openInputStream throws inside the task and is reported
                // through onFailed.
                callback.onLoaded(resolver.openInputStream(fontUri)!!.use { it.readBytes() })
            } catch (throwable: Throwable) {
                callback.onFailed(throwable)
            }
        }
    }
}
