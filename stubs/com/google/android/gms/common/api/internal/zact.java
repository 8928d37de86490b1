// Stand-in for Play services' zact (sign-in task): callback r, whose h(status) takes the sign-in result.
package com.google.android.gms.common.api.internal;

public class zact {
    public final Callback r;

    public zact(Callback r) {
        this.r = r;
    }

    public static class Callback {
        public Object status;

        public void h(Object status) {
            this.status = status;
        }
    }
}
