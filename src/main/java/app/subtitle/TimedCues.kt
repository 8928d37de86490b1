package app.subtitle

/** Cues over time. */
interface TimedCues {
    fun getType(): Int

    fun getDataOffset(id: Int): Long

    fun getSeekResult(position: Long): Int

    fun getCues(positionUs: Long): List<Any?>
}
