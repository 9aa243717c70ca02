package app.coroutines

/** An event that resumes a pending continuation. */
interface ContinuationEvent
