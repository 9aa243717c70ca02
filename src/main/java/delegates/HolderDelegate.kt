package delegates

/** A request that answers through its callback. */
typealias HolderDelegate = holders.CallbackHolder
