/*
 * Runs one of many small deferred jobs behind a single Runnable: the instance stores an untyped
 * target and a numeric task id, and run() switches on the id, casts target to the type that case
 * expects and does the job. If the id and the target do not match, the cast throws
 * ClassCastException only when run() executes, not when the instance is built. Ids 6, 11, 12 and
 * 19 hand off to the helper methods below. Ids 1 and 2 repost their save task on a handler every
 * 60 seconds. Id 9 blocks until its thread is interrupted, and any id outside 0 to 28 reaches the
 * else branch.
 */
package app.work

import android.os.Messenger
import android.os.SystemClock
import android.text.TextUtils
import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import callback.TaskCallback
import codec.CodecTask
import codec.VideoEncoder
import com.amap.api.mapcore.util.F2_2
import com.amap.api.mapcore.util.L0_2
import com.amap.api.mapcore.util.M0_2
import com.amap.api.mapcore.util.S3
import com.amap.api.mapcore.util.d_2
import com.amap.api.mapcore.util.dv
import com.amap.api.mapcore.util.e2_2
import com.amap.api.mapcore.util.e_2
import com.amap.api.mapcore.util.w3_2
import com.bumptech.glide.m_2
import com.google.android.gms.common.api.internal.zact
import connection.ConnectionStatus
import core.CallbackScheduler
import core.ReferenceCleaner
import dispatch.TaskDispatcher
import display.FrameUpdater
import drawable.StateDrawable
import errors.IterationErrors
import executor.SerialExecutor
import executor.WorkerState
import future.CancellableFuture
import holder.PairHolder
import listeners.SignInListener
import listview.ScrollbarFader
import logging.TaskLog
import records.RecordStore
import resource.TrackedReference
import services.ClientConnection
import services.ConnectionManager
import signin.SignOutCallback
import support.MapRequest
import sync.SyncClient
import tasks.TaskRunner
import java.io.UnsupportedEncodingException
import java.util.Collections
import java.util.concurrent.ThreadPoolExecutor
import java.util.logging.Level

/**
 * Runnable that performs one of several deferred jobs on [target], selected by [taskId].
 */
