/*
 * Lookahead goes through a growable buffer. advancePeek and peekOptional fill it without moving
 * readPosition, and every read drains it before touching the stream, so peeked bytes come back in
 * order. These methods keep the peek offset no larger than the buffered count.
 */
package extractor

import java.io.EOFException
import java.io.InputStream

/** Reads an InputStream from readPosition on; bytes peeked ahead wait in a peek buffer until read. */
class StreamInput(private val stream: InputStream, @JvmField var readPosition: Long, @JvmField val streamLength: Long) {
    @JvmField var peekBufferPosition = 0
    private var peekBuffer = ByteArray(64)
    private var peekBufferLength = 0

    fun getPeekPosition(): Long = readPosition + peekBufferPosition

    fun read(buffer: ByteArray, offset: Int, length: Int): Int {
        val taken = takeFromPeekBuffer(buffer, offset, length)
        // When any bytes are buffered, only those are returned, even if fewer than length; the
        // stream's -1 leaves readPosition unchanged.
        val count = if (taken > 0) taken else stream.read(buffer, offset, length)
        if (count > 0) readPosition += count
        return count
    }

    fun readOptional(buffer: ByteArray?, offset: Int, length: Int, allowEndOfStream: Boolean): Boolean {
        var count = takeFromPeekBuffer(buffer!!, offset, length)
        while (count < length) {
            val r = stream.read(buffer, offset + count, length - count)
            if (r < 0) {
                // End of stream gives false only before any byte was taken; a partial read throws.
                if (allowEndOfStream && count == 0) return false
                throw EOFException()
            }
            count += r
        }
        readPosition += count
        return true
    }

    fun peekOptional(buffer: ByteArray?, offset: Int, length: Int, allowEndOfStream: Boolean): Boolean {
        if (!advancePeek(length, allowEndOfStream)) return false
        System.arraycopy(peekBuffer, peekBufferPosition - length, buffer!!, offset, length)
        return true
    }

    fun advancePeek(length: Int, allowEndOfStream: Boolean): Boolean {
        val end = peekBufferPosition + length
        // Grows at least to double: size 64, offset 60 and length 10 give end 70, so the buffer
        // becomes 128 bytes.
        if (end > peekBuffer.size) peekBuffer = peekBuffer.copyOf(maxOf(end, peekBuffer.size * 2))
        while (peekBufferLength < end) {
            val r = stream.read(peekBuffer, peekBufferLength, end - peekBufferLength)
            if (r < 0) {
                // Gives false only when no new byte arrived, so offset and count stay as before.
                if (allowEndOfStream && peekBufferLength <= peekBufferPosition) return false
                throw EOFException()
            }
            peekBufferLength += r
        }
        peekBufferPosition = end
        return true
    }

    fun skipFully(length: Int) {
        readOptional(ByteArray(length), 0, length, false)
    }

    // Moves up to length buffered bytes into buffer and drops them from the peek buffer.
    private fun takeFromPeekBuffer(buffer: ByteArray, offset: Int, length: Int): Int {
        val count = minOf(peekBufferLength, length)
        System.arraycopy(peekBuffer, 0, buffer, offset, count)
        System.arraycopy(peekBuffer, count, peekBuffer, 0, peekBufferLength - count)
        peekBufferLength -= count
        // Keeps the absolute peek position. With 10 bytes buffered at offset 6, taking 4 leaves
        // offset 2; taking 8 clamps it to 0, the new read position.
        peekBufferPosition = maxOf(0, peekBufferPosition - count)
        return count
    }
}
