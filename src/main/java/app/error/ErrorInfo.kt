package app.error

/**
 * An error of a Drive or Sheets call, told apart by its message ("Network error", "Permission
 * denied", ...), which the screens show as it is.
 */
open class ErrorInfo(message: String? = null) : Exception(message)
