package app.charset

import java.nio.charset.Charset

/** Charsets used to decode text. */
object TextEncodings {
    @JvmField
    val utf8: Charset = Charsets.UTF_8
}
