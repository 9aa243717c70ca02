/*
 * Supplies TaskScheduler with a cached thread pool that is created once per instance and returned
 * by every executor() call.
 */
package scheduling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import reactive.TaskScheduler;

/** Runs work on a new thread for each task. */
public final class FourthScheduler extends TaskScheduler {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public ExecutorService executor() {
        return executor;
    }
}
