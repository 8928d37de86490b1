/*
 * Receives each player event as a mutable map with string keys.
 */
package app.player

/** Delivers player events. */
fun interface PlayerEventSink {
    fun send(event: MutableMap<String, Any?>)
}
