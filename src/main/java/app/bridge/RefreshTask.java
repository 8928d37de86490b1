/*
 * Meant to run on a background thread. It fetches open_common for the app's API key, stores the
 * text, and then records when the fetch happened in the main SDK preferences.
 */
package app.bridge;

import android.content.Context;
import android.os.SystemClock;

/** Fetches open_common and stores it with the elapsedRealtime of the fetch; mode 0 first fetch, 1 refresh. */
public class RefreshTask implements Runnable {
    public final TypedDispatcher owner;
    public final int mode;

    public RefreshTask(TypedDispatcher owner, int mode) {
        this.owner = owner;
        this.mode = mode;
    }

    @Override
    public void run() {
        try {
            // owner.target must be a Context. Any other type throws ClassCastException, and the
            // catch below swallows that like every other failure.
            Context context = (Context) owner.target;
            String value = CloudRequestBase.httpGet(SdkUtil.openCommonUrl + "?key=" + SdkUtil.getApiKey(context));
            SdkUtil.prefs(context, "open_common").edit().putString("IQUFJRA==", value).apply();
            // Written only after the fetch and the store succeed, because any exception skips this
            // line. elapsedRealtime counts milliseconds since boot, so the value can be compared
            // only within the same boot.
            SdkUtil.prefs(context, SdkUtil.PREFS).edit().putLong("IYWR1dA==", SystemClock.elapsedRealtime()).apply();
        } catch (Throwable ignored) {
        }
    }
}