class DelegatingRunnable(
    @JvmField val target: Any,
    @JvmField val taskId: Int
) : Runnable {

    /**
     * Uses listener as the target and selects case 24 of run(); connectionManager is not stored.
     */
    constructor(
        connectionManager: ConnectionManager,
        listener: SignInListener
    ) : this(listener, 24)

    /**
     * Used by case 11: keeps taking tasks from the TaskRunner target until awaitNextTask() returns
     * null. It runs each task, timing it and logging at FINE level when that level is enabled.
     */
    private fun runTaskQueue() {
        while (true) {
            val runner = target as TaskRunner
            // The wait for the next task happens while holding the runner's monitor; a null result
            // ends the loop and the method.
            val task = synchronized(runner) { runner.awaitNextTask() } ?: return
            val queue = task.queue!!
            // Logging is checked once per task, so the start and finish messages of one task
            // always agree even if the level changes mid-run.
            val loggable = TaskRunner.logger.isLoggable(Level.FINE)
            val startNs: Long
            if (loggable) {
                startNs = System.nanoTime()
                TaskLog.log(task, queue, "starting")
            } else {
                // -1 is never read, because every use of startNs is guarded by the same loggable
                // flag.
                startNs = -1L
            }
            try {
                TaskRunner.runTask(runner, task)
            } catch (e: Throwable) {
                // On failure this runnable is resubmitted to the backend's ThreadPoolExecutor
                // before the Throwable is rethrown, so the queue keeps being served while the
                // exception unwinds this thread.
                try {
                    // Keep the worker alive by handing this runnable back to the executor.
                    (runner.backend.executor as ThreadPoolExecutor).execute(this)
                    throw e
                } finally {
                    // The finally block logs the failed run's duration even though the rethrow
                    // leaves the loop.
                    if (loggable) {
                        TaskLog.log(task, queue, "failed a run in " + TaskLog.formatDuration(System.nanoTime() - startNs))
                    }
                }
            }
            // Only tasks that completed without throwing reach this message.
            if (loggable) {
                TaskLog.log(task, queue, "finished run in ".plus(TaskLog.formatDuration(System.nanoTime() - startNs)))
            }
        }
    }

    /**
     * Used by case 12: takes the value held in f and passes it to k, resetting f to the shared
     * C_2.k in the same step.
     */
    private fun dispatchPendingValue() {
        val liveData = target as androidx.lifecycle.C_2
        // Reading and resetting f under the lock on a means two concurrent runs cannot both take
        // the same value; the second one sees C_2.k.
        val pending = synchronized(liveData.a) {
            val value = liveData.f
            liveData.f = androidx.lifecycle.C_2.k
            value
        }
        // k is called after the lock is released, so it does not hold a while it runs.
        liveData.k(pending)
    }

    /**
     * Used by case 19: registers a SignalStrengthListener on s3.g once, guarded by the lock q and
     * the flag p.
     */
    private fun listenSignalStrength() {
        synchronized((target as S3).q) {
            val s3 = target as S3
            // When p is already true, nothing is registered.
            if (!s3.p) {
                s3.m = SignalStrengthListener(s3, 1)
                var listenEvents = 0
                try {
                    // The listen flag is read by reflection from PhoneStateListener; any failure
                    // is ignored and leaves listenEvents at 0.
                    val cls = Class.forName("android.telephony.PhoneStateListener")
                    val field = cls.getField("LISTEN_SIGNAL_STRENGTHS")
                    field.isAccessible = true
                    listenEvents = field.get(cls) as Int
                } catch (th: Throwable) {
                }
                try {
                    // With no reflected value, 16 alone is passed; otherwise 0x10 (the same bit as
                    // 16) is OR'd into the reflected flag. Errors thrown by listen() are
                    // swallowed.
                    if (listenEvents == 0) {
                        s3.g.listen(s3.m, 16)
                    } else {
                        s3.g.listen(s3.m, listenEvents or 0x10)
                    }
                } catch (th2: Throwable) {
                }
            }
        }
    }

    /**
     * Used by case 6: runs the SerialExecutor's queued runnables one at a time on the calling
     * thread until the queue is empty. Only one drain per executor can be RUNNING at once.
     */
    fun drainQueue() {
        // started makes the RUNNING check and the runCount increment happen only on the first pass
        // through the loop.
        var started = false
        var interrupted = false
        try {
            while (true) {
                val serial = target as SerialExecutor
                val runnable = synchronized(serial.queue) {
                    if (!started) {
                        // If another drain already holds the executor, this call returns without
                        // taking any item.
                        if (serial.state == WorkerState.RUNNING) return
                        serial.runCount++
                        serial.state = WorkerState.RUNNING
                        started = true
                    }
                    // An empty queue switches the state back to IDLE under the same lock, so a
                    // later submit sees IDLE and can start a new drain.
                    val next = serial.queue.poll() as Runnable?
                    if (next == null) {
                        serial.state = WorkerState.IDLE
                        return
                    }
                    next
                }
                // Thread.interrupted() clears the flag, so an interrupt is not passed into the
                // next runnable; it is remembered and restored in the finally block.
                interrupted = interrupted or Thread.interrupted()
                // A RuntimeException from one runnable is logged and the loop moves to the next
                // item; Errors are not caught here.
                try {
                    runnable.run()
                } catch (e: RuntimeException) {
                    Log.e("SequentialExecutor", "Exception while executing runnable " + runnable, e)
                }
            }
        } finally {
            if (interrupted) {
                Thread.currentThread().interrupt()
            }
        }
    }

    /**
     * Dispatches on taskId; each case casts target to the type it needs.
     */
    override fun run() {
        when (taskId) {
            0 -> {
                try {
                    val manager = target as UploadManager
                    // Nothing is uploaded unless the manager has an owner and a buffer.
                    if (manager.owner != null) {
                        val buffer = manager.buffer
                        if (buffer != null) {
                            val pending = buffer.pending
                            val records = buffer.records
                            // When the pending flag is set, the buffer is flushed before its
                            // records go to RecordUploader.
                            if (pending) {
                                buffer.flush(true)
                            }
                            RecordUploader.upload(records)
                        }
                    }
                } catch (th: Throwable) {
                    // Any Throwable from the flush or upload is passed to ErrorReporter with the
                    // tags "cl" and "upwr" instead of leaving run().
                    ErrorReporter.report("cl", "upwr", th)
                }
            }
            // Saves the cache while it is enabled: it prunes stale and excess entries, writes the
            // rest encrypted to cacheFile, then schedules itself again.
            1 -> {
                val cache = target as RecordCache
                if (cache.enabled) {
                    if (cache.dirty) {
                        val maxSize = cache.maxSize()
                        val entries = cache.entries
                        // A maxSize of 0 or less skips both pruning steps, so every entry is
                        // written.
                        if (maxSize > 0L) {
                            if (cache.maxAge() > 0L) {
                                val elapsedRealtime = SystemClock.elapsedRealtime()
                                val iterator = entries.entries.iterator()
                                while (iterator.hasNext()) {
                                    // Ages are computed with elapsedRealtime, so the comparison is
                                    // only meaningful if timestamp came from the same clock. An
                                    // entry is dropped only when its age is strictly greater than
                                    // maxAge.
                                    if (elapsedRealtime - (entries[iterator.next().key] as CacheEntry).timestamp > cache.maxAge()) {
                                        iterator.remove()
                                    }
                                }
                            }
                            if (entries.size > cache.maxSize()) {
                                val keys = ArrayList(entries.keys)
                                // Trimming example: with maxSize 3 and 5 keys, the keys are sorted
                                // by CacheComparator, index starts at 3, and keys[3] and keys[4]
                                // are removed, keeping the first three in comparator order.
                                Collections.sort(keys, CacheComparator(cache, 0))
                                var index = cache.maxSize().toInt()
                                while (index < keys.size) {
                                    entries.remove(keys[index])
                                    index++
                                }
                            }
                        }
                        val builder = StringBuilder()
                        for (entry in entries.entries) {
                            // Each entry becomes "key,primary,secondary,timestamp". It is encoded
                            // as UTF-8, encrypted with cache.key, passed through TextEncoder and
                            // written as one line.
                            val line = (entry.key as String) + "," + (entry.value as CacheEntry).primary + "," +
                                (entry.value as CacheEntry).secondary + "," + (entry.value as CacheEntry).timestamp
                            try {
                                builder.append(TextEncoder.encode(CryptoUtil.encrypt(line.toByteArray(charset("UTF-8")), cache.key)) + "\n")
                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                            }
                        }
                        val result = builder.toString()
                        // When every entry was pruned, the result is empty and cacheFile is not
                        // rewritten, yet dirty is still cleared below.
                        if (!TextUtils.isEmpty(result)) {
                            FileUtil.write(cache.cacheFile, result)
                        }
                        cache.dirty = false
                    }
                    // The next save is posted 60000 ms later only while a handler exists; a
                    // disabled cache skips this and the cycle stops.
                    val handler = cache.handler
                    if (handler != null) {
                        handler.postDelayed(cache.saveTask, 60000L)
                    }
                }
            }
            // Same save cycle as case 1 for a RecordStore: there is no pruning, each record's
            // serialize() output is encrypted with store.key, and nothing runs once the store is
            // closed.
            2 -> {
                val store = target as RecordStore
                if (!store.closed) {
                    if (store.dirty) {
                        val builder = StringBuilder()
                        for (record in store.records) {
                            try {
                                builder.append(TextEncoder.encode(CryptoUtil.encrypt(record.serialize().toByteArray(charset("UTF-8")), store.key)) + "\n")
                            } catch (e: UnsupportedEncodingException) {
                                e.printStackTrace()
                            }
                        }
                        val result = builder.toString()
                        // An empty result leaves the file untouched, but dirty is cleared either
                        // way.
                        if (!TextUtils.isEmpty(result)) {
                            FileUtil.write(store.file, result)
                        }
                        store.dirty = false
                    }
                    val handler = store.handler
                    if (handler != null) {
                        handler.postDelayed(store.saveTask, 60000L)
                    }
                }
            }
            // Ends the encoder's input stream when the input has a codec; when codec is null,
            // nothing happens.
            3 -> {
                val codec = (target as VideoEncoder).input.codec
                if (codec != null) {
                    codec.signalEndOfInputStream()
                }
            }
            // Any Exception from execute() is ignored.
            4 -> {
                try {
                    (target as CodecTask).execute()
                } catch (ignored: Exception) {
                }
            }
            5 -> {
                val scheduler = target as CallbackScheduler
                // getAndSet(null) clears the delegate atomically, so only the first run that still
                // finds it set removes the pending callbacks; later runs do nothing.
                if (scheduler.callback.delegate.getAndSet(null) != null) {
                    scheduler.handler.removeCallbacks(scheduler.callback)
                }
            }
            6 -> {
                try {
                    drainQueue()
                } catch (error: Error) {
                    // If an Error escapes the drain, the state is reset to IDLE under the queue
                    // lock before rethrowing, so a later drain is not blocked by a stale RUNNING
                    // state.
                    synchronized((target as SerialExecutor).queue) {
                        (target as SerialExecutor).state = WorkerState.IDLE
                    }
                    throw error
                }
            }
            // cancel(true) requests cancellation with interruption allowed.
            7 -> {
                (target as CancellableFuture).cancel(true)
            }
            // Drops both held references; second is cleared before first.
            8 -> {
                val pair = target as PairHolder
                pair.second = null
                pair.first = null
            }
            // Releases each TrackedReference in the order the queue hands them out, until the
            // thread is interrupted.
            9 -> {
                val cleaner = target as ReferenceCleaner
                while (true) {
                    try {
                        while (true) {
                            // remove() blocks until a reference is enqueued; this case
                            // returns only when the thread is interrupted.
                            cleaner.release(cleaner.queue.remove() as TrackedReference)
                        }
                    } catch (e: InterruptedException) {
                        // The interrupt flag is restored and the cleaner stops.
                        Thread.currentThread().interrupt()
                        return
                    }
                }
            }
            10 -> {
                val client = target as SyncClient
                val dispatcher = client.dispatcher
                // Wraps the client in TaskCallback with id 9 and hands it to the client's
                // dispatcher.
                val taskCallback = TaskCallback(client, 9)
                (dispatcher as TaskDispatcher).dispatch(taskCallback)
            }
            11 -> {
                runTaskQueue()
            }
            12 -> {
                dispatchPendingValue()
            }
            13 -> {
                val service = target as androidx.media.a_2
                // Removes the entry keyed by the binder of the Messenger held in d.a from f.d.
                service.f.d.remove((service.d.a as Messenger).binder)
            }
            14 -> {
                // Calls onSurfaceDestory() on b when present; a Throwable is printed and passed to
                // M0_2.o instead of propagating.
                val render = (target as d_2).b
                if (render != null) {
                    try {
                        render.onSurfaceDestory()
                    } catch (th: Throwable) {
                        th.printStackTrace()
                        M0_2.o(th)
                    }
                }
            }
            15 -> {
                val container = target as dv
                val view = container.k
                // Runs only while k is set; focus is cleared before the view is removed.
                if (view != null) {
                    view.clearFocus()
                    container.removeView(container.k)
                    // Detaching the callbacks from k's background and from m stops those drawables
                    // from invalidating the removed view.
                    val background = container.k.background
                    if (background != null) {
                        background.callback = null
                    }
                    val background2 = container.m
                    if (background2 != null) {
                        background2.callback = null
                    }
                    // Clearing k makes a repeated run do nothing.
                    container.k = null
                }
            }
            // Same surface teardown as case 14, applied to j of an e_2 target; the try also covers
            // reading j.
            16 -> {
                try {
                    val glMapRender = (target as e_2).j
                    if (glMapRender != null) {
                        glMapRender.onSurfaceDestory()
                    }
                } catch (th: Throwable) {
                    th.printStackTrace()
                    M0_2.o(th)
                }
            }
            17 -> {
                val controller = (target as L0_2).a as e2_2
                // h is called with 2, and the result is submitted with listener j through
                // w3_2.d.a. Nothing is submitted without a context, and submit errors are ignored.
                val request = controller.h(2)
                val context = controller.a
                if (context != null) {
                    val listener = controller.j
                    try {
                        w3_2.d.a(F2_2(request, context, listener, 3))
                    } catch (th: Throwable) {
                    }
                }
            }
            18 -> {
                val controller = (target as MapRequest).owner as e2_2
                // Same as case 17, but it starts from a MapRequest's owner and uses h(1) and
                // listener k.
                val request = controller.h(1)
                val context = controller.a
                if (context != null) {
                    val listener = controller.k
                    try {
                        w3_2.d.a(F2_2(request, context, listener, 3))
                    } catch (th: Throwable) {
                    }
                }
            }
            19 -> {
                listenSignalStrength()
            }
            20 -> {
                val requestManager = target as m_2
                // Passes the request manager to its own c.a.
                requestManager.c.a(requestManager)
            }
            21 -> {
                (target as ClientConnection).refresh()
            }
            // The disconnect message starts with the client's runtime class name.
            22 -> {
                val client = ((target as SignOutCallback).connection as ClientConnection).client
                client.disconnect(client.javaClass.name.plus(" disconnecting because it was signed out."))
            }
            23 -> {
                (target as zact).r.h(ConnectionStatus(4))
            }
            24 -> {
                throw NullPointerException()
            }
            25 -> {
                val scrollbar = target as ScrollbarFader
                val state = scrollbar.state
                val valueAnimator = scrollbar.animator
                // Only states 1 and 2 start a fade; state 1 has an animator running, so it is
                // cancelled first, and any other state returns at once.
                if (state != 1) {
                    if (state != 2) return
                } else {
                    valueAnimator.cancel()
                }
                scrollbar.state = 3
                // The fade starts from the animator's current value, so cancelling a fade-in at
                // 0.6 gives a fade-out from 0.6 to 0 rather than a jump.
                valueAnimator.setFloatValues(valueAnimator.animatedValue as Float, 0.0f)
                // The fade to 0 takes 500 ms, and state 3 is recorded before it starts.
                valueAnimator.duration = 500
                valueAnimator.start()
            }
            26 -> {
                // Works on the item animator y of the RecyclerView; when y is null, nothing
                // happens.
                val itemAnimator = (target as RecyclerView).y
                if (itemAnimator != null) {
                    val removals = itemAnimator.pendingRemovals
                    val removalsEmpty = removals.isEmpty()
                    val moves = itemAnimator.pendingMoves
                    val movesEmpty = moves.isEmpty()
                    val changes = itemAnimator.pendingChanges
                    val changesEmpty = changes.isEmpty()
                    val additions = itemAnimator.pendingAdditions
                    val additionsEmpty = additions.isEmpty()
                    // Nothing happens unless at least one of the four pending lists has entries;
                    // the empty flags are read before any list is cleared.
                    if (!removalsEmpty || !movesEmpty || !additionsEmpty || !changesEmpty) {
                        val iterator = removals.iterator()
                        if (iterator.hasNext()) {
                            throw IterationErrors.fromNext(iterator)
                        }
                        removals.clear()
                        // Pending moves are copied into a new batch that is registered in
                        // movesList, and the pending list is cleared. When removals were also
                        // pending, the case throws at this point instead of continuing.
                        if (!movesEmpty) {
                            val list = ArrayList<Any?>()
                            list.addAll(moves)
                            val movesList = itemAnimator.movesList
                            movesList.add(list)
                            moves.clear()
                            if (!removalsEmpty) {
                                throw androidx.compose.runtime.changelist.a_2.e(0, list)
                            }
                            val listIterator = list.iterator()
                            if (listIterator.hasNext()) {
                                throw IterationErrors.fromNext(listIterator)
                            }
                            list.clear()
                            movesList.remove(list)
                        }
                        // Changes follow the same batching as moves, using changesList.
                        if (!changesEmpty) {
                            val list = ArrayList<Any?>()
                            list.addAll(changes)
                            val changesList = itemAnimator.changesList
                            changesList.add(list)
                            changes.clear()
                            if (!removalsEmpty) {
                                throw androidx.compose.runtime.changelist.a_2.e(0, list)
                            }
                            val listIterator = list.iterator()
                            if (listIterator.hasNext()) {
                                throw IterationErrors.fromNext(listIterator)
                            }
                            list.clear()
                            changesList.remove(list)
                        }
                        // Additions are batched last, and they throw if any removals, moves or
                        // changes were pending in this run.
                        if (!additionsEmpty) {
                            val list = ArrayList<Any?>()
                            list.addAll(additions)
                            val additionsList = itemAnimator.additionsList
                            additionsList.add(list)
                            additions.clear()
                            if (!removalsEmpty || !movesEmpty || !changesEmpty) {
                                throw androidx.compose.runtime.changelist.a_2.e(0, list)
                            }
                            val listIterator = list.iterator()
                            if (listIterator.hasNext()) {
                                throw IterationErrors.fromNext(listIterator)
                            }
                            list.clear()
                            additionsList.remove(list)
                        }
                    }
                }
            }
            27 -> {
                (target as StaggeredGridLayoutManager).H()
            }
            28 -> {
                val stateDrawable = target as StateDrawable
                // update(true) comes first, so the redraw requested by invalidateSelf uses the
                // updated state.
                stateDrawable.update(true)
                stateDrawable.invalidateSelf()
            }
            else -> {
                (target as FrameUpdater).update()
            }
        }
    }
}
