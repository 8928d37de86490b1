/*
 * Tests DelegatingRunnable, which wraps a target and an integer task id and, when run, acts on the
 * target in the way the id selects. It also tests how SerialExecutor drains its queue. Most tests
 * build a target and run one runnable synchronously through the private helper. They then check
 * the target, a Robolectric shadow (log, handler, codec, telephony or looper) or a local HTTP
 * server. The main-looper handler and the AES key are shared, and decrypt reverses the encrypted
 * line format written by the cache and store saves.
 */
package app.work

import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.media.MediaCodec
import android.os.Handler
import android.os.Looper
import android.os.Messenger
import android.os.SystemClock
import android.telephony.TelephonyManager
import android.view.View
import androidx.lifecycle.C_2
import androidx.media.a_2
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import callback.TaskCallback
import codec.CodecTask
import codec.VideoEncoder
import com.amap.api.mapcore.util.*
import com.bumptech.glide.m_2
import com.google.android.gms.common.api.internal.zact
import com.sun.net.httpserver.HttpServer
import connection.ConnectionStatus
import core.CallbackScheduler
import core.ReferenceCleaner
import dispatch.TaskDispatcher
import display.FrameUpdater
import drawable.StateDrawable
import executor.SerialExecutor
import executor.WorkerState
import future.CancellableFuture
import holder.PairHolder
import listeners.SignInListener
import listview.ScrollbarFader
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowMediaCodec
import records.RecordStore
import resource.TrackedReference
import services.ClientConnection
import services.ConnectionManager
import signin.SignOutCallback
import support.MapRequest
import sync.SyncClient
import tasks.Task
import tasks.TaskQueue
import tasks.TaskRunner
import java.io.File
import java.net.InetSocketAddress
import java.time.Duration
import java.util.Base64
import java.util.concurrent.CountDownLatch
import java.util.concurrent.Executors
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.logging.Level
import java.util.logging.LogRecord
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * A Robolectric shadow for MediaCodec that records whether signalEndOfInputStream was called. The
 * flag sits in the companion, so every shadowed codec shares it.
 */
@Implements(MediaCodec::class)
class EndOfStreamShadow : ShadowMediaCodec() {
    @Implementation
    protected fun signalEndOfInputStream() {
        ended = true
    }

    companion object {
        /**
         * Shared by all instances. signalsEndOfCodecInput reads it both before and after the
         * encoder with a codec runs.
         */
        var ended = false
    }
}

