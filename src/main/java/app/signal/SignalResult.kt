package app.signal

/** A result a task host handles on its executor. */
interface SignalResult
