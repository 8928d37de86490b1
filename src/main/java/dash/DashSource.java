/*
 * Tracks a DASH source's timing and loads. processManifest counts runs and records the refresh
 * request. A timestamp failure is logged, stored and still processed with a refresh requested.
 * Cancels pass through the EventDispatcher, which keeps only the latest load event.
 */
package dash;

import android.util.Log;

import java.io.IOException;

/** The DASH source's time sync: load events, the server clock offset and manifest processing. */
public class DashSource {
    public final EventDispatcher eventDispatcher = new EventDispatcher();
    public long elapsedRealtimeOffsetMs;
    public int manifestsProcessed;
    public boolean refreshScheduled;
    public IOException timestampError;

    public void processManifest(boolean scheduleRefresh) {
        // refreshScheduled reflects only the latest call, not an accumulation.
        manifestsProcessed++;
        refreshScheduled = scheduleRefresh;
    }

    // Without a server time the manifest is processed with the local clock.
    public void onTimestampResolutionError(IOException error) {
        Log.e("DashSource", "Failed to resolve time offset.", error);
        timestampError = error;
        processManifest(true);
    }

    public void onLoadCanceled(upstream.ParsingLoadable loadable, long elapsedRealtimeMs, long loadDurationMs) {
        // LoadInfo is built from the data source's last response headers and the load duration.
        eventDispatcher.loadCanceled(new source.LoadInfo(loadable.dataSource.lastResponseHeaders, loadDurationMs), loadable.dataType);
    }

    /** Keeps the last load event. */
    public static class EventDispatcher {
        public String lastEvent;
        public source.LoadInfo lastLoadInfo;
        public int lastDataType;
        public IOException lastError;

        public void loadCompleted(source.LoadInfo loadInfo, int dataType) {
            record("completed", loadInfo, dataType, null);
        }

        public void loadCanceled(source.LoadInfo loadInfo, int dataType) {
            record("canceled", loadInfo, dataType, null);
        }

        public void loadError(source.LoadInfo loadInfo, int dataType, IOException error, boolean wasCanceled) {
            record("error", loadInfo, dataType, error);
        }

        private void record(String event, source.LoadInfo loadInfo, int dataType, IOException error) {
            // All four fields are overwritten together, so a completed or canceled event clears an
            // earlier error.
            lastEvent = event;
            lastLoadInfo = loadInfo;
            lastDataType = dataType;
            lastError = error;
        }
    }
}
