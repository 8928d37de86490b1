/*
 * Single-method contract: execute runs and returns an untyped result.
 */
package sync;

public interface GuardedTask {
    Object execute();
}
