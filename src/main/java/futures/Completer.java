/*
 * Both setters lock the instance, so of racing calls exactly one returns true, and together they
 * never set both value and exception.
 */
package futures;

/** Completes its future once, with a value or an exception; later calls are ignored. */
public class Completer {
    public Object value;
    public Throwable exception;
    public boolean done;

    public synchronized boolean set(Object value) {
        if (done) {
            return false;
        }
        this.value = value;
        // Assigns and returns true together; set(null) still marks it done.
        return done = true;
    }

    public synchronized boolean setException(Throwable exception) {
        if (done) {
            return false;
        }
        this.exception = exception;
        return done = true;
    }
}
