package app.failures

/** A JSON writer was called in a state that does not allow the call. */
class WriterStateException(message: String, val kind: Int) : IllegalStateException(message)
