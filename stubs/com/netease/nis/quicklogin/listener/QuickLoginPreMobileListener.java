// Stand-in for NetEase QuickLogin's pre-fetch mobile number listener.
package com.netease.nis.quicklogin.listener;

public abstract class QuickLoginPreMobileListener {
    public abstract void onGetMobileNumberSuccess(String token, String mobileNumber);
}
