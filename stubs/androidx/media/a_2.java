// Stand-in for androidx.media's MediaBrowserServiceCompat disconnect job (obfuscated a_2): service f with connections d, callbacks d with Messenger a.
package androidx.media;

import android.os.IBinder;
import java.util.HashMap;
import java.util.Map;

public class a_2 {
    public final Service f;
    public final Callbacks d;

    public a_2(Service f, Callbacks d) {
        this.f = f;
        this.d = d;
    }

    public static class Service {
        public final Map<IBinder, Object> d = new HashMap<>();
    }

    public static class Callbacks {
        public Object a;
    }
}
