// Stand-in for Flutter's navigation-channel default handler F_2 (code 0 answers every call with success(null)).
package com.amap.api.mapcore.util;

public class F_2 implements channel.MethodCallHandler {
    public final int code;

    public F_2(int code) {
        this.code = code;
    }

    @Override
    public void onMethodCall(channel.MethodCall methodCall, channel.Result result) {
        if (code == 0) {
            result.success(null);
        }
    }
}
