package flows

/** A value cell a callback writes into. */
class ValueBox<T>(@JvmField var value: T?)
