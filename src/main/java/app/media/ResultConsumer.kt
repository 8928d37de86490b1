/*
 * A fun interface, so a lambda can receive each parsed cue list.
 */
package app.media

import app.subtitle.TimedCueList

/** Receives parsed cues. */
fun interface ResultConsumer {
    fun accept(result: TimedCueList)
}
