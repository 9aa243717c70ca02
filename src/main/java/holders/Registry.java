/*
 * Builds three shared TaskScheduler constants when the class initializes. Each comes from
 * SqlPlaceholders.createScheduler, given a HolderCallable whose kind picks the holder: 0 for
 * FIRST, 1 for SECOND and 2 for THIRD.
 */
package holders;

import plugins.SqlPlaceholders;

import reactive.TaskScheduler;

import scheduling.ActionModeWrapper;

public abstract class Registry {

    public static final TaskScheduler FIRST;
    public static final TaskScheduler SECOND;
    public static final TaskScheduler THIRD;
    static {
        SqlPlaceholders.createScheduler(new HolderCallable(3));
        FIRST = SqlPlaceholders.createScheduler(new HolderCallable(0));
        SECOND = SqlPlaceholders.createScheduler(new HolderCallable(1));
        // Reading the field makes sure its class is initialized at this point.
        int marker = ActionModeWrapper.token;
        // THIRD is built only after the read above has initialized ActionModeWrapper.
        THIRD = SqlPlaceholders.createScheduler(new HolderCallable(2));
    }
}
