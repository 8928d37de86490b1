package app.result

/** An email: type, address, subject and body. */
data class EmailDetails(val type: Int, val address: String?, val subject: String?, val body: String?)
