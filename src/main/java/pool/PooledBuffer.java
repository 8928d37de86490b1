/*
 * Has no fields, so pooled instances differ only by identity.
 */
package pool;

/** A reusable buffer. */
public class PooledBuffer {
    public PooledBuffer() {
    }
}
