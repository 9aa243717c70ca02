package app.signal

/** A request a task host handles on its executor. */
interface SignalRequest
