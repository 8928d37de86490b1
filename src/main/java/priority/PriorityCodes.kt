/*
 * Stores each priority as its ordinal: DEFAULT 0, VERY_LOW 1, HIGHEST 2, so reordering the enum
 * changes every code.
 */
package priority

enum class Priority { DEFAULT, VERY_LOW, HIGHEST }

/** The code each priority is stored under. */
object PriorityCodes {
    @JvmStatic
    fun toCode(priority: Priority): Int = priority.ordinal
}
