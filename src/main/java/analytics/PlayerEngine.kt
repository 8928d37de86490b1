/*
 * A single-method interface, so a lambda that returns the ordered period list can implement it.
 */
package analytics

import media.PeriodId

/** A player; its timeline lists the periods it holds, in order. */
fun interface PlayerEngine {
    fun getTimeline(): List<PeriodId>
}
