package app.cue

/** A caption: its text and its WebVTT settings. */
class CaptionCue(@JvmField val text: CharSequence?, @JvmField val settings: Map<String, String>)
