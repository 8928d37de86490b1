/*
 * Tracks which media periods are playing, being read and current, plus the latest timeline; update
 * only stores that timeline and recomputes none of the ids.
 */
package tracking

import analytics.PlayerEngine
import collect.FrozenList
import media.PeriodId
import playback.TimelinePeriod

/** The player's queue of media periods: playing, reading and current ids, and the last timeline. */
class PeriodQueueTracker {
    @JvmField var queue: FrozenList? = null
    @JvmField var playingPeriodId: PeriodId? = null
    @JvmField var readingPeriodId: PeriodId? = null
    @JvmField var currentPeriodId: PeriodId? = null
    @JvmField var period: TimelinePeriod? = null
    @JvmField var timeline: List<PeriodId>? = null

    fun update(timeline: List<PeriodId>) {
        this.timeline = timeline
    }

    companion object {
        /** The first queued period (or the playing one) that the player's timeline holds. */
        @JvmStatic
        fun resolveCurrentPeriod(player: PlayerEngine, queue: FrozenList?, playing: PeriodId?, period: TimelinePeriod?): PeriodId? {
            val timeline = player.getTimeline()
            // Queue entries win over playing: queue [A, B], playing C and a timeline holding B and
            // C give B; if the timeline holds none of them, the result is null.
            return (queue.orEmpty() + playing).firstOrNull { it in timeline } as PeriodId?
        }
    }
}
