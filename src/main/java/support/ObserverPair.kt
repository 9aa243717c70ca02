package support

/** An observer [downstream] together with the subscriptions [disposables] made on its behalf. */
class ObserverPair(@JvmField val downstream: Any?, @JvmField val disposables: Any?)
