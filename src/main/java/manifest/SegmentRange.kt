package manifest

/** A byte range of a segment, with its uri when it has one. */
data class SegmentRange(val start: Long, val length: Long, val uri: String?)
