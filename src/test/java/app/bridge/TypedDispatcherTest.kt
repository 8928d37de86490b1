/*
 * Exercises TypedDispatcher, whose constructor overload and integer type code pick one role, from
 * a buffer pool and camera options to channel handlers, future and loader callbacks, and database
 * cleanup. Each test builds one role, drives it only through that role's methods or the target
 * field, and checks the effect on the collaborators it was given. Several tests set static flags
 * shared across the process.
 */
package app.bridge

import accessibility.AccessibilityChannel
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.res.AssetFileDescriptor
import android.database.DatabaseUtils
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk
import androidx.camera.core.impl.*
import camera.PreviewUseCase
import cameraconfig.TargetOptions
import channel.EventSink
import channel.MethodCall
import channel.MethodChannel
import com.amap.api.mapcore.util.H0_2
import com.amap.api.mapcore.util.L0_2
import com.amap.api.mapcore.util.r_2
import com.bumptech.glide.load.data.j_2
import com.bumptech.glide.load.data.m_2
import concurrent.CombinedFuture
import dart.Messenger
import dash.DashSource
import di.InstanceFactory
import extractor.ChunkHolder
import extractor.ChunkLoadable
import futures.Completer
import io.flutter.plugin.editing.f_2
import io.flutter.view.a_2
import io.flutter.view.p_2
import loader.MultiModelLoaderFactory
import ntp.TimeClient
import persistence.EventStore
import persistence.SchemaHelper
import pool.PooledBuffer
import quirks.QuirkSet
import results.ReplyResult
import spellcheck.SpellCheckChannel
import status.StatusPlugin
import upstream.ParsingLoadable
import upstream.TaskLoader.DONT_RETRY
import vision.DetectorOptions
import vision.ModelType
import java.io.IOException
import java.util.ConcurrentModificationException
import java.util.concurrent.TimeoutException
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * Answers every query with one row holding the selection, a space and the first selection
 * argument, so a test can see exactly what the caller sent.
 */
class FontProvider : ContentProvider() {
    override fun onCreate() = true
    override fun query(u: Uri, p: Array<String>?, s: String?, a: Array<String>?, o: String?) =
        MatrixCursor(p).apply { addRow(arrayOf("$s ${a!![0]}")) }
    override fun getType(u: Uri): String? = null
    override fun insert(u: Uri, v: ContentValues?): Uri? = null
    override fun delete(u: Uri, s: String?, a: Array<String>?) = 0
    override fun update(u: Uri, v: ContentValues?, s: String?, a: Array<String>?) = 0
}

@RunWith(RobolectricTestRunner::class)
class TypedDispatcherTest {
    private val ctx = RuntimeEnvironment.getApplication()
    /**
     * Arguments are the locale, then the text to check.
     */
    private val spell = MethodCall("SpellCheck.initiateSpellCheck", arrayListOf("en", "teh"))

    @Test fun bufferPoolKeepsTen() {
        val pool = TypedDispatcher(5, 0.toByte())
        val buffer = pool.obtainBuffer()
        // Recycles eleven buffers, the first being the one just obtained, into a pool that keeps
        // ten.
        repeat(11) { pool.recycleBuffer(if (it == 0) buffer else PooledBuffer()) }
        // The first buffer recycled comes back first, so the eleventh, not the oldest, was the one
        // left out; ten held minus this one leaves nine.
        assertSame(buffer, pool.obtainBuffer())
        assertEquals(9, (pool.target as java.util.ArrayDeque<*>).size)
    }

    @Test fun previewOptions() {
        val preview = TypedDispatcher(7, 0.toByte())
        val options = (preview.g() as c0_2).config.options
        // Type code 7 fills default preview options, including PreviewUseCase as target class and
        // a target name starting with that class name.
        assertEquals(listOf(2, B0_2.PREVIEW, PreviewUseCase::class.java, 2), listOf(preview.type, options[z0_2.G0], options[TargetOptions.TARGET_CLASS], options[T_2.r0]))
        assertTrue((options[TargetOptions.TARGET_NAME] as String).startsWith("camera.PreviewUseCase-"))
        assertSame(preview.target, preview.f())
        val given = Y_2.b().apply { h(TargetOptions.TARGET_NAME, "n"); h(T_2.r0, 1) }
        // Options already present, here the name and another value, are left as given; defaults
        // fill only gaps.
        TypedDispatcher(given)
        assertEquals(listOf("n", 1), listOf(given.p(TargetOptions.TARGET_NAME), given.p(T_2.r0)))
    }

