// Stand-in for Flutter's obfuscated PlatformViewFactory f_2: its arguments codec (a) and a(...) that creates a view.
package io.flutter.plugin.platform;

import android.content.Context;
import java.nio.ByteBuffer;

public abstract class f_2 {
    public final Codec a;

    protected f_2(Codec a) {
        this.a = a;
    }

    public abstract e_2 a(int viewId, Context context, Object args);

    public interface Codec {
        Object b(ByteBuffer message);
    }
}
