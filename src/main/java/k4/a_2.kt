package k4

/** The connect timeout of an HTTP request expired. */
class a_2(message: String, cause: Throwable?) : java.io.IOException(message, cause)
