/*
 * Builds a query string from a raw map by copying it into a TreeMap, which sorts by natural key
 * order, so the keys must be non-null and comparable with each other.
 */
package app.bridge;

import java.util.Map;
import java.util.TreeMap;

public class ParamUtil {
    // "k=v&..." in key order.
    public static String joinParams(Map params) {
        StringBuilder joined = new StringBuilder();
        // Example: {b=2, a=1} joins to a=1&b=2, and an empty map gives an empty string.
        for (Object entry : new TreeMap(params).entrySet()) {
            Map.Entry e = (Map.Entry) entry;
            joined.append(joined.length() == 0 ? "" : "&").append(e.getKey()).append('=').append(e.getValue());
        }
        return joined.toString();
    }
}
