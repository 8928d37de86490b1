/*
 * runOnce runs the work directly on the calling thread; queue may be null.
 */
package tasks

class Task(@JvmField val name: String, @JvmField val queue: TaskQueue?, private val work: Runnable) {
    fun runOnce() = work.run()
}
