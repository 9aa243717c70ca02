package app.rxdispose

/** A subscription that can be cancelled. */
typealias Cancellable = disposables.Disposal
