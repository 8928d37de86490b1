/*
 * Answers a call with a result, or with an error code, message and details.
 */
package channel;

public interface Result {
    void success(Object result);

    void error(String errorCode, String errorMessage, Object errorDetails);
}
