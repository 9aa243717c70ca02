package pipeline

/** A chain of steps an event passes through. */
open class Pipeline
