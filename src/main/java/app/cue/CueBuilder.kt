/*
 * build wraps the current text and the same settings map, not a copy of it.
 */
package app.cue

/** Builds a [CaptionCue]. */
class CueBuilder(@JvmField var text: CharSequence?, @JvmField val settings: Map<String, String>) {
    fun build(): CaptionCue = CaptionCue(text, settings)
}
