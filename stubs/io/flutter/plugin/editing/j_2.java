// Stand-in for Flutter's obfuscated TextInputPlugin j_2: view (a), keyboard (b), autofill (c), target (e),
// configuration (f), autofill in use (g), editing state (h), client rect (m) and input-connection lock (p).
package io.flutter.plugin.editing;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.autofill.AutofillManager;
import android.view.inputmethod.InputMethodManager;
import app.input.InputTargetState;
import app.platform.InputConfiguration;
import java.util.ArrayList;
import java.util.List;

public class j_2 {
    public View a;
    public InputMethodManager b;
    public AutofillManager c;
    public InputTargetState e = new InputTargetState(i_2.NO_TARGET, 0);
    public InputConfiguration f;
    public InputConfiguration.Autofill g;
    public final Editable h = new Editable();
    public Rect m;
    public boolean p;

    public j_2(View view) {
        a = view;
        b = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        c = view.getContext().getSystemService(AutofillManager.class);
    }

    /** Tells autofill that the view was left. */
    public void d() {
        if (c != null && g != null) {
            c.notifyViewExited(a, g.uniqueId.hashCode());
        }
    }

    /** Takes the autofill of [configuration] into use; none without. */
    public void e(InputConfiguration configuration) {
        g = configuration == null ? null : configuration.autofill;
    }

    public static class Editable {
        public Object state;
        public final List<Object> listeners = new ArrayList<>();

        public void e(Object listener) {
            listeners.remove(listener);
        }
    }
}
