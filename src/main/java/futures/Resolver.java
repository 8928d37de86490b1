/*
 * Receives the completer of a future and returns an arbitrary object.
 */
package futures;

public interface Resolver {
    Object setFuture(Completer completer);
}
