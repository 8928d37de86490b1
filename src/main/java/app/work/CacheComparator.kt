/*
 * Compares timestamps in reverse order. Example: timestamps 5 and 9 put the key with 9 first, and
 * keys absent from the cache sort last.
 */
package app.work

/** Orders cache keys newest entry first, so the ones to keep come first. */
class CacheComparator(private val cache: RecordCache, mode: Int) : Comparator<String> {
    override fun compare(first: String, second: String) =
        compareValues(cache.entries[second]?.timestamp, cache.entries[first]?.timestamp)
}
