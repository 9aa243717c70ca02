/*
 * Holds two static, eagerly created instances: a default SharedInstances and an AlternateInstance.
 */
package app.instances;

public final class SharedInstances implements InstanceSource {
    public static final SharedInstances defaultInstance = new SharedInstances();
    public static final AlternateInstance alternateInstance = new AlternateInstance();
}
