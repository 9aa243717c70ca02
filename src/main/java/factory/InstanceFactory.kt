/*
 * A no-argument factory whose create returns a non-null instance.
 */
package factory

/** Creates an instance. */
interface InstanceFactory {
    fun create(): Any
}
