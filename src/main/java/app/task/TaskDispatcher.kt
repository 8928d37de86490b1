/*
 * Runs one of twenty-one unrelated jobs from a single Runnable, chosen by taskType. The three
 * generic fields are cast to whatever types that branch expects. Some branches do their own work:
 * font loading, listener removal, login callbacks, choosing between two runnables, rebuilding a
 * playback queue, and storing a paging result. Others only forward the three values to a static
 * helper or to a listener or proxy API. The objects must match the branch's expected types when
 * run executes, or the cast fails with ClassCastException.
 */
package app.task

import analytics.PlaybackAnalytics

import android.hardware.camera2.CameraCaptureSession
import android.text.TextUtils
import android.util.Log
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.webkit.ClientCertRequest
import android.webkit.WebResourceRequest
import android.webkit.WebView

import androidx.fragment.app.e_2
import androidx.fragment.app.m_2
import androidx.fragment.app.n0_2

import camera.SessionCallbackWrapper

import codec.TextCodec

import collect.FrozenList
import collect.ListBuilder

import com.netease.nis.quicklogin.listener.QuickLoginPreMobileListener
import com.netease.nis.quicklogin.listener.QuickLoginTokenListener

import dispatch.EventContext

import emoji.LoaderCallback

import fontconfig.DefaultFontConfig

import gate.Gate

import io.sentry.IScope
import io.sentry.ReplayRecording
import io.sentry.SpanContext
import io.sentry.android.replay.ReplayCache
import io.sentry.android.replay.ScreenshotRecorder
import io.sentry.android.replay.ScreenshotRecorderConfig
import io.sentry.android.replay.util.PersistableLinkedList
import io.sentry.cache.PersistingScopeObserver
import io.sentry.flutter.SentryFlutterReplayRecorder

import java.io.InputStream
import java.util.concurrent.ThreadPoolExecutor

import kotlinx.coroutines.d_2

import listener.RequestListener

import source.LoadInfo

import media.MediaEventListener
import media.PeriodId

import monitor.MonitoredRequest
import monitor.RequestMonitor

import org.apache.tika.metadata.Metadata
import org.apache.tika.parser.external.ExternalParser
import org.json.JSONObject

import paging.PageHost
import paging.PageRequest
import paging.PageSession


import state.ConditionalState
import state.StateTarget

import tracking.PeriodQueueTracker

import webview.ClientProxy
import webview.CompatClientProxy

/**
 * Nothing is checked at construction: a mismatched taskType and object set only fails inside run,
 * on whatever thread executes it.
 */
