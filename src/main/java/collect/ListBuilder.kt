/*
 * build returns a fresh copy, so later additions don't change lists already built.
 */
package collect

/** Collects items and builds a list of them. */
class ListBuilder {
    @JvmField val items = ArrayList<Any?>()

    fun build(): List<Any?> = ArrayList(items)
}
