/*
 * Holds one instance, given at construction, in a final field.
 */
package di;

/** A factory that always gives the same instance. */
public class InstanceFactory {
    public final Object instance;

    public InstanceFactory(Object instance) {
        this.instance = instance;
    }
}
