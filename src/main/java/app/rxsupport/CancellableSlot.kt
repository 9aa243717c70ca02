package app.rxsupport

import java.util.concurrent.atomic.AtomicReference

/** Holds one subscription. */
class CancellableSlot : AtomicReference<disposables.Disposal?>()
