/*
 * Answers segment questions for one period: start time, duration and URL range by segment number,
 * number by time, and counts and availability, the latter also given the current Unix time in
 * microseconds.
 */
package segment

import manifest.SegmentRange

interface ReadableSource {
    fun getTimeUs(segmentNum: Long): Long
    fun getFirstAvailableSegmentNum(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun getDurationUs(segmentNum: Long, periodDurationUs: Long): Long
    fun getNextSegmentAvailableTimeUs(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun getSegmentCount(periodDurationUs: Long): Long
    fun getAvailableSegmentCount(periodDurationUs: Long, nowUnixTimeUs: Long): Long
    fun getFirstSegmentNum(): Long
    fun getSegmentNum(timeUs: Long, periodDurationUs: Long): Long
    fun getSegmentUrl(segmentNum: Long): SegmentRange
    fun isExplicit(): Boolean
}
