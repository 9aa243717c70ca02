/*
 * Holds static ObjectFactory and InstanceRegistry instances, created when the class initializes.
 */
package app.shared;

public final class SharedInstances {

    final public static ObjectFactory defaultFactory = new ObjectFactory();

    final public static InstanceRegistry defaultRegistry = new InstanceRegistry();
}
