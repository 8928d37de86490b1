package app.platform

/** A touch on a platform view, as the channel sends it. */
class TouchEvent(
    @JvmField val viewId: Int, @JvmField val downTime: Number?, @JvmField val eventTime: Number?,
    @JvmField val action: Int, @JvmField val pointerCount: Int, @JvmField val pointerProperties: Any?,
    @JvmField val pointerCoords: Any?, @JvmField val metaState: Int, @JvmField val buttonState: Int,
    @JvmField val xPrecision: Float, @JvmField val yPrecision: Float, @JvmField val deviceId: Int,
    @JvmField val edgeFlags: Int, @JvmField val source: Int, @JvmField val flags: Int, @JvmField val motionEventId: Long
)
