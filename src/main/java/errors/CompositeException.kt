package errors

/** Several errors reported together; the first is the cause. */
class CompositeException(vararg val exceptions: Throwable) :
    RuntimeException(exceptions.size.toString() + " exceptions occurred.", exceptions.firstOrNull())
