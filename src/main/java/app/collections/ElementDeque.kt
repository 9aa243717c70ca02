package app.collections

/** A double-ended queue of elements. */
class ElementDeque<T> : java.util.ArrayDeque<T>()
