package model

/** Holds the processor a start request goes to. */
class ProcessorRef(@JvmField val processor: Any)
