/*
 * One method taking a message and a reply object.
 */
package channel;

public interface MessageHandler {
    void handleAccessibilityEvent(Object message, com.amap.api.mapcore.util.H0_2 reply);
}
