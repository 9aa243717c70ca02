/*
 * Holds one shared SecondScheduler, built when the JVM first initializes this class.
 */
package holders;

import scheduling.SecondScheduler;

public abstract class HolderOne {
    public static final SecondScheduler VALUE = new SecondScheduler();
}
