/*
 * Filters spans of the source into dest flags; asTarget returns an untyped object.
 */
package app.task

/** Filters a text span; returning false stops the scan. */
interface TextSpanCallback {
    fun applyTextFilter(source: CharSequence, start: Int, end: Int, dest: SpanMetadata): Boolean

    fun asTarget(): Any?
}
