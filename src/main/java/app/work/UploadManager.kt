/*
 * Pairs an owner with a buffer. A flush that runs keeps the staged order at the end of records,
 * empties staging and clears pending; any other flush leaves all three alone.
 */
package app.work

/** Holds the owner and the buffer whose records are uploaded. */
class UploadManager(@JvmField var owner: Any?, @JvmField var buffer: Buffer?) {
    class Buffer {
        @JvmField val records = ArrayList<Any?>()
        @JvmField val staged = ArrayList<Any?>()
        @JvmField var pending = false

        /** Moves staged records into [records] when forced or pending. */
        fun flush(force: Boolean) {
            if (force || pending) {
                records.addAll(staged)
                staged.clear()
                pending = false
            }
        }
    }
}
