/*
 * Leaves each subclass to supply the Executor on which its launched work reports.
 */
package scheduling

import app.work.WorkLauncher
import java.util.concurrent.Executor

/** A selector launch that reports on its own [executor] (DependencyProvider kind 27). */
abstract class WorkScheduler : WorkLauncher() {
    abstract fun executor(): Executor
}
