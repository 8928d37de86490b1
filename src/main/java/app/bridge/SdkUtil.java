/*
 * Static helpers read the API key from the app's manifest meta-data and open private
 * SharedPreferences files. The mutable static fields hold process-wide settings that other code
 * reads and may change.
 */
package app.bridge;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;

/** The SDK's key, switches and stored values. */
public class SdkUtil {
    public static final String PREFS = "amap_sdk";
    public static boolean enabled = true;
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, which is one day.
     */
    public static long refreshIntervalMs = 24 * 60 * 60 * 1000L;
    // Where RefreshTask fetches open_common from; set by the app.
    public static String openCommonUrl = "";

    /**
     * Never returns null. It gives an empty string when the package is not found, when there is no
     * meta-data or when the key is absent.
     */
    public static String getApiKey(Context context) {
        try {
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA).metaData;
            String key = metaData == null ? null : metaData.getString("com.amap.api.v2.apikey");
            return key == null ? "" : key;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static SharedPreferences prefs(Context context, String file) {
        return context.getSharedPreferences(file, Context.MODE_PRIVATE);
    }

    public static String readString(Context context, String file, String key) {
        // A missing key reads as an empty string, while readLong always reads from the PREFS file.
        return prefs(context, file).getString(key, "");
    }

    public static long readLong(Context context, String key, long defaultValue) {
        return prefs(context, PREFS).getLong(key, defaultValue);
    }
}
