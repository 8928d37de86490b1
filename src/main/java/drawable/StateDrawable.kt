/*
 * Fills its whole bounds with one of two colours, chosen from active at each draw; alpha and
 * colour filter are stored on its single paint.
 */
package drawable

import android.graphics.Canvas
import android.graphics.ColorFilter
import android.graphics.Paint
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable

/** Fills its bounds with [activeColor] or [idleColor]. */
class StateDrawable(private val activeColor: Int, private val idleColor: Int) : Drawable() {
    @JvmField var active = false
    private val paint = Paint()

    /**
     * Does not invalidate, so the new colour appears only at the next draw.
     */
    fun update(active: Boolean) {
        this.active = active
    }

    override fun draw(canvas: Canvas) {
        paint.color = if (active) activeColor else idleColor
        canvas.drawRect(bounds, paint)
    }

    override fun setAlpha(alpha: Int) {
        paint.alpha = alpha
    }

    override fun setColorFilter(colorFilter: ColorFilter?) {
        paint.colorFilter = colorFilter
    }

    @Deprecated("Deprecated in Drawable")
    override fun getOpacity() = PixelFormat.TRANSLUCENT
}
