package app.logging.context

/** Each thread's diagnostic context map. */
class ContextMapThreadLocal : ThreadLocal<MutableMap<String, String?>>()
