/*
 * Keeps saved values in a HashMap, which accepts null keys and values.
 */
package state

/** Saved state values by key. */
class StateTarget {
    @JvmField val values = HashMap<Any?, Any?>()
}
