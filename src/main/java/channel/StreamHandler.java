/*
 * Gets the sink that events go to and is told when the stream is cancelled.
 */
package channel;

public interface StreamHandler {
    void setListener(EventSink listener);

    void onCancel();
}
