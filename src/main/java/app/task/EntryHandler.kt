/*
 * Does nothing when the entry, the target or its values map is null.
 */
package app.task

import state.StateTarget

/** Puts one entry into a state target. */
class EntryHandler {
    fun handle(target: StateTarget?, entry: Map.Entry<*, *>?) {
        if (entry != null) target?.values?.put(entry.key, entry.value)
    }
}
