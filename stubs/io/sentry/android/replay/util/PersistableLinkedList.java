// Stand-in for Sentry replay's PersistableLinkedList: c(list, recording, cache) persists the list as the recording's payload.
package io.sentry.android.replay.util;

import io.sentry.ReplayRecording;
import io.sentry.android.replay.ReplayCache;
import java.util.ArrayList;
import java.util.LinkedList;

public class PersistableLinkedList<T> extends LinkedList<T> {
    public static void c(PersistableLinkedList<?> list, ReplayRecording recording, ReplayCache cache) {
        recording.payload = new ArrayList<>(list);
        cache.segment = recording;
    }
}
