/*
 * Posts records in one HTTP request to uploadUrl, with each record's string form on its own line
 * in UTF-8; the connection is disconnected either way.
 */
package app.work

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

/** Posts records, one a line, to the upload server. */
object RecordUploader {
    // Where upload() posts the records; set by the app.
    @JvmField var uploadUrl = ""

    fun upload(records: List<Any?>) {
        val connection = URL(uploadUrl).openConnection() as HttpURLConnection
        try {
            connection.requestMethod = "POST"
            connection.doOutput = true
            connection.outputStream.use { it.write(records.joinToString("\n").toByteArray(Charsets.UTF_8)) }
            val status = connection.responseCode
            // Dividing by 100 keeps the status class: 204 gives 2 and passes, while 302 gives 3
            // and throws.
            if (status / 100 != 2) throw IOException("upload failed: HTTP $status")
        } finally {
            connection.disconnect()
        }
    }
}
