/*
 * Weakly references an object, enqueued once it is collected, while keeping a strong hold on its
 * Closeable.
 */
package resource

import java.io.Closeable
import java.lang.ref.ReferenceQueue
import java.lang.ref.WeakReference

class TrackedReference(referent: Any, queue: ReferenceQueue<Any>, @JvmField val resource: Closeable) :
    WeakReference<Any>(referent, queue)
