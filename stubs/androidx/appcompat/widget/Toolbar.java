// Stand-in for appcompat's Toolbar: its menu host (G) with the registered menu providers (b).
package androidx.appcompat.widget;

import java.util.concurrent.CopyOnWriteArrayList;

public class Toolbar {
    public final MenuHost G = new MenuHost();

    public static class MenuHost {
        public final CopyOnWriteArrayList<androidx.fragment.app.M_2> b = new CopyOnWriteArrayList<>();
    }
}
