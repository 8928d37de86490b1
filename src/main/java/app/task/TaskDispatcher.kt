package app.task

import analytics.PlaybackAnalytics
import analytics.PlayerEngine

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

import androidx.fragment.app.b0_2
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

import playback.TimelinePeriod

import state.ConditionalState
import state.StateTarget

import tracking.PeriodQueueTracker

import webview.ClientProxy
import webview.CompatClientProxy

/**
 * One Runnable serves many deferred calls. taskType picks the branch and decides how target,
 * argument and extra are cast, and a wrong combination only fails when run. Any type above 20 goes
 * to the camera branch.
 */
class TaskDispatcher(
    val target: Any?,
    val argument: Any?,
    val extra: Any?,
    val taskType: Int
) : Runnable {
    override fun run() {
        when (taskType) {
            0 -> {
                val self = target as FontLoadRequest
                val callback = argument as LoaderCallback
                val threadPool = extra as ThreadPoolExecutor
                try {
                    val facade = DefaultFontConfig.create(self.context)
                    if (facade != null) {
                        val loaderState = facade.loader as FontMetadataLoader
                        // The executor is set under the loader's lock before load starts, so
                        // loading uses the supplied pool.
                        synchronized(loaderState.lock) {
                            loaderState.executor = threadPool
                        }
                        facade.loader.load(LoaderCallbackWrapper(callback, threadPool))
                    } else {
                        // A missing provider is treated as a failure and handled by the catch
                        // below.
                        throw RuntimeException("EmojiCompat font provider not available on this device.")
                    }
                } catch (throwable: Throwable) {
                    // On any failure the callback is told and the pool is shut down. It is shut
                    // down only on this path.
                    callback.onFailed(throwable)
                    threadPool.shutdown()
                }
            }
            1 -> {
                val self = target as RequestMonitor
                val request = argument as MonitoredRequest?
                val listener = extra as RequestListener?
                Log.d("RequestMonitor", "RequestListener $request done $self")
                (self.listeners as MutableList<Any?>).remove(listener)
            }
            2 -> {
                val listener = target as QuickLoginTokenListener?
                if (listener != null) {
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
                // Branches 4 and 6 choose between two runnables by a flag read when the task runs,
                // not when it is created.
                if ((target as ConditionalState).enabled) {
                    (argument as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
            }
            5 -> {
                val self = target as EntryHandler
                val bundle = argument as StateTarget?
                val putArgs = extra as Map.Entry<*, *>?
                self.handle(bundle, putArgs)
            }
            6 -> {
                if ((target as Gate).open) {
                    (argument as Runnable).run()
                } else {
                    (extra as Runnable).run()
                }
            }
            7 -> {
                val self = target as PlaybackAnalytics
                val updates = (argument as ListBuilder).build()
                val crashEngine = self.state
                val engineCrash = crashEngine.player
                val store = crashEngine.queueTracker
                // The queue is replaced with an immutable copy. The playing period becomes the
                // head and the reading period becomes extra, but only when the list is not empty,
                // so an empty update leaves both ids unchanged.
                store.queue = FrozenList.copyOf(updates)
                if (!updates.isEmpty()) {
                    store.playingPeriodId = updates.get(0) as PeriodId?
                    store.readingPeriodId = extra as PeriodId
                }
                // The current period is resolved only when it is unset, so an existing value
                // survives queue updates.
                if ((store.currentPeriodId as PeriodId?) == null) {
                    store.currentPeriodId = PeriodQueueTracker.resolveCurrentPeriod(
                        engineCrash,
                        store.queue as FrozenList?,
                        store.playingPeriodId as PeriodId?,
                        store.period as TimelinePeriod?
                    )
                }
                // The timeline update runs last, after the queue and ids are in place.
                store.update((engineCrash as PlayerEngine).getTimeline())
            }
            8 -> {
                val self = target as ViewGroup
                val animInfo = argument as View?
                val fragment = extra as e_2
                // The view transition ends before the fragment is passed on.
                self.endViewTransition(animInfo)
                fragment.c.a.c(fragment)
            }
            9 -> {
                val fragment = extra as m_2
                val self = target as n0_2
                val firstInFragment = self.c
                val lastInFragment = (argument as n0_2).c
                val impl = b0_2.a
                if (fragment.o) {
                    lastInFragment.getEnterTransitionCallback()
                } else {
                    firstInFragment.getEnterTransitionCallback()
                }
            }
            10 -> {
                val view = (target as PageHost).sessionHolder
                val category = argument as String?
                val callbacks = view.session as PageSession
                callbacks.category = category
                val dataClass = extra as PageRequest
                val factoryResult = dataClass.createResult()
                val pagingData = callbacks.controller
                // A non-null result is stored under its generation and marks the controller dirty.
                // refresh runs in both cases.
                if (factoryResult != null) {
                    val pagingDataDiffer = pagingData.registry
                    val generation = dataClass.generation()
                    val diffResultReceiver = pagingDataDiffer.results
                    diffResultReceiver.entries.put(generation, factoryResult)
                    pagingData.dirty = true
                }
                pagingData.refresh()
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
                val snapshot = argument as String?
                val json = extra as ScreenshotRecorderConfig?
                SentryFlutterReplayRecorder.b(target as SentryFlutterReplayRecorder, snapshot, json)
            }
            15 -> {
                val self = target as EventContext
                val position = self.windowIndex
                val refresh = argument
                val loadStates = extra as LoadInfo?
                (refresh as MediaEventListener).onEvent(position, self.periodId, loadStates)
            }
            16 -> {
                val metadata = extra as Metadata?
                ExternalParser.c(target as ExternalParser, argument as InputStream?, metadata)
            }
            17 -> {
                val decorator = d_2(5)
                val base = target as ClientProxy
                // Branches 17 to 20 differ only in proxy type, callback and the argument given to
                // d_2.
                base.api.onClientCertRequest(base, argument as WebView?, extra as ClientCertRequest?, decorator)
            }
            18 -> {
                val decorator = d_2(5)
                val base = target as ClientProxy
                base.api.onResourceRequest(base, argument as WebView?, extra as WebResourceRequest?, decorator)
            }
            19 -> {
                val decorator = d_2(6)
                val base = target as CompatClientProxy
                base.api.onClientCertRequest(base, argument as WebView?, extra as ClientCertRequest?, decorator)
            }
            20 -> {
                val decorator = d_2(6)
                val base = target as CompatClientProxy
                base.api.onResourceRequest(base, argument as WebView?, extra as WebResourceRequest?, decorator)
            }
            else -> {
                val self = target as SessionCallbackWrapper
                val sessionConfig = argument as CameraCaptureSession?
                val outputConfig = extra as Surface?
                self.callback.onSurfacePrepared(sessionConfig, outputConfig)
            }
        }
    }
}
