/*
 * Holds the suspended state of BackStackEntry.execute and re-enters that method when resumed.
 */
package response;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackStackContinuation extends ContinuationImpl {
    public final BackStackEntry entry;
    public Object result;
    public int label;

    public BackStackContinuation(BackStackEntry entry, Continuation completion) {
        super(completion);
        this.entry = entry;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumption, so execute continues from its saved
        // state instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return entry.execute(null, this);
    }
}
