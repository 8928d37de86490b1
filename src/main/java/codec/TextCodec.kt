/*
 * Encodes a string's UTF-8 bytes with ByteEncoder; a null result throws.
 */
package codec

import app.work.ByteEncoder

/** Base64 text encoding. */
object TextCodec {
    @JvmStatic
    fun encode(text: String): String = ByteEncoder.encode(text.toByteArray())!!
}
