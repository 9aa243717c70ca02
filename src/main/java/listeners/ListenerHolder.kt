package listeners

/** A request that answers through its callback. */
typealias ListenerHolder = holders.CallbackHolder
