package app.signal

/** A state change a task host handles on its executor. */
interface SignalState
