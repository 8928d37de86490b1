/*
 * Converts between JSON text and method calls or reply envelopes with org.json; the shared
 * INSTANCE holds no state.
 */
package channel;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/** Method calls as {"method":…,"args":…}; replies as [result] or [code,message,details]. */
public class JsonMethodCodec {
    public static final JsonMethodCodec INSTANCE = new JsonMethodCodec();

    public MethodCall decodeMethodCall(String message) {
        try {
            JSONObject call = new JSONObject(message);
            Object arguments = call.opt("args");
            // opt gives null for a missing key and JSONObject.NULL for an explicit null; both
            // become null arguments.
            return new MethodCall(call.getString("method"), arguments == JSONObject.NULL ? null : arguments);
        } catch (JSONException e) {
            throw new IllegalArgumentException("Invalid method call: " + message, e);
        }
    }

    public String encodeSuccessEnvelope(Object result) {
        // wrap turns null into JSON null, so success(null) encodes as [null] and 42 as [42].
        return new JSONArray().put(JSONObject.wrap(result)).toString();
    }

    public String encodeErrorEnvelope(String errorCode, String errorMessage, Object errorDetails) {
        return new JSONArray().put(errorCode).put(JSONObject.wrap(errorMessage)).put(JSONObject.wrap(errorDetails)).toString();
    }
}
