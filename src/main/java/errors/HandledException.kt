package errors

/** A failure handed to an error handler. */
open class HandledException(message: String?, cause: Throwable?) : RuntimeException(message, cause)
