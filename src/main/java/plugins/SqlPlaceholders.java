/*
 * A static helper that calls the supplier and casts its result to TaskScheduler; the private
 * constructor keeps it from being instantiated.
 */
package plugins;

import java.util.concurrent.Callable;

import reactive.TaskScheduler;

/** Creates the default schedulers. */
public final class SqlPlaceholders {
    private SqlPlaceholders() {
    }

    /** The scheduler [supplier] returns; a null scheduler or a failing supplier is an error. */
    public static TaskScheduler createScheduler(Callable<?> supplier) {
        try {
            Object scheduler = supplier.call();
            if (scheduler == null) throw new NullPointerException("Scheduler Callable returned null");
            return (TaskScheduler) scheduler;
        } catch (RuntimeException e) {
            // Runtime exceptions, including the null check's and a failed cast's, are rethrown
            // unchanged; checked ones are wrapped below.
            throw e;
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
