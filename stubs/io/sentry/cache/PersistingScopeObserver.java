// Stand-in for Sentry's PersistingScopeObserver: b(observer, spanContext, scope) stores the scope's trace.
package io.sentry.cache;

import io.sentry.IScope;
import io.sentry.SpanContext;

public class PersistingScopeObserver {
    public SpanContext trace;

    public static void b(PersistingScopeObserver observer, SpanContext spanContext, IScope scope) {
        observer.trace = spanContext;
    }
}
