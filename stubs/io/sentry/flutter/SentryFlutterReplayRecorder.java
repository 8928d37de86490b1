// Stand-in for sentry_flutter's SentryFlutterReplayRecorder: b(recorder, cacheDirPath, config) starts it with them.
package io.sentry.flutter;

import io.sentry.android.replay.ScreenshotRecorderConfig;

public class SentryFlutterReplayRecorder {
    public String cacheDirPath;
    public ScreenshotRecorderConfig config;

    public static void b(SentryFlutterReplayRecorder recorder, String cacheDirPath, ScreenshotRecorderConfig config) {
        recorder.cacheDirPath = cacheDirPath;
        recorder.config = config;
    }
}
