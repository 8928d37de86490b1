/*
 * Maps channel names to kinds by linear search. For example, "TextInputType.number" gives NUMBER,
 * and an unknown name throws NoSuchFieldException.
 */
package app.platform

/** Keyboard kinds, by their channel names. */
enum class InputKind(private val channelName: String) {
    TEXT("TextInputType.text"), NUMBER("TextInputType.number"), NONE("TextInputType.none");

    companion object {
        @JvmStatic
        fun fromName(name: String): InputKind =
            entries.firstOrNull { it.channelName == name } ?: throw NoSuchFieldException("No such TextInputType: $name")
    }
}
