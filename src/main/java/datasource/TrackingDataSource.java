/*
 * Response headers start as an empty, immutable map until replaced.
 */
package datasource;

import java.util.Collections;
import java.util.Map;

/** Records the response headers of its last open. */
public class TrackingDataSource {
    public Map lastResponseHeaders = Collections.emptyMap();
}
