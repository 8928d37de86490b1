/*
 * Forwards source callbacks to two separate listeners, always naming the adapter as the source in
 * place of the inner one.
 */
package player.datasource

import extractor.SourceListener

/** Reports the adapter as the source, with load positions shifted back by the adapter's offset. */
class OffsetSourceListener(
    private val adapter: MultiSourceAdapter,
    private val prepared: SourceListener,
    private val loading: SourceListener
) : SourceListener {
    override fun onPrepared(source: Any) = prepared.onPrepared(adapter)

    /**
     * Offset 1000 turns load position 1500 into 500; the offset is read again on every call.
     */
    override fun onLoadPosition(source: Any, positionUs: Long) = loading.onLoadPosition(adapter, positionUs - adapter.offset)
}
