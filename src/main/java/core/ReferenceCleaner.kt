/*
 * Owns a reference queue; release closes the resource held by the given tracked reference.
 */
package core

import resource.TrackedReference
import java.lang.ref.ReferenceQueue

/** Closes the resource of each tracked reference enqueued on [queue]. */
class ReferenceCleaner {
    @JvmField val queue = ReferenceQueue<Any>()

    fun release(reference: TrackedReference) = reference.resource.close()
}
