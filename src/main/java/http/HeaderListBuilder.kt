/*
 * add returns the builder for chaining; build copies, so later adds leave built lists unchanged.
 */
package http

class HeaderListBuilder(capacity: Int) {
    private val entries = ArrayList<Pair<String, String>>(capacity)

    fun add(name: String, value: String) = apply { entries.add(name to value) }

    fun build() = HeaderList(entries.toList())
}
