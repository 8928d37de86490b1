/*
 * Handles a decoded call and answers through the given Result.
 */
package channel;

public interface MethodCallHandler {
    void onMethodCall(MethodCall methodCall, Result result);
}
