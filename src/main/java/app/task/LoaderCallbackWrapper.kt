/*
 * Forwards each outcome, and the finally block shuts the pool down even if the callback throws.
 * After the first result the pool takes no new tasks.
 */
package app.task

import emoji.LoaderCallback
import java.util.concurrent.ThreadPoolExecutor

/** Forwards the load result, then shuts the loading pool down. */
class LoaderCallbackWrapper(private val callback: LoaderCallback, private val pool: ThreadPoolExecutor) : LoaderCallback {
    override fun onLoaded(font: ByteArray) {
        try { callback.onLoaded(font) } finally { pool.shutdown() }
    }

    override fun onFailed(throwable: Throwable) {
        try { callback.onFailed(throwable) } finally { pool.shutdown() }
    }
}
