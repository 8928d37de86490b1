package app.result

/** An address type and its lines. */
class PostalAddress(@JvmField val type: Int, @JvmField val addressLines: Array<String>?)