    @Test fun spreadList() {
        val list = TypedDispatcher(4)
        // addAllItems spreads arrays, collections, plain Iterables and Iterators alike, skips
        // null, and keeps insertion order.
        listOf(arrayOf("a"), listOf("b"), Iterable { listOf("c").iterator() }, listOf("d").iterator(), null).forEach(list::addAllItems)
        list.addItem("e")
        assertEquals(listOf("a", "b", "c", "d", "e"), list.target)
    }

    @Test fun fontProviderQuery() {
        Robolectric.setupContentProvider(FontProvider::class.java, "fonts")
        val fonts = TypedDispatcher(ctx, Uri.parse("content://fonts"))
        fonts.query(Uri.parse("content://fonts/f"), arrayOf("r"), arrayOf("Roboto")).use {
            // The echoed row shows the query went out with selection "query = ?" and the font name
            // as its one argument.
            it.moveToFirst(); assertEquals("query = ? Roboto", it.getString(0))
        }
        fonts.close()
        // With no provider behind the authority, query gives null instead of throwing.
        assertNull(TypedDispatcher(ctx, Uri.parse("content://none")).query(Uri.parse("content://none"), null, arrayOf("x")))
    }

    @Test fun glideLoaders() {
        val registry = MultiModelLoaderFactory()
        // Registers the content-resolver loader for Uri models, which the resource loader below
        // delegates to.
        registry.append(Uri::class.java, AssetFileDescriptor::class.java, TypedDispatcher(ctx.contentResolver, 8))
        val resource = TypedDispatcher(ctx.resources, 7).createModelLoader(registry).buildFetcher(android.R.drawable.star_on) as m_2
        // A resource id becomes an android.resource URI of package, type and entry name before
        // being handed on.
        assertEquals("android.resource://android/drawable/star_on", resource.uri.toString())
        assertSame(ctx.contentResolver, resource.contentResolver)
        val asset = TypedDispatcher(ctx.assets, 6).createModelLoader(registry).buildFetcher(Uri.parse("file:///android_asset/a/b.png")) as j_2
        // The android_asset prefix of the file URI is removed, leaving the path inside the assets.
        assertEquals("a/b.png", asset.path)
        assertSame(ctx.assets, asset.assetManager)
    }

    @Test fun permissionReplies() {
        val result = ReplyResult()
        val permissions = TypedDispatcher(result, 0)
        permissions.F()
        // ReplyResult stores errors as a three-element array of code, message and details, and
        // successes as a one-element array.
        assertEquals("[\"permissionRequestInProgress\",\"Another permission request is already in progress\",null]", result.reply)
        permissions.T(true)
        assertEquals("[true]", result.reply)
    }

    @Test fun listFutureCallback() {
        val done = Completer()
        val items = mutableListOf(1)
        TypedDispatcher(done, 0).onSuccess(items)
        // Adding after delivery does not reach the completed value, so the list was copied when
        // handed over.
        items += 2
        assertEquals(listOf(1), done.value)
        val timedOut = Completer()
        // A timeout fails the completer with that same exception type, while the other failure
        // below completes it with an empty list.
        TypedDispatcher(timedOut, 0).handleError(TimeoutException())
        assertTrue(timedOut.exception is TimeoutException)
        val failed = Completer()
        TypedDispatcher(failed, 0).handleError(RuntimeException())
        assertEquals(emptyList<Any>(), failed.value)
    }

    @Test fun listFutureResolver() {
        val future = CombinedFuture()
        val resolver = TypedDispatcher(future, 0)
        val completer = Completer()
        // setFuture hands the completer to the combined future and returns a tag built from the
        // resolver's own string form.
        assertEquals("ListFuture[$resolver]", resolver.setFuture(completer))
        assertSame(completer, future.completer)
    }

    @Test fun detectorConfig() {
        val options = DetectorOptions()
        val config = TypedDispatcher(options, 0).buildConfig()
        // The thin model is chosen here, and the given options object itself, not a copy, ends up
        // inside the config.
        assertEquals(ModelType.TYPE_THIN, config.modelType)
        assertSame(options, config.options.options)
    }

