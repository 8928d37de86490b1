package app.result

/** A phone number and its type. */
data class PhoneNumber(val number: String?, val type: Int)
