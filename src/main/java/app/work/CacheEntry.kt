/*
 * Two non-null values and a timestamp, all fixed at construction.
 */
package app.work

class CacheEntry(@JvmField val primary: Any, @JvmField val secondary: Any, @JvmField val timestamp: Long)
