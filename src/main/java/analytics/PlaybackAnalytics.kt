/*
 * Each analytics object builds one State around the given player, and that State creates its own
 * fresh PeriodQueueTracker once, at construction.
 */
package analytics

import tracking.PeriodQueueTracker

/** Playback analytics of one player, tracking its period queue. */
class PlaybackAnalytics(player: PlayerEngine) {
    @JvmField val state = State(player)

    class State(@JvmField val player: PlayerEngine) {
        @JvmField val queueTracker = PeriodQueueTracker()
    }
}
