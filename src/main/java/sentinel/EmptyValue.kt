package sentinel

/** The marker of a value not yet computed. */
object EmptyValue
