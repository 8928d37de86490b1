/*
 * Holds only a completer field, null until assigned.
 */
package concurrent;

/** A future of a list, completed through the completer attached to it. */
public class CombinedFuture {
    public futures.Completer completer;
}
