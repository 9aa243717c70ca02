package workinfo

/** The state of one piece of work, as WorkManager reports it. */
typealias WorkInfo = androidx.work.WorkInfo
