package app.subtitle

import app.cue.CaptionCue

/** Cues of one sample with their start time and duration in microseconds. */
class TimedCueList(@JvmField val cues: List<CaptionCue?>, @JvmField val startUs: Long, @JvmField val durationUs: Long)
