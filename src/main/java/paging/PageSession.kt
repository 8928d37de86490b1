/*
 * A session holds a category and a controller whose refresh copies stored results into shown and
 * clears dirty.
 */
package paging

/** A paging session: its category and the controller of its page results. */
class PageSession {
    @JvmField var category: String? = null
    @JvmField val controller = Controller()

    class Controller {
        @JvmField val registry = Registry()
        @JvmField var dirty = false
        @JvmField var shown: List<Any> = emptyList()

        /** Shows the stored results, ordered by generation. */
        fun refresh() {
            // toSortedMap orders by key, so keys 3, 1, 2 show as 1, 2, 3; shown is a new list each
            // time.
            shown = registry.results.entries.toSortedMap().values.toList()
            dirty = false
        }
    }

    class Registry {
        @JvmField val results = Results()
    }

    class Results {
        @JvmField val entries = HashMap<Int, Any>()
    }
}
