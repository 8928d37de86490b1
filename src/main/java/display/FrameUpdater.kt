/*
 * update invalidates the view so it redraws on a later frame.
 */
package display

import android.view.View

/** Asks [view] to draw its next frame. */
class FrameUpdater(private val view: View) {
    fun update() = view.invalidate()
}
