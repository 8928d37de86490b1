/*
 * Appends each callback to a thread-safe FIFO queue for a consumer to take.
 */
package dispatch

import callback.TaskCallback
import java.util.concurrent.LinkedBlockingQueue

/** Queues callbacks for delivery. */
class TaskDispatcher {
    @JvmField val pending = LinkedBlockingQueue<TaskCallback>()

    fun dispatch(callback: TaskCallback) = pending.add(callback)
}
