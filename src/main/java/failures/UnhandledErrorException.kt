package failures

/** Wraps a failure that nothing handled. */
class UnhandledErrorException(cause: Throwable) : IllegalStateException(
    "The exception was not handled due to missing onError handler in the subscribe() method call.", cause,
)
