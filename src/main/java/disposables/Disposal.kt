/*
 * The cancellation contract that EventSink, DisposalGroup and DisposalHelper all work with.
 */
package disposables

/** A subscription that can be cancelled. */
interface Disposal {
    fun dispose()

    fun isDisposed(): Boolean
}
