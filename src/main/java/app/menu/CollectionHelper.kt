/*
 * singleEntryMap returns a mutable HashMap. withNumber appends the number after the prefix, so 7
 * and "id" give "id7".
 */
package app.menu

/** Small collection and text helpers. */
object CollectionHelper {
    @JvmStatic
    fun singleEntryMap(key: String, value: Any?): MutableMap<String, Any?> = hashMapOf(key to value)

    @JvmStatic
    fun withNumber(number: Int, prefix: String): String = prefix + number
}
