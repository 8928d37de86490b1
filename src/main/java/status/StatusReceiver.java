/*
 * dispatch pushes the current status, even a null one, to eventSink; with no sink the status is
 * dropped.
 */
package status;

/** Holds the current status and pushes it to the event sink, if one listens. */
public class StatusReceiver {
    public channel.EventSink eventSink;
    public Object status;

    public void dispatch() {
        if (eventSink != null) {
            eventSink.success(status);
        }
    }
}
