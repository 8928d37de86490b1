/*
 * An immutable flag, fixed at construction, telling whether to retry.
 */
package loading;

/** Whether a failed load is tried again. */
public class LoadErrorAction {
    public final boolean retry;

    public LoadErrorAction(boolean retry) {
        this.retry = retry;
    }
}
