package app.errors

/** A request that failed: the message and its error code. */
class Failure(val message: String, val code: Int)
