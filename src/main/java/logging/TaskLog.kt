/*
 * formatDuration rounds nanoseconds to the nearest millisecond, so 1,499,999 gives 1 ms and
 * 1,500,000 gives 2 ms.
 */
package logging

import tasks.Task
import tasks.TaskQueue
import tasks.TaskRunner

object TaskLog {
    fun log(task: Task, queue: TaskQueue, message: String) = TaskRunner.logger.fine("${queue.name} $message: ${task.name}")

    fun formatDuration(ns: Long) = "${(ns + 500_000) / 1_000_000} ms"
}
