// Stand-in for Flutter's obfuscated PlatformViewsController n_2: factories by view type (a.b), context (c),
// views by id (i) and the FlutterJNI (e).
package io.flutter.plugin.platform;

import android.content.Context;
import java.util.HashMap;

public class n_2 {
    public final Registry a = new Registry();
    public Context c;
    public final HashMap<Integer, e_2> i = new HashMap<>();
    public Jni e;

    public n_2(Context c) {
        this.c = c;
    }

    public static class Registry {
        public final HashMap<String, f_2> b = new HashMap<>();
    }

    public interface Jni {
        boolean IsSurfaceControlEnabled();
    }
}
