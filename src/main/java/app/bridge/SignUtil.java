/*
 * Produces a wall-clock millisecond timestamp and an MD5 signature over that timestamp, the
 * manifest API key and the joined parameters.
 */
package app.bridge;

import android.content.Context;

import java.security.MessageDigest;

/** Request timestamps and signatures. */
public class SignUtil {
    public static String timestamp() {
        return String.valueOf(System.currentTimeMillis());
    }

    // MD5 (hex) of "ts:key:params".
    public static String sign(Context context, String timestamp, String joinedParams) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest((timestamp + ":" + SdkUtil.getApiKey(context) + ":" + joinedParams).getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder();
            for (byte b : digest) {
                // %02x keeps leading zeros and prints a negative byte as its unsigned value, so
                // the result is always 32 lowercase hex characters.
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
