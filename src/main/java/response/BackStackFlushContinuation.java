/*
 * Holds the suspended state of BackStackEntry.flush and re-enters that method when resumed.
 */
package response;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackStackFlushContinuation extends ContinuationImpl {
    public final BackStackEntry entry;
    public Object result;
    public int label;

    public BackStackFlushContinuation(BackStackEntry entry, Continuation completion) {
        super(completion);
        this.entry = entry;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit tells flush that its own continuation is being resumed, so it continues
        // from the saved label.
        this.label |= Integer.MIN_VALUE;
        return entry.flush(this);
    }
}
