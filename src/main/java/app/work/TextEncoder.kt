package app.work

import java.util.Base64

object TextEncoder {
    fun encode(data: ByteArray): String = Base64.getEncoder().encodeToString(data)
}
