package app.coroutines

import kotlinx.coroutines.CancellableContinuation

/** A suspended call waiting for a callback's answer. */
typealias ResumableContinuation = CancellableContinuation<Any?>
