package y1

/** WorkManager's TaskExecutor. */
typealias a_2 = androidx.work.impl.utils.taskexecutor.TaskExecutor
