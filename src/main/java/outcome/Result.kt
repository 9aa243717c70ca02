package outcome

/** A computed value (or the failure it became) kept in a cache. */
class Result(@JvmField val value: Any?)
