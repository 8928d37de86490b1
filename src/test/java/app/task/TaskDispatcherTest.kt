/*
 * Tests TaskDispatcher. A dispatcher takes a target, an argument, an extra value and an integer
 * type, and when run it acts on those three values in the way the type selects. Each test builds
 * real or Robolectric-backed objects and calls the private run helper, which builds one dispatcher
 * and runs it at once. The test then checks what changed on the target, the argument or the extra.
 * Types 0 through 21 are covered, and -1 is shown to give the same callback as 21.
 */
package app.task

import analytics.PlaybackAnalytics
import analytics.PlayerEngine
import android.content.pm.ProviderInfo
import android.graphics.SurfaceTexture
import android.net.Uri
import android.util.Base64
import android.view.Surface
import android.view.View
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.e_2
import androidx.fragment.app.m_2
import androidx.fragment.app.n0_2
import camera.SessionCallbackWrapper
import collect.ListBuilder
import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener
import dispatch.EventContext
import emoji.LoaderCallback
import fontconfig.DefaultFontConfig
import gate.Gate
import io.sentry.ReplayRecording
import io.sentry.SpanContext
import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.ScreenshotRecorder
import io.sentry.android.replay.ScreenshotRecorderConfig
import io.sentry.android.replay.util.PersistableLinkedList
import io.sentry.cache.PersistingScopeObserver
import io.sentry.flutter.SentryFlutterReplayRecorder
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import java.util.regex.Pattern
import kotlinx.coroutines.d_2
import listener.RequestListener
import media.MediaEventListener
import media.PeriodId
import monitor.MonitoredRequest
import monitor.RequestMonitor
import org.apache.tika.metadata.Metadata
import org.apache.tika.parser.external.ExternalParser
import org.json.JSONObject
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import paging.PageHost
import paging.PageRequest
import paging.PageSession
import source.LoadInfo
import state.ConditionalState
import state.StateTarget
import webview.ClientApi
import webview.ClientProxy
import webview.CompatClientProxy

@RunWith(RobolectricTestRunner::class)
class TaskDispatcherTest {
    /**
     * The Robolectric application, used where a Context, its package manager or its content
     * resolver is needed.
     */
    private val app = RuntimeEnvironment.getApplication()

    /**
     * Builds a dispatcher and runs it on the calling thread. The argument order follows the
     * constructor, and type picks the action.
     */
    private fun run(target: Any?, argument: Any?, extra: Any?, type: Int) = TaskDispatcher(target, argument, extra, type).run()

    /**
     * Records how a font load ended. thread is the thread that delivered success, so a test can
     * show that the work left the test thread.
     */
    private class FontCallback : LoaderCallback {
        var font: ByteArray? = null
        var failure: Throwable? = null
        var thread: Thread? = null
        override fun onLoaded(font: ByteArray) { this.font = font; thread = Thread.currentThread() }
        override fun onFailed(throwable: Throwable) { failure = throwable }
    }

    /** Loads the emoji font on a fresh pool and waits until the pool has been shut down. */
    private fun loadFont() = FontCallback().also {
        // A single-thread pool with an unbounded queue, passed as the extra for type 0.
        // awaitTermination returns true only after shutdown, so the check below holds only if the
        // dispatch shuts the pool down.
        val pool = ThreadPoolExecutor(1, 1, 0, TimeUnit.SECONDS, LinkedBlockingQueue())
        run(FontLoadRequest(app), it, pool, 0)
        // Both the success path and the failure path must shut the pool down within five seconds,
        // or this assertion fails.
        assertTrue(pool.awaitTermination(5, TimeUnit.SECONDS))
    }

    @Test fun emojiFontLoadsFromProviderOnThePool() {
        val authority = DefaultFontConfig.AUTHORITY
        // Registers a provider for the emoji font authority so the lookup succeeds. Without it,
        // the load takes the failure path checked in the next test.
        shadowOf(app.packageManager).addOrUpdateProvider(ProviderInfo().apply { this.authority = authority; packageName = "fonts"; name = "fonts.Provider" })
        // The URI is the authority followed by /emoji. These stream bytes are what onLoaded must
        // deliver.
        shadowOf(app.contentResolver).registerInputStream(Uri.parse("content://$authority/emoji"), "font".byteInputStream())
        val callback = loadFont()
        assertEquals("font", String(callback.font!!))
        // The font bytes arrive on the pool thread, not the test thread.
        assertNotSame(Thread.currentThread(), callback.thread)
    }

