package app.logevent

/** One key/value pair of a log record. */
class KeyValue(@JvmField val key: String?, @JvmField val value: Any?)

/** Log levels, most severe first. */
enum class LogLevel { ERROR, WARN, INFO, DEBUG, TRACE }
