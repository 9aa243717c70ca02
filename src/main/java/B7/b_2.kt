package B7

/** Thrown when a second Koin application is started. */
class b_2(message: String) : IllegalStateException(message)
