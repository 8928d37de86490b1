/*
 * decode returns its argument as is, so callers receive the stored text.
 */
package app.work

/** Hidden strings: there is no working decoder, so the text is handed back unchanged. */
object StringCodec {
    @JvmStatic
    fun decode(text: String): String = text
}
