/*
 * copyOf copies into a private ArrayList, so changes to the source don't show through.
 */
package collect

/** A list that cannot change. */
class FrozenList private constructor(items: List<Any?>) : List<Any?> by items {
    companion object {
        @JvmStatic
        fun copyOf(items: List<*>): FrozenList = FrozenList(ArrayList(items))
    }
}
