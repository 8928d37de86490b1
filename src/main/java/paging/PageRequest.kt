/*
 * createResult calls the factory on every call; generation is fixed at construction.
 */
package paging

/** Asks for one page of a generation; the factory makes its result. */
class PageRequest(private val generation: Int, private val factory: () -> Any?) {
    fun createResult(): Any? = factory()

    fun generation(): Int = generation
}
