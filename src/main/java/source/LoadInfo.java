package source;

import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

/** What one finished load reported: its response headers and how long it took. */
public class LoadInfo {
    public static final AtomicLong idCounter = new AtomicLong();

    public final Map responseHeaders;
    public final long loadDurationMs;

    public LoadInfo(Map responseHeaders, long loadDurationMs) {
        this.responseHeaders = responseHeaders;
        this.loadDurationMs = loadDurationMs;
    }
}
