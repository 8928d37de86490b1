package datasource;

import android.net.Uri;

import java.util.Collections;
import java.util.Map;

/** Records the Uri and response headers of its last open. */
public class TrackingDataSource {
    public Uri lastUri;
    public Map lastResponseHeaders = Collections.emptyMap();
}
