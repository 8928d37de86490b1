/*
 * A FutureTask that runs the Runnable and completes with Unit.
 */
package future

import java.util.concurrent.FutureTask

class CancellableFuture(work: Runnable) : FutureTask<Unit>(work, Unit)
