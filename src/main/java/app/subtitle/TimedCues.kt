/*
 * Exposes event times by index, the index of the next event after a time, and the cues at a
 * position.
 */
package app.subtitle

/** Cues over time. */
interface TimedCues {
    fun getEventTimeCount(): Int

    fun getEventTime(index: Int): Long

    fun getNextEventTimeIndex(timeUs: Long): Int

    fun getCues(positionUs: Long): List<Any?>
}