    @Test fun missingFontProviderFailsAndShutsPoolDown() {
        // No provider is registered here, so onFailed receives this exact message and no font
        // bytes arrive.
        assertEquals("EmojiCompat font provider not available on this device.", loadFont().failure!!.message)
    }

    @Test fun requestListenerIsRemoved() {
        val listener = object : RequestListener {}
        val monitor = RequestMonitor().apply { listeners += listener }
        // For type 1 the extra is the listener to take out of the monitor's listener list.
        run(monitor, MonitoredRequest(), listener, 1)
        assertTrue(monitor.listeners.isEmpty())
    }

    @Test fun quickLoginTokenIsEncoded() {
        var got: List<String?>? = null
        val listener = object : QuickLoginTokenListener() {
            override fun onGetTokenSuccess(token: String?, accessCode: String?) { got = listOf(token, accessCode) }
        }
        // Type 2 passes the argument through as the token. It sends the extra JSON as a string,
        // Base64-encoded with NO_WRAP, as the access code.
        run(listener, "t", JSONObject().put("a", 1), 2)
        assertEquals(listOf("t", Base64.encodeToString("{\"a\":1}".toByteArray(), Base64.NO_WRAP)), got)
    }

    @Test fun quickLoginNumberFallsBackWhenEmpty() {
        val got = ArrayList<String?>()
        val listener = object : QuickLoginPreMobileListener() {
            override fun onGetMobileNumberSuccess(token: String?, mobileNumber: String?) { got += mobileNumber }
        }
        // Type 3 forwards a non-empty number unchanged.
        run(listener, "t", "138****0000", 3)
        // An empty number is replaced by the fixed fallback text asserted below, so the listener
        // never receives an empty string.
        run(listener, "t", "", 3)
        assertEquals(listOf("138****0000", "联通无法直接获取掩码"), got)
    }

    @Test fun flagIsReadWhenRun() {
        val ran = ArrayList<String>()
        val state = ConditionalState(false)
        val gate = Gate(true)
        // Type 4 reads ConditionalState.enabled and type 6 reads Gate.open. Each runs the argument
        // runnable when its flag is set and the extra runnable when it is not.
        val tasks = listOf(4 to state, 6 to gate).map { (type, flag) -> TaskDispatcher(flag, Runnable { ran += "on$type" }, Runnable { ran += "off$type" }, type) }
        // The flags change after the dispatchers are built. The result proves they are read at run
        // time: 4 is now enabled and runs on4, 6 is now closed and runs off6.
        state.enabled = true
        gate.open = false
        tasks.forEach { it.run() }
        assertEquals(listOf("on4", "off6"), ran)
    }

    @Test fun entryHandlerPutsEntry() {
        val target = StateTarget()
        // Type 5 puts the extra entry's key and value into the target, so the pair k and 1 becomes
        // its only value.
        run(EntryHandler(), target, mapOf("k" to 1).entries.first(), 5)
        assertEquals(mapOf("k" to 1), target.values)
    }

    @Test fun playbackQueueUpdate() {
        val (first, second) = PeriodId() to PeriodId()
        val analytics = PlaybackAnalytics(PlayerEngine { listOf(second) })
        // Type 7 takes the builder's items as the queue and the extra as the period id. The
        // engine's lambda supplies the timeline.
        run(analytics, ListBuilder().apply { items.addAll(listOf(first, second)) }, second, 7)
        with(analytics.state.queueTracker) {
            assertEquals(listOf(first, second), queue)
            // The playing, reading and current ids all become the extra, second, even though the
            // queue starts at first.
            assertEquals(listOf(first, second, second), listOf(playingPeriodId, readingPeriodId, currentPeriodId))
            assertEquals(listOf(second), timeline)
        }
    }

    @Test fun viewTransitionEndsThenEffectCompletes() {
        val group = FrameLayout(app)
        val child = View(app)
        group.addView(child)
        // startViewTransition keeps the child attached through removeView until the transition
        // ends, so the child still has a parent when the dispatch starts.
        group.startViewTransition(child)
        group.removeView(child)
        val effect = e_2().apply { c.a.pending += this }
        // Type 8 ends the child's transition on the group and then completes the effect, which
        // empties its pending list.
        run(group, child, effect, 8)
        assertNull(child.parent)
        assertTrue(effect.c.a.pending.isEmpty())
    }

