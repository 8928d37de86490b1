/*
 * A one-method factory whose result is a non-null configuration object.
 */
package app.inject

/** Creates a configuration instance. */
interface InstanceFactory {
    fun createConfig(): Any
}
