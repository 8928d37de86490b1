/*
 * Encodes bytes through ByteEncoder; a null result throws NullPointerException.
 */
package app.work

object TextEncoder {
    fun encode(data: ByteArray): String = ByteEncoder.encode(data)!!
}
