package Z6

/** A failed value conversion: [message] with the arguments it concerns (a cause among them is kept as the cause). */
class d_2(message: String, @JvmField val args: Array<Any?>) :
    RuntimeException(message, args.firstOrNull { it is Throwable } as Throwable?)
