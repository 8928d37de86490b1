package app.task

import android.content.Context

/** Asks for the emoji font of the device's font provider. */
class FontLoadRequest(@JvmField val context: Context)
