package app.work.manager

/** WorkManager's implementation under the name the code uses (Kotlin only). */
typealias EntryStore = androidx.work.impl.WorkManagerImpl
