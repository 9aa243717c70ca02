/*
 * Subclasses provide the ExecutorService; the base class holds no state.
 */
package reactive;

import java.util.concurrent.ExecutorService;

/** Runs work on the threads of its {@link #executor()}. */
public abstract class TaskScheduler {
    public abstract ExecutorService executor();
}
