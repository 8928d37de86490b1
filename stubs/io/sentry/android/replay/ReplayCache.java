// Stand-in for Sentry replay's ReplayCache: keeps the last persisted segment.
package io.sentry.android.replay;

public class ReplayCache {
    public Object segment;
}
