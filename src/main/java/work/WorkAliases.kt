package work

/** WorkManager types under the names the code uses (Kotlin only). */
typealias WorkRegistry = androidx.work.impl.WorkManagerImpl
typealias WorkToken = androidx.work.impl.StartStopToken