    @Test fun enterTransitionCallbackOfChosenFragment() {
        val lastIn = n0_2().apply { c = Fragment() }
        // For type 9 the m_2 flag o decides which n0_2 provides the fragment. With o set, the
        // argument's fragment c is used.
        run(n0_2(), lastIn, m_2().apply { o = true }, 9)
        // With o left unset, the same call is expected to throw NullPointerException.
        assertThrows(NullPointerException::class.java) { run(n0_2(), lastIn, m_2(), 9) }
    }

    @Test fun pagingRefresh() {
        val session = PageSession()
        // Type 10 stores the category in the host's session. It then registers the request's
        // result under key 3 and shows it.
        run(PageHost(session), "news", PageRequest(3) { "page" }, 10)
        assertEquals("news", session.category)
        assertEquals(mapOf(3 to "page"), session.controller.registry.results.entries)
        assertEquals(listOf("page"), session.controller.shown)
    }

    @Test fun replayScopeAndRecorderHandOffs() {
        val view = View(app)
        // Type 11 makes the extra view the recorder's root. The argument is not used, so it is
        // null.
        val recorder = ScreenshotRecorder().also { run(it, null, view, 11) }
        assertSame(view, recorder.root)
        val cache = ReplayCache()
        // Type 12 copies the list's events into the recording's payload and stores the recording
        // as the cache's segment.
        run(PersistableLinkedList<String>().apply { add("event") }, ReplayRecording(), cache, 12)
        assertEquals(listOf("event"), (cache.segment as ReplayRecording).payload)
        val span = SpanContext()
        // Type 13 sets the argument span as the observer's trace.
        assertSame(span, PersistingScopeObserver().also { run(it, span, null, 13) }.trace)
        // Type 14 stores the argument path as the recorder's cache directory. The extra is the
        // recorder config.
        assertEquals("/cache", SentryFlutterReplayRecorder().also { run(it, "/cache", ScreenshotRecorderConfig(), 14) }.cacheDirPath)
    }

    @Test fun mediaEvent() {
        val period = PeriodId()
        val info = LoadInfo(emptyMap<Any, Any>(), 5)
        var got: List<Any?>? = null
        // Type 15 calls the listener with the context's window index, then its period id, then the
        // extra load info.
        run(EventContext(2, period), MediaEventListener { window, id, load -> got = listOf(window, id, load) }, info, 15)
        assertEquals(listOf(2, period, info), got)
    }

    @Test fun parserOutputGoesToMetadata() {
        val parser = ExternalParser().apply { metadataPatterns[Pattern.compile("Title: (.*)")] = "title" }
        val metadata = Metadata()
        // Type 16 scans the stream's lines against each pattern and stores the first group under
        // the mapped key. The line x matches nothing, so only title is set.
        run(parser, "x\nTitle: Hi\n".byteInputStream(), metadata, 16)
        assertEquals(mapOf("title" to "Hi"), metadata.values)
    }

    @Test fun webViewClientProxies() {
        val calls = ArrayList<String>()
        val api = object : ClientApi {
            override fun onClientCertRequest(proxy: Any, view: WebView?, request: ClientCertRequest?, reply: d_2) { calls += "cert ${proxy.javaClass.simpleName} ${reply.a}" }
            override fun onResourceRequest(proxy: Any, view: WebView?, request: WebResourceRequest?, reply: d_2) { calls += "resource ${proxy.javaClass.simpleName} ${reply.a}" }
        }
        // Types 17 and 18 call cert and then resource through ClientProxy, and types 19 and 20 do
        // the same through CompatClientProxy. The reply value differs by proxy, 5 against 6.
        for (type in 17..20) run(if (type < 19) ClientProxy(api) else CompatClientProxy(api), null, null, type)
        assertEquals(listOf("cert ClientProxy 5", "resource ClientProxy 5", "cert CompatClientProxy 6", "resource CompatClientProxy 6"), calls)
    }

    @Test fun cameraSurfacePreparedForOtherTypes() {
        val surface = Surface(SurfaceTexture(1))
        val got = ArrayList<Surface?>()
        // Type 21 and the type -1, which is not in the table, both hand the extra surface to the
        // callback as its prepared surface.
        for (type in listOf(21, -1)) run(SessionCallbackWrapper { _, prepared -> got += prepared }, null, surface, type)
        assertEquals(listOf(surface, surface), got)
    }
}
