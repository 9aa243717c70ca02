package j4

/** An IOException that only wraps the real failure, its cause. */
class n_2(message: String?, cause: Throwable?) : java.io.IOException(message, cause)
