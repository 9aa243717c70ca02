package app.concurrent

/** Where a pending continuation takes its value from. */
interface ContinuationSource
