package rxops

/** The source of a stream operator. */
interface OperatorSource
