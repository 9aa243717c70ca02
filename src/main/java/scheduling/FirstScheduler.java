/*
 * Supplies TaskScheduler with a single-thread executor, so tasks run one at a time in the order
 * they were submitted.
 */
package scheduling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import reactive.TaskScheduler;

/** Runs work on a single background thread. */
public final class FirstScheduler extends TaskScheduler {
    private final ExecutorService executor = Executors.newSingleThreadExecutor();

    @Override
    public ExecutorService executor() {
        return executor;
    }
}
