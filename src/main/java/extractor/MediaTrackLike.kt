/*
 * Hands out track outputs by id and type, and takes a source listener.
 */
package extractor

interface MediaTrackLike {
    fun maybeThrowError()
    fun track(id: Int, type: Int): TrackOutput
    fun setCallback(sourceListener: SourceListener)
}
