/*
 * Adds each command to the queue under its lock, then gives the wrapped executor a
 * DelegatingRunnable carrying this executor; execute itself never reads state or runCount.
 */
package executor

import app.work.DelegatingRunnable
import java.util.ArrayDeque
import java.util.Queue
import java.util.concurrent.Executor

/** Runs queued runnables one at a time on [executor]. */
class SerialExecutor(private val executor: Executor) : Executor {
    @JvmField val queue: Queue<Runnable> = ArrayDeque()
    @JvmField var state = WorkerState.IDLE
    @JvmField var runCount = 0L

    override fun execute(command: Runnable) {
        synchronized(queue) { queue.add(command) }
        executor.execute(DelegatingRunnable(this, 6))
    }
}
