// Stand-in for Flutter's obfuscated platform-views channel handler l_2: acts on the views of controller b.
package io.flutter.plugin.platform;

import android.view.MotionEvent;
import android.view.View;
import app.platform.TouchEvent;
import java.util.List;

public class l_2 {
    public n_2 b;

    public l_2(n_2 controller) {
        b = controller;
    }

    private View view(int viewId) {
        e_2 platformView = b.i.get(viewId);
        if (platformView == null) {
            throw new IllegalStateException("Unknown platform view id: " + viewId);
        }
        return platformView.getView();
    }

    public void k(int viewId, int direction) {
        view(viewId).setLayoutDirection(direction);
    }

    public void b(int viewId) {
        view(viewId).clearFocus();
    }

    /** Dispatches the touch at the first pointer's x and y (entries 7 and 8 of its coordinates). */
    public void h(TouchEvent event) {
        List<?> coords = (List<?>) ((List<?>) event.pointerCoords).get(0);
        MotionEvent motionEvent = MotionEvent.obtain(event.downTime.longValue(), event.eventTime.longValue(), event.action,
                ((Number) coords.get(7)).floatValue(), ((Number) coords.get(8)).floatValue(), event.metaState);
        view(event.viewId).dispatchTouchEvent(motionEvent);
        motionEvent.recycle();
    }

    public void d(int viewId) {
        if (b.i.remove(viewId) == null) {
            throw new IllegalStateException("Unknown platform view id: " + viewId);
        }
    }
}
