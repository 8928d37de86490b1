/*
 * Declares a byte input with a length, a read position and a separate peek position. The Optional
 * forms return a Boolean, and peekFully takes its destination array last, unlike readFully.
 */
package extractor

/** An input read from a position, with a peek position running ahead of it. */
interface MediaSourceLike {
    fun getLength(): Long
    fun getPosition(): Long
    fun getPeekPosition(): Long
    fun read(buf: ByteArray, off: Int, len: Int): Int
    fun readOptional(buffer: ByteArray?, offset: Int, length: Int, allowEndOfStream: Boolean): Boolean
    fun peekOptional(buffer: ByteArray?, offset: Int, length: Int, allowEndOfStream: Boolean): Boolean
    fun readFully(buffer: ByteArray?, offset: Int, length: Int)
    fun peekFully(off: Int, len: Int, dst: ByteArray?)
    fun advancePeek(len: Int)
    fun skipFully(len: Int)
    fun resetPeekPosition()
}
