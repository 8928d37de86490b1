package app.task

/** Flag bits of a text span. */
class SpanMetadata(@JvmField var flags: Int = 0)
