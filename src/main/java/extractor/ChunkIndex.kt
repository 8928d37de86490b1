/*
 * Parallel per-chunk arrays; length is read from sizes, so the other arrays must be as long.
 */
package extractor

/** Chunk sizes, byte offsets, durations and start times, one entry per chunk. */
class ChunkIndex(
    @JvmField val sizes: IntArray,
    @JvmField val offsets: LongArray,
    @JvmField val durationsUs: LongArray,
    @JvmField val timesUs: LongArray
) {
    @JvmField val length = sizes.size
}
