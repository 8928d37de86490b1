package app.task

import app.channel.JsonCodec
import app.channel.MessageBus

/** A named channel on a message bus, with its codec and message handler. */
class MessageChannel(
    @JvmField val bus: MessageBus,
    @JvmField val name: String,
    @JvmField val codec: JsonCodec,
    @JvmField val handler: Any?
)
