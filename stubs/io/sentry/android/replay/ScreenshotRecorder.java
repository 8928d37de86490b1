// Stand-in for Sentry replay's ScreenshotRecorder: c(recorder, window, root) takes the window and root view to capture.
package io.sentry.android.replay;

import android.view.View;
import android.view.Window;

public class ScreenshotRecorder {
    public Window window;
    public View root;

    public static void c(ScreenshotRecorder recorder, Window window, View root) {
        recorder.window = window;
        recorder.root = root;
    }
}
