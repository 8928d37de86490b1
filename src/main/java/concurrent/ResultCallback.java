/*
 * Receives either a success result or the throwable of a failure.
 */
package concurrent;

public interface ResultCallback {
    void onSuccess(Object result);

    void handleError(Throwable throwable);
}
