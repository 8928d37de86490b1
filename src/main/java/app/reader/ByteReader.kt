/*
 * Reads unsigned values and runs of bytes; read and skip return counts.
 */
package app.reader

/** Reads bytes from a source. */
interface ByteReader {
    fun readUnsignedShort(): Int

    fun readUnsignedByte(): Short

    fun read(buffer: ByteArray, byteCount: Int): Int

    fun skip(n: Long): Long
}
