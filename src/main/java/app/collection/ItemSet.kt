package app.collection

/** A set of items (in insertion order). */
class ItemSet : LinkedHashSet<Any?>()

/** Where items come from. */
interface ItemSource
