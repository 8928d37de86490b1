/*
 * Encodes with the standard Base64 alphabet and padding, without line breaks.
 */
package app.work

import java.util.Base64

/** Base64 encoding; null for null bytes. */
object ByteEncoder {
    @JvmStatic
    fun encode(bytes: ByteArray?): String? = if (bytes == null) null else Base64.getEncoder().encodeToString(bytes)
}
