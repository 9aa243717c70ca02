package o1;

import androidx.work.impl.Scheduler;

/** WorkManager's Scheduler with cancel under its shrunk name e. */
public interface e_2 extends Scheduler {
    default void e(String workSpecId) {
        cancel(workSpecId);
    }
}
