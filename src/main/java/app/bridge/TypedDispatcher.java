package app.bridge;

import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.os.Build;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.accessibility.AccessibilityEvent;
import android.view.inputmethod.InputMethodManager;

import androidx.camera.camera2.internal.compat.quirk.CaptureSessionOnClosedNotCalledQuirk;

import com.amap.api.mapcore.util.x3_2;

import java.io.IOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.ConcurrentModificationException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import app.media.Checks;
import vision.DetectorConfigProvider;
import vision.DetectorOptions;
import vision.DetectorOptionsWrapper;
import vision.ModelType;

/**
 * Multi-purpose implementation; {@link #type} selects which role an instance plays.
 */
public class TypedDispatcher implements androidx.camera.core.impl.y0_2, channel.MessageHandler, futures.Resolver, loader.ModelLoaderFactory, loader.AssetFetcherFactory, loader.UriFetcherFactory, sync.GuardedTask, inject.Provider, upstream.LoaderCallback, concurrent.ResultCallback, x3_2, com.dexterous.flutterlocalnotifications.g_2, DetectorConfigProvider, channel.StreamHandler, channel.MethodCallHandler, fonts.QueryWrapper {
    public static TypedDispatcher instance;
    public static boolean initialized;
    public static boolean ready;
    /**
     * Each method casts target to the type its role expects, so calling a method meant for another
     * role throws ClassCastException. Constructors set these codes: 1 quirk, 2 preview options, 5
     * buffer pool, 26 list, 27 provider client, 23 navigation channel.
     */
    public int type;
    public Object target;

    /**
     * The marker only selects this overload. target stays null.
     */
    public TypedDispatcher(int type, char marker) {
        this.type = type;
    }

    private final void onLoadIgnored(upstream.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
    }

    @Override
    public void F() {
        ((channel.Result) this.target).error("permissionRequestInProgress", "Another permission request is already in progress", null);
    }

    @Override
    public loader.ModelLoader createModelLoader(loader.MultiModelLoaderFactory registry) {
        // Type 7 wraps Resources and type 6 wraps AssetManager. Every other type builds a
        // UriLoader with this as its fetcher factory.
        switch (this.type) {
            case 7: {
                loader.ModelLoader uriLoader = registry.build(Uri.class, AssetFileDescriptor.class);
                Resources resources = (Resources) this.target;
                return new loader.AssetResourceLoader(resources, uriLoader);
            }

            case 6: {
                AssetManager assetManager = (AssetManager) this.target;
                return new loader.AssetResourceLoader(0, assetManager, this);
            }

            default: {
                return new loader.UriLoader(this);
            }
        }
    }

    @Override
    public com.bumptech.glide.load.data.e_2 openUriDataFetcher(Uri uri) {
        ContentResolver contentResolver = (ContentResolver) this.target;
        return new com.bumptech.glide.load.data.m_2(1, uri, contentResolver);
    }

    @Override
    public void handleError(Throwable throwable) {
        // Only a timeout fails the completer. Any other throwable completes it with an empty list,
        // which callers cannot tell apart from a genuinely empty result.
        if (throwable instanceof TimeoutException) {
            ((futures.Completer) this.target).setException(throwable);
        } else {
            ((futures.Completer) this.target).set(Collections.emptyList());
        }
    }

    @Override
    public com.bumptech.glide.load.data.e_2 createAssetFetcher(AssetManager assetManager, String path) {
        return new com.bumptech.glide.load.data.j_2(assetManager, path, 1);
    }

    @Override
    public void T(boolean booleanResult) {
        Boolean boxedResult = booleanResult;
        ((channel.Result) this.target).success(boxedResult);
    }

    @Override
    public config.DetectorConfig buildConfig() {
        detector.DetectorConfigBuilder builder = new detector.DetectorConfigBuilder();
        builder.modelType = modules.ModuleAvailability.isBundled() ? ModelType.TYPE_THICK : ModelType.TYPE_THIN;
        com.amap.api.mapcore.util.L0_2 options = new com.amap.api.mapcore.util.L0_2();
        options.a = (DetectorOptions) this.target;
        builder.options = new DetectorOptionsWrapper(options);
        return new config.DetectorConfig(builder, 0);
    }

