package app.bridge;

import android.content.Context;

import com.amap.api.services.cloud.CloudItemDetail;
import com.amap.api.services.core.ServiceSettings;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class CloudDetailRequest extends CloudRequestBase {
    @Override
    public final Map buildParams() {
        Hashtable params = new Hashtable(16);
        params.put("key", SdkUtil.getApiKey(this.context));
        params.put("layerId", ((CloudDetailQuery) this.query).layerId);
        params.put("output", "json");
        params.put("id", ((CloudDetailQuery) this.query).id);
        String timestamp = SignUtil.timestamp();
        // The signature covers only key, layerId, output and id, because ts and scode are added
        // afterwards. Adding parameters after this line leaves them unsigned.
        String signature = SignUtil.sign(this.context, timestamp, ParamUtil.joinParams(params));
        params.put("ts", timestamp);
        params.put("scode", signature);
        return params;
    }

    @Override
    public final String getUrl() {
        // Protocol 1 selects plain HTTP. Any other value uses HTTPS.
        return (ServiceSettings.getInstance().getProtocol() == 1 ? "http://restsdk.amap.com/rest/me/cpoint"
                : "https://restsdk.amap.com/rest/me/cpoint").concat("/datasearch/id");
    }

    @Override
    public final Object parseResponse(String response) {
        // An empty response gives null. A null response would throw here.
        boolean empty = response.equals("");
        CloudItemDetail detail = null;
        if (!empty) {
            try {
                JSONObject data = new JSONObject(response).optJSONObject("data");
                JSONArray list;
                if (data != null) {
                    list = data.optJSONArray("list");
                } else {
                    list = null;
                }
                // Only the first list entry is parsed. Parse failures are printed and yield null.
                if (list != null && list.length() > 0) {
                    JSONObject item = list.getJSONObject(0);
                    CloudItemDetail parsed = CloudRequestBase.parseDetail(item);
                    CloudRequestBase.parseCustomFields(parsed, item);
                    detail = parsed;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return detail;
    }

    @Override
    public final String getRequestBody() {
        return null;
    }

    public CloudDetailRequest(int type, Context mainEntity, Object relatedEntities) {
        super(type, mainEntity, relatedEntities);
    }
}
