// Stand-in for androidx.fragment's obfuscated e_2, an animation's special-effect info: c.a is the operation it belongs to.
package androidx.fragment.app;

import java.util.HashSet;
import java.util.Set;

public class e_2 {
    public final Effect c = new Effect();

    public static class Effect {
        public final Operation a = new Operation();
    }

    public static class Operation {
        public final Set<e_2> pending = new HashSet<>();

        /** Marks the effect complete. */
        public void c(e_2 effect) {
            pending.remove(effect);
        }
    }
}
