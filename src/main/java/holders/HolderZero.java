/*
 * Holds one shared FirstScheduler, built when the JVM first initializes this class.
 */
package holders;

import scheduling.FirstScheduler;

public abstract class HolderZero {
    public static final FirstScheduler VALUE = new FirstScheduler();
}