@RunWith(RobolectricTestRunner::class)
class DelegatingRunnableTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * The main-looper handler where save tasks are posted. Tests use hasCallbacks to check whether
     * another save was scheduled.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Sixteen characters, so its bytes make an AES-128 key for both the writers and decrypt.
     */
    private val key = "0123456789abcdef"

    /**
     * Runs one delegating runnable synchronously on the test thread.
     */
    private fun run(target: Any, taskId: Int) = DelegatingRunnable(target, taskId).run()

    /**
     * Each line is one Base64 record. It is decrypted on its own with a fresh cipher and the same
     * key and IV, so each line must have been encrypted separately.
     */
    private fun decrypt(file: File) = file.readLines().map {
        val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(key.toByteArray(), "AES"), IvParameterSpec(ByteArray(16)))
        String(cipher.doFinal(Base64.getDecoder().decode(it)))
    }

    @Test
    fun uploadsRecordsAndReportsFailures() {
        val received = ArrayList<String>()
        var status = 200
        val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        // Records every request body and replies with the current status and no body. status is
        // read per request, so changing it affects the second upload.
        server.createContext("/") { it.use { ex -> received.add(String(ex.requestBody.readBytes())); ex.sendResponseHeaders(status, -1) } }
        server.start()
        try {
            // The uploader reads this static URL. The finally block resets it so no other test
            // posts to this server.
            RecordUploader.uploadUrl = "http://127.0.0.1:${server.address.port}/records"
            // records and staged are joined with a newline into one body, here a and then b.
            val buffer = UploadManager.Buffer().apply { records.add("a"); staged.add("b"); pending = true }
            // Task 0 sends the buffered records in a single POST.
            run(UploadManager(Any(), buffer), 0)
            assertEquals(listOf("a\nb"), received)
            status = 500
            // A 500 reply makes the upload log exactly one entry, the asserted message, under tag
            // cl.
            run(UploadManager(Any(), buffer), 0)
            assertEquals("upwr", ShadowLog.getLogsForTag("cl").single().msg)
        } finally {
            server.stop(0)
            RecordUploader.uploadUrl = ""
        }
    }

    @Test
    fun savesOverFullCacheTrimmedByAgeAndSize() {
        // The limits are 2 and 1000. The save drops old (5000 ms before now) for age, then drops
        // k1, the oldest left, to keep two entries.
        val cache = RecordCache(File.createTempFile("cache", ".txt"), key, 2, 1000, handler)
        val now = SystemClock.elapsedRealtime()
        cache.entries["old"] = CacheEntry("p", "s", now - 5000)
        for (i in 1..3) cache.entries["k$i"] = CacheEntry("p$i", "s$i", now + i)
        cache.dirty = true
        run(cache, 1)
        // Each saved line is the key, then the entry's two fields, then its timestamp, separated
        // by commas.
        assertEquals(listOf("k2,p2,s2,${now + 2}", "k3,p3,s3,${now + 3}"), decrypt(cache.cacheFile))
        assertFalse(cache.dirty)
        // The save also posts saveTask again, so saving repeats on the handler.
        assertTrue(handler.hasCallbacks(cache.saveTask))
    }

    @Test
    fun savesRecordStoreUntilClosed() {
        val store = RecordStore(File.createTempFile("store", ".txt"), key, handler)
        store.records.add(CachedRecord("r1", "x", 5))
        store.dirty = true
        run(store, 2)
        assertEquals(listOf("r1,x,5"), decrypt(store.file))
        // Task 2 also schedules the next save.
        assertTrue(handler.hasCallbacks(store.saveTask))
        // Clears the scheduled save so the next check sees only what the second run does.
        handler.removeCallbacks(store.saveTask)
        store.closed = true
        // Once the store is closed, the run no longer posts saveTask.
        run(store, 2)
        assertFalse(handler.hasCallbacks(store.saveTask))
    }

    @Test
    @Config(shadows = [EndOfStreamShadow::class])
    fun signalsEndOfCodecInput() {
        ShadowMediaCodec.addEncoder("encoder", ShadowMediaCodec.CodecConfig(8, 8) { _, _ -> })
        // With no codec set, task 3 does nothing and the flag stays false.
        run(VideoEncoder(), 3)
        assertFalse(EndOfStreamShadow.ended)
        // createByCodecName finds the encoder registered above. With a codec set, task 3 signals
        // end of input.
        run(VideoEncoder().apply { input.codec = MediaCodec.createByCodecName("encoder") }, 3)
        assertTrue(EndOfStreamShadow.ended)
    }

    @Test
    fun runsCodecTaskSwallowingExceptions() {
        var ran = false
        run(CodecTask { ran = true }, 4)
        // Task 4 catches the exception, so this call returns normally.
        run(CodecTask { throw IllegalStateException() }, 4)
        assertTrue(ran)
    }

    @Test
    fun removesPendingCallback() {
        val scheduler = CallbackScheduler(handler) {}
        // Posted one second ahead, so it is still pending when task 5 runs.
        handler.postDelayed(scheduler.callback, 1000)
        run(scheduler, 5)
        assertFalse(handler.hasCallbacks(scheduler.callback))
        // Besides removing the posted callback, task 5 clears the callback's delegate reference.
        assertNull(scheduler.callback.delegate.get())
    }

    @Test
    fun drainsSerialQueueOnceAtATime() {
        // The delegate runs work inline, so the queue drains on the calling thread and each
        // assertion sees the results at once.
        val serial = SerialExecutor { it.run() }
        val ran = ArrayList<Int>()
        // An exception from a task is logged under SequentialExecutor, and draining continues.
        serial.execute { throw IllegalStateException("bad") }
        // A drain is already running, so the nested execute only enqueues. That is why 2 runs
        // after 1 and not inside it.
        serial.execute { serial.execute { ran.add(2) }; ran.add(1) }
        assertEquals(listOf(1, 2), ran)
        assertTrue(ShadowLog.getLogsForTag("SequentialExecutor").single().msg.startsWith("Exception while executing runnable"))
        // An Error is not caught and escapes execute. The state still returns to IDLE, so the next
        // execute drains normally.
        assertThrows(AssertionError::class.java) { serial.execute { throw AssertionError() } }
        assertEquals(WorkerState.IDLE, serial.state)
        serial.execute { ran.add(3) }
        assertEquals(listOf(1, 2, 3), ran)
        assertEquals(4L, serial.runCount)
    }

    @Test
    fun cancelsFutureAndClearsPair() {
        val future = CancellableFuture {}
        // Task 7 cancels the future.
        run(future, 7)
        assertTrue(future.isCancelled)
        val pair = PairHolder("a", "b")
        // Task 8 sets both halves of the pair to null.
        run(pair, 8)
        assertNull(pair.first)
        assertNull(pair.second)
    }

    @Test
    fun releasesEnqueuedReferences() {
        val cleaner = ReferenceCleaner()
        val closed = CountDownLatch(1)
        val reference = TrackedReference(Any(), cleaner.queue) { closed.countDown() }
        // Task 9 loops on the cleaner's reference queue, so it gets its own daemon thread.
        val thread = Thread(DelegatingRunnable(cleaner, 9)).apply { isDaemon = true }
        thread.start()
        // Enqueuing hands the reference to the loop, which runs its cleanup action and so counts
        // the latch down.
        reference.enqueue()
        assertTrue(closed.await(5, TimeUnit.SECONDS))
        // An interrupt, as on executor shutdown, ends the cleaner.
        thread.interrupt()
        // The join is bounded. isAlive being false shows the loop ended on the interrupt.
        thread.join(5000)
        assertFalse(thread.isAlive)
    }

    @Test
    fun dispatchesSyncCallback() {
        val client = SyncClient(TaskDispatcher())
        // Task 10 gives the dispatcher a callback that holds the client and id 9.
        run(client, 10)
        val callback: TaskCallback = (client.dispatcher as TaskDispatcher).pending.single()
        assertSame(client, callback.client)
        assertEquals(9, callback.id)
    }

    @Test
    fun workerRunsTasksUntilNoneLeft() {
        // Task 11 runs the worker loop on the calling thread. The results are checked right after
        // it returns, with no waiting.
        val runner = TaskRunner(TaskRunner.Backend(Executors.newFixedThreadPool(1) as ThreadPoolExecutor))
        val ran = ArrayList<String>()
        for (name in listOf("a", "b")) runner.readyTasks.add(Task(name, TaskQueue("Q1")) { ran.add(name) })
        val logs = ArrayList<String>()
        val logHandler = object : java.util.logging.Handler() {
            override fun publish(record: LogRecord) { logs.add(record.message) }
            override fun flush() {}
            override fun close() {}
        }
        // The level must be FINE for the per-task start and finish messages to reach the handler.
        TaskRunner.logger.level = Level.FINE
        TaskRunner.logger.addHandler(logHandler)
        // Takes ready tasks in order until none are left. For each it logs a start line and a
        // finish line, both prefixed with the queue name.
        run(runner, 11)
        TaskRunner.logger.removeHandler(logHandler)
        assertEquals(listOf("a", "b"), ran)
        assertEquals("Q1 starting: a", logs[0])
        assertTrue(logs[1].startsWith("Q1 finished run in "))
    }

    @Test
    fun deliversPendingLiveDataValue() {
        val liveData = C_2().apply { f = "v" }
        // Task 12 moves the pending value from f into value and resets f to C_2.k.
        run(liveData, 12)
        assertEquals("v", liveData.value)
        assertSame(C_2.k, liveData.f)
    }

    @Test
    fun removesMediaBrowserConnection() {
        val messenger = Messenger(handler)
        val service = a_2.Service().apply { d[messenger.binder] = "connection" }
        // Task 13 removes the entry keyed by the callbacks messenger's binder from the service's
        // map d.
        run(a_2(service, a_2.Callbacks().apply { a = messenger }), 13)
        assertTrue(service.d.isEmpty())
    }

    @Test
    fun tearsDownMapSurfaces() {
        val render = MapSurface()
        // Task 14 destroys the surface held in b.
        run(d_2().apply { b = render }, 14)
        assertTrue(render.surfaceDestroyed)
        val failure = IllegalStateException()
        // Task 16 catches the exception thrown by the surface's destroy call and stores it in
        // M0_2.b, so the call does not throw.
        run(e_2().apply { j = object : MapSurface() { override fun onSurfaceDestory() = throw failure } }, 16)
        assertSame(failure, M0_2.b)
    }

    @Test
    fun removesMapView() {
        val container = dv(context)
        val view = View(context).apply { background = ColorDrawable() }
        container.addView(view)
        container.k = view
        container.m = ColorDrawable().apply { callback = container }
        // Task 15 removes view k from the container and clears it. It also drops the drawable
        // callbacks of the view's background and of m.
        run(container, 15)
        assertNull(container.k)
        assertNull(view.parent)
        assertNull(view.background.callback)
        assertNull(container.m.callback)
    }

    @Test
    fun sendsMapRequests() {
        val controller = e2_2().apply { j = "J"; k = "K" }
        // With no context in a, task 17 queues nothing.
        run(L0_2(controller), 17)
        assertTrue(w3_2.d.tasks.isEmpty())
        controller.a = context
        run(L0_2(controller), 17)
        // Task 17 queues type=2 with listener j, and task 18 queues type=1 with listener k. Both
        // use kind 3 and the context from a.
        run(MapRequest(controller), 18)
        val tasks = w3_2.d.tasks.map { listOf(it.request, it.context, it.listener, it.kind) }
        assertEquals(listOf(listOf("type=2", context, "J", 3), listOf("type=1", context, "K", 3)), tasks)
    }

    @Test
    fun listensForSignalStrength() {
        val s3 = S3(context.getSystemService(TelephonyManager::class.java))
        // Task 19 stores a SignalStrengthListener in m and registers it on telephony manager g
        // with the event flags asserted below.
        run(s3, 19)
        assertTrue(s3.m is SignalStrengthListener)
        assertSame(s3.m, shadowOf(s3.g).listener)
        assertEquals(0x110, shadowOf(s3.g).eventFlags)
    }

    @Test
    fun addsGlideRequestManagerToLifecycle() {
        val manager = m_2(m_2.Lifecycle())
        // Task 20 adds the manager itself as a listener of its lifecycle c.
        run(manager, 20)
        assertTrue(manager.c.listeners.contains(manager))
    }

    @Test
    fun refreshesAndSignsOutClient() {
        val connection = ClientConnection(ClientConnection.Client())
        // Task 21 connects the client. Task 22 then disconnects it with a reason that names the
        // client class.
        run(connection, 21)
        assertTrue(connection.client.connected)
        run(SignOutCallback(connection), 22)
        assertFalse(connection.client.connected)
        assertEquals("services.ClientConnection\$Client disconnecting because it was signed out.", connection.client.disconnectReason)
    }

    @Test
    fun reportsConnectionStatusAndThrowsForSignIn() {
        val callback = zact.Callback()
        // Task 23 passes the callback a status with code 4.
        run(zact(callback), 23)
        assertEquals(4, (callback.status as ConnectionStatus).code)
        val listener = object : SignInListener {}
        // This constructor stores the listener as target, and running the runnable throws
        // NullPointerException.
        val runnable = DelegatingRunnable(ConnectionManager(), listener)
        assertSame(listener, runnable.target)
        assertThrows(NullPointerException::class.java) { runnable.run() }
    }

    @Test
    fun fadesScrollbarOut() {
        // Starts in state 1 with the animator running. After 100 ms the animation is still in
        // progress.
        val fader = ScrollbarFader().apply { state = 1; animator.start() }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        // Task 25 sets state 3 and restarts the animator with a 500 ms duration, so its value
        // reaches 0 within the next 600 ms.
        run(fader, 25)
        assertEquals(3, fader.state)
        assertEquals(500L, fader.animator.duration)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        assertEquals(0f, fader.animator.animatedValue)
        fader.state = 0
        // When the state is 0, task 25 leaves it unchanged.
        run(fader, 25)
        assertEquals(0, fader.state)
    }

    @Test
    fun runsPendingAnimationBatches() {
        val animator = DefaultItemAnimator()
        val view = RecyclerView().apply { y = animator }
        // With nothing pending, task 26 returns normally.
        run(view, 26)
        animator.pendingMoves.add("m")
        // The pending move goes into movesList as one batch and the pending list is cleared, and
        // the run still throws naming that item.
        val error = assertThrows(IllegalStateException::class.java) { run(view, 26) }
        assertEquals("Unhandled pending item: m", error.message)
        assertTrue(animator.pendingMoves.isEmpty())
        assertEquals(listOf(listOf("m")), animator.movesList)
    }

    @Test
    fun checksGapsRedrawsStateAndUpdatesFrames() {
        val layout = StaggeredGridLayoutManager().apply { hasGaps = true }
        // Task 27 requests exactly one layout when gaps are present.
        run(layout, 27)
        assertEquals(1, layout.layoutRequests)
        var invalidated = 0
        val drawable = StateDrawable(1, 2)
        drawable.callback = object : Drawable.Callback {
            override fun invalidateDrawable(who: Drawable) { invalidated++ }
            override fun scheduleDrawable(who: Drawable, what: Runnable, time: Long) {}
            override fun unscheduleDrawable(who: Drawable, what: Runnable) {}
        }
        // Task 28 marks the drawable active and invalidates it once through its callback.
        run(drawable, 28)
        assertTrue(drawable.active)
        assertEquals(1, invalidated)
        val view = View(context)
        // Task 29 invalidates the updater's view.
        run(FrameUpdater(view), 29)
        assertTrue(shadowOf(view).wasInvalidated())
    }
}