    @Test fun accessibilityEvents() {
        val bridge = p_2(View(ctx))
        val channel = AccessibilityChannel()
        val handler = TypedDispatcher(channel, 0)
        val reply = H0_2()
        // Sent before any handler is attached, so nothing can reach the bridge, yet the call is
        // still answered.
        handler.handleAccessibilityEvent(hashMapOf("type" to "tap", "nodeId" to 3), reply)
        channel.handler = a_2(bridge)
        for (type in listOf("tap", "focus", "longPress", "tooltip", "announce"))
            handler.handleAccessibilityEvent(hashMapOf("type" to type, "nodeId" to 3, "data" to hashMapOf("message" to "m")), reply)
        // Of the five later events only three reach the bridge.
        assertEquals(listOf(1, 8, 2), bridge.sent.map { it.eventType })
        // Six calls, six replies: every event is answered whether or not it produced anything.
        assertEquals(6, reply.replies)
    }

    @Test fun dashTimingCallback() {
        val dash = DashSource()
        val callback = TypedDispatcher(dash, 11)
        val loadable = ParsingLoadable(1, datasource.TrackingDataSource(), 5).apply { result = 5000L }
        // The offset is the parsed time minus elapsedRealtimeMs: 5000 - 2000 = 3000; the 10 ms
        // load duration does not enter it.
        callback.onDataLoaded(loadable, 2000, 10)
        assertEquals(listOf(3000L, "completed", 1), listOf(dash.elapsedRealtimeOffsetMs, dash.eventDispatcher.lastEvent, dash.manifestsProcessed))
        val error = IOException()
        // A failed load is not retried; the error goes both to the event dispatcher and to the
        // source's timestampError.
        assertSame(DONT_RETRY, callback.handleLoadError(loadable, 0, 0, error, 0))
        assertEquals(listOf(error, error), listOf(dash.eventDispatcher.lastError, dash.timestampError))
        callback.onLoadCanceled(loadable, 0, 0, false)
        assertEquals("canceled", dash.eventDispatcher.lastEvent)
    }

    @Test fun ntpCallback() {
        val dash = DashSource()
        val callback = TypedDispatcher(L0_2(dash), 0)
        // TimeClient.initialized is a static flag, and this test leaves it true afterwards.
        TimeClient.initialized = false
        callback.onDataLoaded(ChunkLoadable(), 0, 0)
        // Loading before initialization is recorded as a timestamp error whose cause is a
        // ConcurrentModificationException.
        assertTrue(dash.timestampError.cause is ConcurrentModificationException)
        TimeClient.initialized = true
        callback.onDataLoaded(ChunkLoadable(), 0, 0)
        assertEquals(2, dash.manifestsProcessed)
        val error = IOException()
        // As with the timing callback, failures are not retried and the error replaces
        // timestampError.
        assertSame(DONT_RETRY, callback.handleLoadError(ChunkLoadable(), 0, 0, error, 0))
        assertSame(error, dash.timestampError)
    }

    @Test fun chunkCallback() {
        val callback = TypedDispatcher(ChunkHolder(), 21)
        callback.onDataLoaded(ChunkLoadable(), 0, 0)
        callback.onLoadCanceled(ChunkLoadable(), 0, 0, true)
        // Data and cancel calls must not throw, and a chunk error is not retried.
        assertSame(DONT_RETRY, callback.handleLoadError(ChunkLoadable(), 0, 0, IOException(), 0))
    }

    @Test fun eventStoreCleanup() {
        val store = EventStore({ 1_000_000L }, EventStore.Config(100_000), SchemaHelper(ctx, "events.db", 4))
        // Clock 1,000,000 less the configured 100,000 puts the cutoff at 900,000: the row at
        // 899,999 is deleted, the row at 900,000 stays, and execute returns the deleted count.
        store.database.execSQL("INSERT INTO events (timestamp_ms) VALUES (?), (?)", arrayOf(899_999, 900_000))
        assertEquals(1, TypedDispatcher(store, 0).execute())
        assertEquals(1L, DatabaseUtils.queryNumEntries(store.database, "events"))
    }

    @Test fun schemaHelperProvider() {
        // get builds a SchemaHelper with the fixed events database name.
        val helper = TypedDispatcher(InstanceFactory(ctx), 0).get() as SchemaHelper
        assertEquals("com.google.android.datatransport.events", helper.databaseName)
    }

    @Test fun statusStream() {
        val plugin = StatusPlugin().apply { receiver.status = "online" }
        val events = mutableListOf<Any?>()
        val stream = TypedDispatcher(plugin, 0)
        stream.setListener(EventSink { events += it })
        // setListener sends the current status at once, and onCancel sends nothing and clears the
        // receiver's sink.
        stream.onCancel()
        assertEquals(listOf("online"), events)
        assertNull(plugin.receiver.eventSink)
    }

