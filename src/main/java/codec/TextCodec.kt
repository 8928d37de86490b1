package codec

import android.util.Base64

/** Base64 text encoding. */
object TextCodec {
    @JvmStatic
    fun encode(text: String): String = Base64.encodeToString(text.toByteArray(), Base64.NO_WRAP)
}
