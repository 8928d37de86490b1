/*
 * The state starts as UNINITIALIZED. close only sets CLOSED: it neither takes the lock nor calls
 * the opener's release.
 */
package app.capture

/** A capture session: its lock, opener and state. */
class SessionController(@JvmField val opener: Opener) {
    @JvmField
    val lock = Any()

    @JvmField
    var state = State.UNINITIALIZED

    fun close() {
        state = State.CLOSED
    }

    enum class State { UNINITIALIZED, INITIALIZED, GET_SURFACE, OPENING, OPENED, CLOSED, RELEASING, RELEASED }

    fun interface Opener {
        fun release()
    }
}
