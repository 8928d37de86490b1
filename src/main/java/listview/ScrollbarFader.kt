/*
 * state starts at 0, which is none of the three fade values; the animator runs from 0 to 1.
 */
package listview

import android.animation.ValueAnimator

/** Scrollbar fade state (1 fading in, 2 shown, 3 fading out) and its animator. */
class ScrollbarFader {
    @JvmField var state = 0
    @JvmField val animator: ValueAnimator = ValueAnimator.ofFloat(0f, 1f)
}
