/*
 * Each call casts the untyped plugin to j_2 and writes its fields directly: the current input
 * target, the configuration, the editing state and the client rect. A plugin of any other type
 * throws ClassCastException.
 */
package app.core

import android.graphics.Rect
import app.input.InputTargetState
import app.platform.EditingState
import app.platform.InputConfiguration
import io.flutter.plugin.editing.i_2
import io.flutter.plugin.editing.j_2

/** Applies text-input channel calls to the text-input [plugin] state. */
class TextInputHandler(@JvmField val plugin: Any?) {
    /**
     * The configuration is stored in f before e(configuration) runs, and then the plugin is added
     * to h.listeners.
     */
    fun setClient(id: Int, configuration: InputConfiguration) {
        val state = plugin as j_2
        state.e = InputTargetState(i_2.FRAMEWORK_CLIENT, id)
        state.f = configuration
        state.e(configuration)
        state.h.listeners.add(state)
    }

    fun setEditingState(editingState: EditingState) {
        (plugin as j_2).h.state = editingState
    }

    fun setPlatformViewClient(id: Int, usesVirtualDisplay: Boolean) {
        val type = if (usesVirtualDisplay) i_2.VIRTUAL_DISPLAY_PLATFORM_VIEW else i_2.PHYSICAL_DISPLAY_PLATFORM_VIEW
        (plugin as j_2).e = InputTargetState(type, id)
    }

    /** The client rect is the bounds of the four corners under the column-major 4x4 [transform], in pixels. */
    fun setEditableSizeAndTransform(width: Double, height: Double, transform: DoubleArray) {
        val state = plugin as j_2
        val xs = ArrayList<Double>()
        val ys = ArrayList<Double>()
        // Projects each corner through the matrix and divides by w for perspective. Example: with
        // the identity transform (entries 0, 5, 10 and 15 equal 1), width 100, height 50 and
        // density 2, w is 1, the corners stay put and the rect is (0, 0, 200, 100).
        for ((x, y) in listOf(0.0 to 0.0, width to 0.0, 0.0 to height, width to height)) {
            val w = transform[3] * x + transform[7] * y + transform[15]
            xs.add((transform[0] * x + transform[4] * y + transform[12]) / w)
            ys.add((transform[1] * x + transform[5] * y + transform[13]) / w)
        }
        val density = state.a.resources.displayMetrics.density
        // Left and top truncate toward zero while right and bottom round up, so the rect fully
        // covers fractional edges on the far side.
        state.m = Rect(
            (xs.min() * density).toInt(), (ys.min() * density).toInt(),
            Math.ceil(xs.max() * density).toInt(), Math.ceil(ys.max() * density).toInt()
        )
    }
}
