// Stand-in for Sentry's ReplayRecording: its payload of events.
package io.sentry;

import java.util.List;

public class ReplayRecording {
    public List<?> payload;
}
