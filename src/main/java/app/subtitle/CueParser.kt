/*
 * Parses a byte range of a sample and pushes the results to the consumer; the options may be null.
 */
package app.subtitle

import app.media.ResultConsumer

/** Parses subtitle samples into cues. */
interface CueParser {
    fun parseWebvttSample(data: ByteArray?, offset: Int, length: Int, outputOptions: ParseOptions?, output: ResultConsumer)

    fun getCueReplacementBehavior(): Int

    fun reset()

    fun createSampleReader(id: Int, type: Int, format: ByteArray): TimedCues
}
