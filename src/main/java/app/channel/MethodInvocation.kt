package app.channel

/** A method name and its arguments. */
class MethodInvocation(@JvmField val method: String?, @JvmField val arguments: Any?)
