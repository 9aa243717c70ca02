package zip

/** The state of a zip operator: [zipper] combines the latest values. */
class ZipState(@JvmField val zipper: Any?)
