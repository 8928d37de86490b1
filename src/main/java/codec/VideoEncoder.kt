/*
 * Holds one input slot whose MediaCodec stays null until assigned.
 */
package codec

import android.media.MediaCodec

class VideoEncoder {
    @JvmField val input = Input()

    class Input {
        @JvmField var codec: MediaCodec? = null
    }
}
