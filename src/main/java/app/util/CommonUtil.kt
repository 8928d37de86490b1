/*
 * toTimedCues runs the parser over the whole array, collects the cues it reports and wraps them
 * with the given type.
 */
package app.util

import app.subtitle.CueParser
import app.subtitle.TimedCues
import app.task.PlatformAdapter

/** Shared helpers. */
object CommonUtil {
    /** Parses all of [data] with [parser] and returns its cues. */
    @JvmStatic
    fun toTimedCues(parser: CueParser, data: ByteArray, type: Int): TimedCues {
        val cues = ArrayList<Any?>()
        // Only cues delivered before parseWebvttSample returns end up in the list.
        parser.parseWebvttSample(data, 0, data.size, null) { cues.addAll(it.cues) }
        return PlatformAdapter(cues, type)
    }

    /**
     * putDimensions overwrites any existing value at either key.
     */
    @JvmStatic
    fun putDimensions(width: Int, map: MutableMap<String, Any?>, widthKey: String, height: Int, heightKey: String) {
        map[widthKey] = width
        map[heightKey] = height
    }
}
