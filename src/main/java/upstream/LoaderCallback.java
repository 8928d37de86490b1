/*
 * Receives each Loadable's outcome with timing: loaded, canceled, or failed with an IOException,
 * where the returned action, given retryCount, decides what happens next.
 */
package upstream;

import java.io.IOException;

public interface LoaderCallback {
    void onDataLoaded(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs);

    void onLoadCanceled(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, boolean released);

    loading.LoadErrorAction handleLoadError(Loadable loadable, long elapsedRealtimeMs, long loadDurationMs, IOException error, int retryCount);
}
