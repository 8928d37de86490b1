/*
 * One shared instance; the private constructor stops any other instance from being created.
 */
package app.channel

/** Codec for JSON channel messages. */
class JsonCodec private constructor() {
    companion object {
        @JvmField
        val INSTANCE = JsonCodec()
    }
}
