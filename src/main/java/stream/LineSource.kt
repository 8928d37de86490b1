/*
 * A fun interface, so a lambda can supply the strict line reader.
 */
package stream

import java.io.EOFException

/** Gives the next line without its terminator; EOFException when no line ends within limit bytes. */
fun interface LineSource {
    @Throws(EOFException::class)
    fun readLineStrict(limit: Long): String
}
