// Stand-in for Flutter's obfuscated AccessibilityBridge p_2: builds events for virtual nodes of view a and sends them.
package io.flutter.view;

import android.view.View;
import android.view.accessibility.AccessibilityEvent;

import java.util.ArrayList;
import java.util.List;

public class p_2 {
    public final View a;
    public final List<AccessibilityEvent> sent = new ArrayList<>();

    public p_2(View a) {
        this.a = a;
    }

    public AccessibilityEvent d(int virtualViewId, int eventType) {
        AccessibilityEvent event = AccessibilityEvent.obtain(eventType);
        event.setPackageName(a.getContext().getPackageName());
        event.setSource(a, virtualViewId);
        return event;
    }

    public void h(AccessibilityEvent event) {
        sent.add(event);
        // Sends even with accessibility off, where Flutter's bridge sends nothing.
        if (a.getParent() != null) {
            a.getParent().requestSendAccessibilityEvent(a, event);
        }
    }

    public void g(int virtualViewId, int eventType) {
        h(d(virtualViewId, eventType));
    }
}
