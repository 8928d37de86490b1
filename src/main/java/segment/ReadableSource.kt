package segment

import manifest.SegmentRange

interface ReadableSource {
    fun getSampleOffset(index: Long): Long
    fun getSyncTime(time: Long, originalTime: Long): Long
    fun getSampleSize(index: Long, segmentLength: Long): Long
    fun getUnsetTime(time: Long, originalTime: Long): Long
    fun getSegmentStart(segment: Long): Long
    fun getSegmentEnd(segment: Long, segmentLength: Long): Long
    fun getSequenceNumber(): Long
    fun findSeekIndex(time: Long, fallback: Long): Long
    fun getSeekPoints(seekTime: Long): SegmentRange
    fun isSeekable(): Boolean
}
