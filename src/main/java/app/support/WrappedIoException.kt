package app.support

import java.io.IOException

/** An IOException of a writer, passed on unchecked. */
class WrappedIoException(message: String, cause: IOException, val kind: Int) : RuntimeException(message, cause)
