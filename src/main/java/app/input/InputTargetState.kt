package app.input

import io.flutter.plugin.editing.i_2

/** What receives text input: the target kind and its id. */
class InputTargetState(@JvmField val type: i_2, @JvmField val id: Int)
