/*
 * Shares a single DONT_RETRY instance, so actions can be compared by identity.
 */
package upstream;

/** Runs Loadables; DONT_RETRY tells it to give up on a failed one. */
public class TaskLoader {
    public static final loading.LoadErrorAction DONT_RETRY = new loading.LoadErrorAction(false);
}
