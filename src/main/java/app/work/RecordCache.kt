/*
 * Bundles a cache's file, key, limits and handler with its mutable state: two flags, an entry map
 * and a delegating task.
 */
package app.work

import android.os.Handler
import java.io.File

/** Entries saved encrypted to [cacheFile]; [saveTask] saves them. */
class RecordCache(
    @JvmField val cacheFile: File,
    @JvmField val key: String,
    private val sizeLimit: Long,
    private val ageLimit: Long,
    @JvmField val handler: Handler?
) {
    @JvmField var enabled = true
    @JvmField var dirty = false
    /**
     * A LinkedHashMap, so iteration follows insertion order.
     */
    @JvmField val entries = LinkedHashMap<String, CacheEntry>()
    @JvmField val saveTask = DelegatingRunnable(this, 1)

    fun maxSize() = sizeLimit

    fun maxAge() = ageLimit
}
