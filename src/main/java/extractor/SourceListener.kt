/*
 * Two callbacks, each given the source; load positions come in microseconds.
 */
package extractor

/** Hears when a source is prepared and how far it has loaded. */
interface SourceListener {
    fun onPrepared(source: Any)
    fun onLoadPosition(source: Any, positionUs: Long)
}
