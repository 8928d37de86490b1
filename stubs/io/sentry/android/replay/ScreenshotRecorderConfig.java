// Stand-in for Sentry replay's ScreenshotRecorderConfig (type only).
package io.sentry.android.replay;

public class ScreenshotRecorderConfig {
}
