/*
 * Supplies TaskScheduler with a fixed pool sized to the processors available at construction.
 * Math.max keeps it at one thread or more, because newFixedThreadPool rejects zero.
 */
package scheduling;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import reactive.TaskScheduler;

/** Runs work on a pool as large as the processor count, for computation. */
public final class SecondScheduler extends TaskScheduler {
    private final ExecutorService executor = Executors.newFixedThreadPool(Math.max(1, Runtime.getRuntime().availableProcessors()));

    @Override
    public ExecutorService executor() {
        return executor;
    }
}
