/*
 * Call reset before use. The limit only feeds bytesLeft, while readInt indexes data directly, so
 * reading past the end of the array throws ArrayIndexOutOfBoundsException.
 */
package app.media

/** A read cursor over a byte array up to a limit. */
class ParsableBytes {
    @JvmField
    var data: ByteArray = ByteArray(0)

    @JvmField
    var cursor: Int = 0

    private var limit = 0

    fun reset(limit: Int, data: ByteArray?) {
        this.data = data ?: ByteArray(0)
        this.limit = limit
        cursor = 0
    }

    fun setPosition(position: Int) {
        cursor = position
    }

    fun bytesLeft(): Int = limit - cursor

    fun skipBytes(count: Int) {
        cursor += count
    }

    /** Reads a big-endian int. */
    fun readInt(): Int {
        var value = 0
        // Example: bytes 00 00 01 02 give 258. The 0xFF mask stops a byte such as 0x80 from being
        // sign-extended.
        repeat(4) { value = (value shl 8) or (data[cursor++].toInt() and 0xFF) }
        return value
    }
}
