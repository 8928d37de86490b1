package http

/** Header names and values in the order they were read. */
class HeaderList(@JvmField val entries: List<Pair<String, String>>)
