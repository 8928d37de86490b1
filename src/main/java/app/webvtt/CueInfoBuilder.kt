/*
 * toCueBuilder shares the settings map itself, so later edits to it reach the built cues.
 */
package app.webvtt

import app.cue.CueBuilder

/** Text and settings of one WebVTT cue. */
class CueInfoBuilder {
    @JvmField
    var text: CharSequence? = null

    @JvmField
    val settings = LinkedHashMap<String, String>()

    fun toCueBuilder(): CueBuilder = CueBuilder(text, settings)
}
