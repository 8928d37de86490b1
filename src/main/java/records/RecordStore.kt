/*
 * Holds one store's shared state: the record list, dirty and closed flags, and a save task created
 * over this instance; the flags are plain fields with no locking.
 */
package records

import android.os.Handler
import app.work.CachedRecord
import app.work.DelegatingRunnable
import java.io.File
import java.util.LinkedList

/** Records saved encrypted to [file] by [saveTask] until closed. */
class RecordStore(@JvmField val file: File, @JvmField val key: String, @JvmField val handler: Handler?) {
    @JvmField var closed = false
    @JvmField var dirty = false
    @JvmField val records = LinkedList<CachedRecord>()
    @JvmField val saveTask = DelegatingRunnable(this, 2)
}
