/*
 * Subclasses supply the parameters, the endpoint and the parser, and request() ties them together:
 * it joins the parameters into a key-sorted query string, fetches that URL with a blocking GET and
 * passes the response body to parseResponse. The static helpers turn one JSON item into a
 * CloudItemDetail. parseDetail fills the system fields and the location, then parseCustomFields
 * adds every remaining key, so a parser calls both on the same item.
 */
package app.bridge;

import android.content.Context;

import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.core.LatLonPoint;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONObject;

/** A cloud search request: its parameters, URL and response parsing, sent as an HTTP GET. */
public abstract class CloudRequestBase {
    public final int type;
    public final Context context;
    public final Object query;

    public CloudRequestBase(int type, Context context, Object query) {
        this.type = type;
        this.context = context;
        this.query = query;
    }

    public abstract Map buildParams();

    public abstract String getUrl();

    public abstract Object parseResponse(String response);

    public abstract String getRequestBody();

    /**
     * Blocks on network I/O, and any exception from fetching or parsing goes to the caller.
     * Example: parameters {b=2, a=1} and URL u fetch u?a=1&b=2; an empty map fetches u? with
     * nothing after the question mark.
     */
    public Object request() throws Exception {
        return parseResponse(httpGet(getUrl() + "?" + ParamUtil.joinParams(buildParams())));
    }

    /**
     * Reads the whole body into memory and decodes it as UTF-8. The finally block disconnects even
     * when reading throws, and an error status makes getInputStream throw an IOException.
     */
    public static String httpGet(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            // read returns -1 at the end of the stream, which ends the loop.
            for (int n; (n = in.read(buffer)) > 0; ) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } finally {
            connection.disconnect();
        }
    }

    // _location is "longitude,latitude".
    public static CloudItemDetail parseDetail(JSONObject item) {
        String[] location = item.optString("_location").split(",");
        // Index 1 is the latitude because LatLonPoint takes latitude first. Example: "116.4,39.9"
        // gives latitude 39.9 and longitude 116.4. A missing or one-part value gives a null point,
        // and a non-numeric part throws NumberFormatException.
        LatLonPoint point = location.length == 2 ? new LatLonPoint(Double.parseDouble(location[1]), Double.parseDouble(location[0])) : null;
        CloudItemDetail detail = new CloudItemDetail(item.optString("_id"), point, item.optString("_name"), item.optString("_address"));
        detail.setCreatetime(item.optString("_createtime"));
        detail.setUpdatetime(item.optString("_updatetime"));
        return detail;
    }

    // System fields start with "_"; every other key is a custom field.
    public static void parseCustomFields(CloudItemDetail detail, JSONObject item) {
        HashMap<String, String> fields = new HashMap<>();
        for (Iterator<String> keys = item.keys(); keys.hasNext(); ) {
            String key = keys.next();
            // optString gives the string form of any value, so every custom field is stored as a
            // string, nested objects included.
            if (!key.startsWith("_")) {
                fields.put(key, item.optString(key));
            }
        }
        detail.setCustomfield(fields);
    }
}
