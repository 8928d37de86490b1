/*
 * Immutable summary of one finished load; the header map is stored by reference, so later changes
 * to that map show through.
 */
package source;

import java.util.Map;

/** What one finished load reported: its response headers and how long it took. */
public class LoadInfo {
    public final Map responseHeaders;
    public final long loadDurationMs;

    public LoadInfo(Map responseHeaders, long loadDurationMs) {
        this.responseHeaders = responseHeaders;
        this.loadDurationMs = loadDurationMs;
    }
}
