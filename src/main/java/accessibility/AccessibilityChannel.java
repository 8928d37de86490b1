/*
 * A plain holder with one public, mutable handler field and no behaviour of its own.
 */
package accessibility;

/** The accessibility channel and the handler its messages go to. */
public class AccessibilityChannel {
    public io.flutter.view.a_2 handler;
}
