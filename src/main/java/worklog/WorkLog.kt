package worklog

/** WorkManager's Logger. */
typealias WorkLog = androidx.work.Logger