    @Test fun spellCheck() {
        val channel = SpellCheckChannel()
        val handler = TypedDispatcher(channel, 0)
        val unanswered = ReplyResult()
        handler.onMethodCall(spell, unanswered)
        // Without a handler the call is dropped and the result is not answered.
        assertFalse(unanswered.replied)
        channel.handler = f_2()
        val first = ReplyResult()
        handler.onMethodCall(spell, first)
        // The first result is passed on to the handler together with the locale and text from the
        // call's arguments.
        assertSame(first, channel.handler.pendingResult)
        assertEquals(listOf("en", "teh"), listOf(channel.handler.locale, channel.handler.text))
        val second = ReplyResult()
        handler.onMethodCall(spell, second)
        // A second call while the first is still pending is answered at once with an error
        // envelope.
        assertEquals("[\"error\",\"Previous spell check request still pending.\",null]", second.reply)
    }

    @Test fun softKeyboard() {
        val window = Robolectric.buildActivity(Activity::class.java).setup()
        val activity = window.get()
        val edit = EditText(activity)
        activity.setContentView(edit)
        window.windowFocusChanged(true)
        val keyboard = shadowOf(activity.getSystemService(InputMethodManager::class.java))
        TypedDispatcher(edit, 0).requestFocusForView()
        // The keyboard is checked only after idling the main looper, which runs any work the
        // request posted; hiding below needs no idle.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(keyboard.isSoftInputVisible)
        TypedDispatcher(edit, 0).hideKeyboard()
        assertFalse(keyboard.isSoftInputVisible)
    }

    @Test fun mapRelease() {
        val resource = r_2()
        TypedDispatcher(resource, 0).releaseResources()
        assertTrue(resource.released)
        // A null target is accepted and releasing it does not throw.
        TypedDispatcher(null, 0).releaseResources()
    }

    @Test fun navigationChannel() {
        val messenger = Messenger()
        val navigation = TypedDispatcher(messenger)
        assertEquals("flutter/navigation", (navigation.target as MethodChannel).name)
        // The channel is created inside the constructor, and pushRoute is answered with a success
        // envelope holding null.
        assertEquals("[null]", messenger.send("flutter/navigation", """{"method":"pushRoute","args":"/a"}"""))
    }

    @Test fun quirkHolder() {
        val quirk = CaptureSessionOnClosedNotCalledQuirk()
        // The non-quirk string is skipped and the first matching quirk becomes target; an empty
        // set leaves target null.
        assertSame(quirk, TypedDispatcher(QuirkSet(listOf("x", quirk))).target)
        assertNull(TypedDispatcher(QuirkSet(listOf<Any>())).target)
    }

    @Test fun fixedAnswers() {
        val fixed = TypedDispatcher(3, 'c')
        fixed.handleUpdate(media.MediaUpdate())
        fixed.onCallback(media.MediaUpdate())
        // With type 3, update calls are accepted, the crypto id is the scheme id, spec is null,
        // schema version is 1 and the scheme is not supported.
        assertEquals(listOf(drm.DrmIds.SCHEME_UUID, null, 1, false), listOf(fixed.cryptoUuid, fixed.spec, fixed.schemaVersion, fixed.isSupported("p")))
        val holder = media.CallbackHolder()
        assertSame(holder, TypedDispatcher(holder, 0).callbackHolder)
    }

    @Test fun checkedMistakes() {
        // Primitive arrays are rejected instead of spread.
        assertThrows(UnsupportedOperationException::class.java) { TypedDispatcher(4).addAllItems(intArrayOf(1)) }
        val resolver = TypedDispatcher(CombinedFuture(), 0)
        resolver.setFuture(Completer())
        // A resolver accepts only one future; the second setFuture throws.
        assertThrows(IllegalStateException::class.java) { resolver.setFuture(Completer()) }
        // A preset target class that is not the use case's own is rejected.
        assertThrows(IllegalArgumentException::class.java) { TypedDispatcher(Y_2.b().apply { h(TargetOptions.TARGET_CLASS, String::class.java) }) }
        val unknown = ReplyResult()
        TypedDispatcher(SpellCheckChannel().apply { handler = f_2() }, 0).onMethodCall(MethodCall("SpellCheck.other", null), unknown)
        // An unknown spell-check method is answered as not implemented, so replied is true while
        // reply stays null.
        assertTrue(unknown.replied && unknown.reply == null)
    }
}
