/*
 * Replaces the file's contents with the text encoded as UTF-8, and creates the file if it does not
 * exist.
 */
package app.work

import java.io.File

object FileUtil {
    fun write(file: File, text: String) = file.writeText(text)
}
