/*
 * Pairs a handler with a run-once wrapper around the delegate, made at construction.
 */
package core

import android.os.Handler
import executor.PendingCallback

/** [callback] runs [delegate] once when [handler] delivers it. */
class CallbackScheduler(@JvmField val handler: Handler, delegate: Runnable) {
    @JvmField val callback = PendingCallback(delegate)
}
