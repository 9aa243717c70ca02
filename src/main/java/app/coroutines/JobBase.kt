package app.coroutines

/** A coroutine job. */
typealias JobBase = kotlinx.coroutines.Job
