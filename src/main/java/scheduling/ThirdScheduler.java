/*
 * Supplies TaskScheduler with a cached pool created once. Idle threads are reused and end after
 * sixty seconds unused, so blocking calls do not queue.
 */
package scheduling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import reactive.TaskScheduler;

/** Runs work on a growing pool of reusable threads, for blocking IO. */
public final class ThirdScheduler extends TaskScheduler {
    private final ExecutorService executor = Executors.newCachedThreadPool();

    @Override
    public ExecutorService executor() {
        return executor;
    }
}
