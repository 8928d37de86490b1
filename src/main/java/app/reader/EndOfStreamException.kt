package app.reader

import java.io.EOFException

/** The stream ended before the requested data. */
class EndOfStreamException : EOFException()
