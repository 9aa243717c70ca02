/*
 * Holds one shared ThirdScheduler, built when the JVM first initializes this class.
 */
package holders;

import scheduling.ThirdScheduler;

public abstract class HolderTwo {
    public static final ThirdScheduler VALUE = new ThirdScheduler();
}
