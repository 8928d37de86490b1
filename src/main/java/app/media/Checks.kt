/*
 * Both checks throw when the condition is false; checkArgument throws its exception without a
 * message.
 */
package app.media

/**
 * Precondition checks shared by the parsers and adapters.
 */
object Checks {
    @JvmStatic
    fun checkState(message: String, condition: Boolean) {
        if (!condition) throw IllegalStateException(message)
    }

    @JvmStatic
    fun checkArgument(condition: Boolean) {
        if (!condition) throw IllegalArgumentException()
    }
}