    @Override
    public void handleAccessibilityEvent(Object message, com.amap.api.mapcore.util.H0_2 reply) {
        accessibility.AccessibilityChannel accessibilityChannel = (accessibility.AccessibilityChannel) this.target;
        // With no handler the message is dropped, but reply is still sent so the channel caller
        // gets an answer.
        if (accessibilityChannel.handler == null) {
            reply.d(null);
            return;
        }
        HashMap messageMap = (HashMap) message;
        String eventType = (String) messageMap.get("type");
        HashMap data = (HashMap) messageMap.get("data");
        // A missing "type" throws NullPointerException, since switching on a null String throws.
        // "tooltip" and "announce" also need a "data" map.
        switch (eventType) {
            case "tooltip": {
                String text = (String) data.get("message");
                if (text != null) {
                    io.flutter.view.a_2 handler = (io.flutter.view.a_2) accessibilityChannel.handler;
                    // From API 28 on, a tooltip sends no event from here.
                    if (Build.VERSION.SDK_INT >= 28) {
                        break;
                    }
                    io.flutter.view.p_2 bridge = (io.flutter.view.p_2) handler.a;
                    AccessibilityEvent event = bridge.d(0, AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED);
                    event.getText().add(text);
                    bridge.h(event);
                }
                break;
            }
            case "announce": {
                String text = (String) data.get("message");
                if (text != null) {
                    io.flutter.view.a_2 handler = (io.flutter.view.a_2) accessibilityChannel.handler;
                    // From API 36 on, the announcement still happens after the warning.
                    if (Build.VERSION.SDK_INT >= 36) {
                        Log.w("AccessibilityBridge", "Using AnnounceSemanticsEvent for accessibility is deprecated on Android. Migrate to using semantic properties for a more robust and accessible user experience.\nFlutter: If you are unsure why you are seeing this bug, it might be because you are using a widget that calls this method. See https://github.com/flutter/flutter/issues/165510 for more details.\nAndroid documentation: https://developer.android.com/reference/android/view/View#announceForAccessibility(java.lang.CharSequence)");
                    }
                    ((io.flutter.view.p_2) handler.a).a.announceForAccessibility(text);
                }
                break;
            }
            case "tap": {
                Integer nodeId = (Integer) messageMap.get("nodeId");
                if (nodeId != null) {
                    io.flutter.view.a_2 handler = (io.flutter.view.a_2) accessibilityChannel.handler;
                    int id = nodeId;
                    ((io.flutter.view.p_2) handler.a).g(id, AccessibilityEvent.TYPE_VIEW_CLICKED);
                }
                break;
            }
            case "focus": {
                Integer nodeId = (Integer) messageMap.get("nodeId");
                if (nodeId != null) {
                    io.flutter.view.a_2 handler = (io.flutter.view.a_2) accessibilityChannel.handler;
                    int id = nodeId;
                    ((io.flutter.view.p_2) handler.a).g(id, AccessibilityEvent.TYPE_VIEW_FOCUSED);
                }
                break;
            }
            case "longPress": {
                Integer nodeId = (Integer) messageMap.get("nodeId");
                if (nodeId != null) {
                    io.flutter.view.a_2 handler = (io.flutter.view.a_2) accessibilityChannel.handler;
                    int id = nodeId;
                    ((io.flutter.view.p_2) handler.a).g(id, AccessibilityEvent.TYPE_VIEW_LONG_CLICKED);
                }
                break;
            }
            default:
                break;
        }
        // Every event type is answered with null, including unknown ones.
        reply.d(null);
    }