class TaskDispatcher(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val taskType: Int
) : Runnable {
    override fun run() {
        // Any taskType outside 0 to 20, including negative values, falls through to the camera
        // branch at the end.
        when (taskType) {
            0 -> {
                val self = target as FontLoadRequest
                val callback = argument as LoaderCallback
                val threadPool = extra as ThreadPoolExecutor
                // Every Throwable thrown during setup is caught, including the RuntimeException
                // raised when no config exists, and is reported through callback.onFailed.
                try {
                    val config = DefaultFontConfig.create(self.context)
                    if (config != null) {
                        val loaderState = config.loader
                        // The executor is written while holding loaderState.lock, so the write is
                        // ordered with other code that takes the same lock.
                        synchronized(loaderState.lock) {
                            loaderState.executor = threadPool
                        }
                        // The callback is wrapped together with the pool before loading starts.
                        config.loader.load(LoaderCallbackWrapper(callback, threadPool))
                    } else {
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                } catch (throwable: Throwable) {
                    callback.onFailed(throwable)
                    // The pool is shut down only on this failure path; on success it is left
                    // running for the loader.
                    threadPool.shutdown()
                }
            }
            1 -> {
                // Only the listener is removed from self.listeners; the request appears only in
                // the log line. If the listener is absent, the removal does nothing.
                val self = target as RequestMonitor
                val request = argument as MonitoredRequest?
                val listener = extra as RequestListener?
                Log.d("RequestMonitor", "RequestListener $request done $self")
                (self.listeners as MutableList<Any?>).remove(listener)
            }
            2 -> {
                // When the listener is null, the JSON is neither serialized nor encoded.
                val listener = target as QuickLoginTokenListener?
                if (listener != null) {
                    // The JSON in extra is serialized to a string and then passed through
                    // TextCodec.encode; the result is handed over as the token, after the argument
                    // string.
                    val token = TextCodec.encode((extra as JSONObject).toString())
                    listener.onGetTokenSuccess(argument as String?, token)
                }
            }
            3 -> {
                val listener = target as QuickLoginPreMobileListener?
                if (listener != null) {
                    val number = extra as String?
                    val displayNumber = if (TextUtils.isEmpty(number)) "联通无法直接获取掩码" else number
                    listener.onGetMobileNumberSuccess(argument as String?, displayNumber)
                }
            }
            4 -> {
                // Exactly one of the two runnables runs, chosen by the flag's value at run time
                // rather than at construction.
                if ((target as ConditionalState).enabled) {
                    (argument as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
            }
            5 -> {
                val self = target as EntryHandler
                val state = argument as StateTarget?
                val entry = extra as Map.Entry<*, *>?
                self.handle(state, entry)
            }
            6 -> {
                // Same two-way choice as taskType 4, but driven by the gate's open flag.
                if ((target as Gate).open) {
                    (argument as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
            }
            7 -> {
                val self = target as PlaybackAnalytics
                // The builder is built once; the queue stores a frozen copy of that list.
                val updates = (argument as ListBuilder).build()
                val state = self.state
                val player = state.player
                val store = state.queueTracker
                store.queue = FrozenList.copyOf(updates)
                // An empty update list leaves the playing and reading period ids at their previous
                // values, while the queue itself becomes empty.
                if (!updates.isEmpty()) {
                    store.playingPeriodId = updates.get(0) as PeriodId?
                    store.readingPeriodId = extra as PeriodId
                }
                // The current period is only resolved when none is set yet, using the freshly
                // stored queue and playing id.
                if (store.currentPeriodId == null) {
                    store.currentPeriodId = PeriodQueueTracker.resolveCurrentPeriod(
                        player,
                        store.queue,
                        store.playingPeriodId,
                        store.period
                    )
                }
                // The timeline update comes last, so it sees the new queue and period ids.
                store.update(player.getTimeline())
            }
            8 -> {
                val self = target as ViewGroup
                val view = argument as View?
                val animationInfo = extra as e_2
                // The view transition ends before the animation info is passed on.
                self.endViewTransition(view)
                animationInfo.c.a.c(animationInfo)
            }
            9 -> {
                val record = extra as m_2
                val self = target as n0_2
                val firstInFragment = self.c
                val lastInFragment = (argument as n0_2).c
                // The record's flag chooses the fragment from argument over the one from target.
                if (record.o) {
                    lastInFragment.getEnterTransitionCallback()
                } else {
                    firstInFragment.getEnterTransitionCallback()
                }
            }
            10 -> {
                val holder = (target as PageHost).sessionHolder
                val category = argument as String?
                val session = holder.session as PageSession
                // The category is set before the result is stored and before the refresh, so the
                // refresh sees it.
                session.category = category
                val request = extra as PageRequest
                val result = request.createResult()
                val controller = session.controller
                // A null result stores nothing and leaves dirty unchanged, but refresh still runs.
                if (result != null) {
                    val registry = controller.registry
                    val generation = request.generation()
                    val results = registry.results
                    // Results are keyed by the request's generation number.
                    results.entries.put(generation, result)
                    controller.dirty = true
                }
                controller.refresh()
            }
            11 -> {
                val window = argument as Window?
                val view = extra as View?
                ScreenshotRecorder.c(target as ScreenshotRecorder, window, view)
            }
            12 -> {
                val item = argument as ReplayRecording?
                val cache = extra as ReplayCache?
                PersistableLinkedList.c(target as PersistableLinkedList<*>, item, cache)
            }
            13 -> {
                val scope = extra as IScope?
                PersistingScopeObserver.b(target as PersistingScopeObserver, argument as SpanContext?, scope)
            }
            14 -> {
                val cacheDirPath = argument as String?
                val config = extra as ScreenshotRecorderConfig?
                SentryFlutterReplayRecorder.b(target as SentryFlutterReplayRecorder, cacheDirPath, config)
            }
            15 -> {
                val self = target as EventContext
                val windowIndex = self.windowIndex
                val listener = argument
                val loadInfo = extra as LoadInfo?
                (listener as MediaEventListener).onEvent(windowIndex, self.periodId, loadInfo)
            }
            16 -> {
                val metadata = extra as Metadata?
                ExternalParser.c(target as ExternalParser, argument as InputStream?, metadata)
            }
            17 -> {
                val replyCallback = d_2(5)
                val base = target as ClientProxy
                // Branches 17 to 20 each build a fresh reply callback per run and pass the proxy
                // itself as the API's first argument.
                base.api.onClientCertRequest(base, argument as WebView?, extra as ClientCertRequest?, replyCallback)
            }
            18 -> {
                val replyCallback = d_2(5)
                val base = target as ClientProxy
                base.api.onResourceRequest(base, argument as WebView?, extra as WebResourceRequest?, replyCallback)
            }
            19 -> {
                val replyCallback = d_2(6)
                val base = target as CompatClientProxy
                base.api.onClientCertRequest(base, argument as WebView?, extra as ClientCertRequest?, replyCallback)
            }
            20 -> {
                val replyCallback = d_2(6)
                val base = target as CompatClientProxy
                base.api.onResourceRequest(base, argument as WebView?, extra as WebResourceRequest?, replyCallback)
            }
            else -> {
                val self = target as SessionCallbackWrapper
                val session = argument as CameraCaptureSession?
                val surface = extra as Surface?
                self.callback.onSurfacePrepared(session, surface)
            }
        }
    }
}
