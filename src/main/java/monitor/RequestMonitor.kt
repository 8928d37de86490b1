/*
 * Keeps its listeners in a mutable list, in the order added.
 */
package monitor

import listener.RequestListener

/** Watches requests for its listeners. */
class RequestMonitor {
    @JvmField val listeners = ArrayList<RequestListener>()
}
