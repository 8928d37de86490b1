/*
 * Wraps a Runnable; execute runs it on the calling thread.
 */
package codec

class CodecTask(private val work: Runnable) {
    fun execute() = work.run()
}
