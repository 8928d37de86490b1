/*
 * Keeps ready tasks in a FIFO deque; awaitNextTask polls it, returning null at once when empty
 * rather than blocking, and runTask runs the task inline, ignoring the runner.
 */
package tasks

import java.util.ArrayDeque
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Logger

/** Hands [readyTasks] to workers; a worker runs them with [runTask]. */
class TaskRunner(@JvmField val backend: Backend) {
    class Backend(@JvmField val executor: ThreadPoolExecutor)

    @JvmField val readyTasks = ArrayDeque<Task>()

    fun awaitNextTask(): Task? = readyTasks.poll()

    companion object {
        @JvmField val logger: Logger = Logger.getLogger(TaskRunner::class.java.name)

        fun runTask(runner: TaskRunner, task: Task) = task.runOnce()
    }
}
