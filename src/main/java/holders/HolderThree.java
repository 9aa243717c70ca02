/*
 * Holds one shared FourthScheduler, built when the JVM first initializes this class.
 */
package holders;

import scheduling.FourthScheduler;

public abstract class HolderThree {
    public static final FourthScheduler VALUE = new FourthScheduler();
}
