/*
 * Example: id a, payload b and timestamp 3 serialize to "a,b,3".
 */
package app.work

class CachedRecord(@JvmField val id: String, @JvmField val payload: String, @JvmField val timestamp: Long) {
    fun serialize() = "$id,$payload,$timestamp"
}