    public String getCachedOpenCommon() {
        Context context = (Context) this.target;
        String string = "";

        try {
            // The cached value is returned at once and any refresh runs later on the executor. An
            // empty value queues task 0, and a value older than refreshIntervalMs queues task 1.
            // Any throwable is swallowed, and whatever was read before it is returned.
            if (SdkUtil.enabled) {
                string = SdkUtil.readString(context, "open_common", "IQUFJRA==");
                long lastUpdate = SdkUtil.readLong(context, "IYWR1dA==", 0L);
                long now = SystemClock.elapsedRealtime();
                if (TextUtils.isEmpty(string)) {
                    TaskExecutor.instance.submit(new RefreshTask(this, 0));
                } else if (now - lastUpdate > SdkUtil.refreshIntervalMs) {
                    TaskExecutor.instance.submit(new RefreshTask(this, 1));
                }
            }
        } catch (Throwable ignored) {
        }

        return string;
    }

    @Override
    public void close() {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client != null) {
            client.release();
        }
    }

    @Override
    public Cursor query(Uri contentUri, String[] projection, String[] selectionArgs) {
        ContentProviderClient client = (ContentProviderClient) this.target;
        if (client == null) {
            return null;
        }
        try {
            // The selection is fixed, so selectionArgs must supply
            // exactly one value. A null return means there is no client or the remote call failed.
            return client.query(contentUri, projection, "query = ?", selectionArgs, null, null);
        } catch (RemoteException e) {
            Log.w("FontsProvider", "Unable to query the content provider", e);
            return null;
        }
    }

    @Override
    public void onDataLoaded(upstream.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        switch (this.type) {
            case 11: {
                upstream.ParsingLoadable parsingLoadable = (upstream.ParsingLoadable) loadable;
                dash.DashSource mediaSource = (dash.DashSource) this.target;
                datasource.TrackingDataSource dataSource = parsingLoadable.dataSource;
                Map responseHeaders = dataSource.lastResponseHeaders;
                source.LoadInfo loadInfo = new source.LoadInfo(responseHeaders, loadDurationMs);
                mediaSource.eventDispatcher.loadCompleted(loadInfo, parsingLoadable.dataType);
                // The offset is the loaded time minus elapsedRealtime at completion. For example,
                // a result of 5000 at elapsed 2000 gives an offset of 3000. The result must be a
                // Long or this cast throws.
                mediaSource.elapsedRealtimeOffsetMs = (Long) parsingLoadable.result - elapsedRealtimeMs;
                mediaSource.processManifest(true);
                return;
            }
            case 21: {
                extractor.ChunkLoadable chunkLoadable = (extractor.ChunkLoadable) loadable;
                return;
            }
            default: {
                com.amap.api.mapcore.util.L0_2 wrapper = (com.amap.api.mapcore.util.L0_2) this.target;
                boolean clientReady;
                // The flag is read under the client's lock so that a value written on another
                // thread is seen.
                synchronized (ntp.TimeClient.LOCK) {
                    clientReady = ntp.TimeClient.initialized;
                }

                // An uninitialized client is reported as a timestamp resolution error, the same
                // path load errors take.
                if (!clientReady) {
                    ConcurrentModificationException cause = new ConcurrentModificationException();
                    IOException error = new IOException(cause);
                    ((dash.DashSource) wrapper.a).onTimestampResolutionError(error);
                } else {
                    wrapper.t();
                }
                return;
            }
        }
    }

    @Override
    public Object execute() {
        persistence.EventStore store = (persistence.EventStore) this.target;
        // Rows older than the cleanup age are removed. For example, a time of 1,000,000 with an
        // age of 100,000 deletes rows with timestamp_ms below 900,000.
        long cutoff = store.clock.getTime() - store.config.cleanupAgeMs;
        SQLiteDatabase database = store.getDatabase();
        database.beginTransaction();

        int deleted;
        try {
            deleted = database.delete("events", "timestamp_ms < ?", new String[]{String.valueOf(cutoff)});
            database.setTransactionSuccessful();
        } finally {
            // Runs even if delete throws, so the transaction commits only when
            // setTransactionSuccessful was reached.
            database.endTransaction();
        }

        return deleted;
    }

    @Override
    public androidx.camera.core.impl.X f() {
        return (androidx.camera.core.impl.Y_2) this.target;
    }

    @Override
    public androidx.camera.core.impl.z0_2 g() {
        androidx.camera.core.impl.Y_2 options = (androidx.camera.core.impl.Y_2) this.target;
        return new androidx.camera.core.impl.c0_2(androidx.camera.core.impl.b0_2.a(options));
    }

    @Override
    public Object get() {
        Context context = (Context) ((di.InstanceFactory) this.target).instance;
        persistence.EventStoreModule.schemaVersion.get();
        // The helper always gets version 4. The value read on the line above is not used.
        int schemaVersion = 4;
        return new persistence.SchemaHelper(context, "com.google.android.datatransport.events", schemaVersion);
    }

    public void releaseResources() {
        com.amap.api.mapcore.util.c0_2 resource = (com.amap.api.mapcore.util.c0_2) this.target;
        if (resource != null) {
            ((com.amap.api.mapcore.util.r_2) resource).k();
        }
    }

    @Override
    public Object setFuture(futures.Completer completer) {
        concurrent.CombinedFuture future = (concurrent.CombinedFuture) this.target;
        // A completer can be attached only once. A second call fails this check.
        Checks.checkState("The result can only set once!", future.completer == null);
        future.completer = completer;
        return "ListFuture[" + this + "]";
    }

    @Override
    public void setListener(channel.EventSink listener) {
        // Setting and clearing the sink both dispatch at once, so the receiver reacts to the
        // change.
        status.StatusReceiver receiver = ((status.StatusPlugin) this.target).receiver;
        receiver.eventSink = listener;
        receiver.dispatch();
    }

    public void handleUpdate(media.MediaUpdate update) {
    }

    public void addItem(Object item) {
        ((ArrayList) this.target).add(item);
    }

    @Override
    public loading.LoadErrorAction handleLoadError(upstream.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int retryCount) {
        // Every branch returns DONT_RETRY, so a failed load here is never retried.
        switch (this.type) {
            case 11: {
                upstream.ParsingLoadable parsingLoadable = (upstream.ParsingLoadable) loadable;
                dash.DashSource mediaSource = (dash.DashSource) this.target;
                datasource.TrackingDataSource dataSource = parsingLoadable.dataSource;
                Map responseHeaders = dataSource.lastResponseHeaders;
                source.LoadInfo loadInfo = new source.LoadInfo(responseHeaders, loadDurationMs);
                int dataType = parsingLoadable.dataType;
                mediaSource.eventDispatcher.loadError(loadInfo, dataType, error, true);
                mediaSource.onTimestampResolutionError(error);
                return upstream.TaskLoader.DONT_RETRY;
            }
            case 21: {
                extractor.ChunkLoadable chunkLoadable = (extractor.ChunkLoadable) loadable;
                if (!((extractor.ChunkHolder) this.target).finished) {
                    LoadOwner owner = ((extractor.ChunkHolder) this.target).owner;
                }
                return upstream.TaskLoader.DONT_RETRY;
            }
            default:
                ((dash.DashSource) ((com.amap.api.mapcore.util.L0_2) this.target).a).onTimestampResolutionError(error);
                return upstream.TaskLoader.DONT_RETRY;
        }
    }

    public void addAllItems(Object items) {
        if (items != null) {
            ArrayList list = (ArrayList) this.target;
            // Primitive arrays are not Object[] and fall through to the exception. A null argument
            // adds nothing.
            if (items instanceof Object[]) {
                Object[] array = (Object[]) items;
                if (array.length > 0) {
                    list.ensureCapacity(list.size() + array.length);
                    Collections.addAll(list, array);
                }
            } else if (items instanceof Collection) {
                list.addAll((Collection) items);
            } else if (items instanceof Iterable) {
                for (Object item : (Iterable) items) {
                    list.add(item);
                }
            } else if (items instanceof Iterator) {
                Iterator iterator = (Iterator) items;
                while (iterator.hasNext()) {
                    list.add(iterator.next());
                }
            } else {
                throw new UnsupportedOperationException("Don't know how to spread " + String.valueOf(items.getClass()));
            }
        }
    }

    public decoder.CryptoConfig getSpec() {
        return null;
    }

    @Override
    public void onCancel() {
        status.StatusReceiver receiver = ((status.StatusPlugin) this.target).receiver;
        receiver.eventSink = null;
        receiver.dispatch();
    }

    @Override
    public void onMethodCall(channel.MethodCall methodCall, channel.Result callback) {
        spellcheck.SpellCheckChannel spellCheckChannel = (spellcheck.SpellCheckChannel) this.target;
        // With no handler the call returns without answering callback.
        if (spellCheckChannel.handler == null) {
            return;
        }

        String method = methodCall.method;
        Object arguments = methodCall.arguments;
        if (!method.equals("SpellCheck.initiateSpellCheck")) {
            ((results.ReplyResult) callback).notImplemented();
        } else {
            try {
                // At least two String arguments are required. Only IllegalStateException is turned
                // into an error reply.
                ArrayList argumentList = (ArrayList) arguments;
                String firstArgument = (String) argumentList.get(0);
                String secondArgument = (String) argumentList.get(1);
                ((io.flutter.plugin.editing.f_2) spellCheckChannel.handler).a(firstArgument, secondArgument, (results.ReplyResult) callback);
            } catch (IllegalStateException e) {
                String message = e.getMessage();
                ((results.ReplyResult) callback).error("error", message, null);
            }
        }
    }

    @Override
    public void onSuccess(Object items) {
        List list = (List) items;
        // The completer gets its own copy, so later changes to the caller's list don't reach it.
        ArrayList copy = new ArrayList(list);
        ((futures.Completer) this.target).set(copy);
    }

    @Override
    public void onLoadCanceled(upstream.Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released) {
        switch (this.type) {
            case 11: {
                upstream.ParsingLoadable parsingLoadable = (upstream.ParsingLoadable) loadable;
                ((dash.DashSource) this.target).onLoadCanceled(parsingLoadable, elapsedRealtimeMs, loadDurationMs);
                return;
            }
            case 21: {
                extractor.ChunkLoadable chunkLoadable = (extractor.ChunkLoadable) loadable;
                return;
            }
            default:
                return;
        }
    }

    public media.CallbackHolder getCallbackHolder() {
        return (media.CallbackHolder) this.target;
    }

    public UUID getCryptoUuid() {
        return drm.DrmIds.SCHEME_UUID;
    }

    public int getSchemaVersion() {
        return 1;
    }

    public void hideKeyboard() {
        View view = (View) this.target;
        if (view != null) {
            InputMethodManager inputMethodManager = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public pool.PooledBuffer obtainBuffer() {
        pool.PooledBuffer buffer;
        // The pool is shared, so both poll and offer lock the deque. An empty pool yields a new
        // buffer.
        synchronized ((ArrayDeque) this.target) {
            buffer = (pool.PooledBuffer) ((ArrayDeque) this.target).poll();
        }
        return buffer == null ? new pool.PooledBuffer() : buffer;
    }

    public void recycleBuffer(pool.PooledBuffer buffer) {
        synchronized ((ArrayDeque) this.target) {
            // At most 10 buffers are kept. Extra ones are not pooled.
            if (((ArrayDeque) this.target).size() < 10) {
                ((ArrayDeque) this.target).offer(buffer);
            }
        }
    }

    public void onCallback(media.MediaUpdate callback) {
    }

    public boolean isSupported(String permission) {
        return false;
    }

    public void requestFocusForView() {
        View view = (View) this.target;
        if (view == null) {
            return;
        }
        View focused;
        // Editable or edit-mode views take focus themselves. Otherwise the window's current focus
        // is used, with the content root as fallback.
        if (!view.isInEditMode() && !view.onCheckIsTextEditor()) {
            focused = view.getRootView().findFocus();
        } else {
            view.requestFocus();
            focused = view;
        }

        if (focused == null) {
            focused = view.getRootView().findViewById(android.R.id.content);
        }

        // The task is posted only when the window has focus, so it runs after the current frame's
        // work.
        if (focused != null && focused.hasWindowFocus()) {
            focused.post(new ui.ViewTask(focused, 29));
        }
    }

    public TypedDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    public TypedDispatcher(int capacity) {
        this.type = 26;
        this.target = new ArrayList(capacity);
    }

    /**
     * The target is the navigation channel, which uses the JSON codec. Its handler is attached
     * after creation.
     */
    public TypedDispatcher(dart.Messenger registrar) {
        this.type = 23;
        com.amap.api.mapcore.util.F_2 handler = new com.amap.api.mapcore.util.F_2(0);
        channel.MethodChannel methodChannel = new channel.MethodChannel(registrar, "flutter/navigation", channel.JsonMethodCodec.INSTANCE, null);
        this.target = methodChannel;
        methodChannel.setHandler(handler);
    }

    public TypedDispatcher(quirks.QuirkSet quirkSettings) {
        this.type = 1;
        this.target = (CaptureSessionOnClosedNotCalledQuirk) quirkSettings.get(CaptureSessionOnClosedNotCalledQuirk.class);
    }

    public TypedDispatcher(Context context, Uri uri) {
        this.type = 27;
        // The client is null when no provider matches. close and query both allow for that.
        this.target = context.getContentResolver().acquireUnstableContentProviderClient(uri);
    }

    /**
     * Only type 5 keeps the given type and builds the buffer pool. Any other value is replaced,
     * because initPreviewOptions sets type to 2 and target to a fresh option set.
     */
    public TypedDispatcher(int type, byte marker) {
        this.type = type;
        switch (type) {
            case 5:
                this.target = new ArrayDeque();
                break;
            default:
                initPreviewOptions(androidx.camera.core.impl.Y_2.b());
        }
    }

    public TypedDispatcher(androidx.camera.core.impl.Y_2 mutableOption) {
        initPreviewOptions(mutableOption);
    }

    // Validates the target class and fills in the preview defaults.
    private void initPreviewOptions(androidx.camera.core.impl.Y_2 mutableOption) {
        // The type is forced to 2 whatever the calling constructor passed, so every instance built
        // through here acts as preview options.
        this.type = 2;
        this.target = mutableOption;
        Object targetName = null;
        Object targetClassValue = null;

        try {
            // p throws IllegalArgumentException when the option is absent, so an absent option is
            // treated as unset.
            targetClassValue = mutableOption.p(cameraconfig.TargetOptions.TARGET_CLASS);
        } catch (IllegalArgumentException ignored) {
        }

        Class targetClass = (Class) targetClassValue;
        // A target class that is already set must be the preview use case. Any other class is
        // rejected before any option is written.
        if (targetClass != null && !targetClass.equals(camera.PreviewUseCase.class)) {
            throw new IllegalArgumentException("Invalid target class configuration for " + this + ": " + targetClass);
        }

        ((androidx.camera.core.impl.Y_2) this.target).h(androidx.camera.core.impl.z0_2.G0, androidx.camera.core.impl.B0_2.PREVIEW);
        androidx.camera.core.impl.Y_2 options = (androidx.camera.core.impl.Y_2) this.target;
        options.h(cameraconfig.TargetOptions.TARGET_CLASS, camera.PreviewUseCase.class);

        try {
            targetName = options.p(cameraconfig.TargetOptions.TARGET_NAME);
        } catch (IllegalArgumentException ignored) {
        }

        if (targetName == null) {
            // The name is unique per config, for example "camera.PreviewUseCase-" followed by a
            // random UUID. A caller-supplied name is kept.
            String name = camera.PreviewUseCase.class.getCanonicalName() + "-" + UUID.randomUUID();
            ((androidx.camera.core.impl.Y_2) this.target).h(cameraconfig.TargetOptions.TARGET_NAME, name);
        }

        // -1 stands for "not set". An absent option and an explicit -1 both end up as 2. A value
        // that is not an Integer fails the cast below.
        Object optionValue = -1;

        try {
            optionValue = mutableOption.p(androidx.camera.core.impl.T_2.r0);
        } catch (IllegalArgumentException ignored) {
        }

        if (((Integer) optionValue).intValue() == -1) {
            mutableOption.h(androidx.camera.core.impl.T_2.r0, 2);
        }
    }
}
