package app.channel

import app.reply.ReplyHandler

/** Result of a method call, answered through [ReplyHandler]. */
interface MethodResult : ReplyHandler
