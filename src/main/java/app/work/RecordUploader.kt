package app.work

/** Hands records to the installed sender. */
object RecordUploader {
    @JvmField var sender: ((List<Any?>) -> Unit)? = null

    fun upload(records: List<Any?>) {
        sender?.invoke(ArrayList(records))
    }
}
