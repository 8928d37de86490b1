/*
 * getAndSet(null) hands the delegate to exactly one caller, so repeated or concurrent runs execute
 * it once.
 */
package executor

import java.util.concurrent.atomic.AtomicReference

/** Runs the delegate at most once. */
class PendingCallback(delegate: Runnable) : Runnable {
    @JvmField val delegate = AtomicReference<Runnable?>(delegate)

    override fun run() {
        delegate.getAndSet(null)?.run()
    }
}
