/*
 * Holds the suspended state of BackStackEntry.transform, with two extra object slots, and
 * re-enters transform when resumed.
 */
package response;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class BackStackTransformContinuation extends ContinuationImpl {
    public Object first;
    public Object second;
    public final BackStackEntry entry;
    public Object result;
    public int label;

    public BackStackTransformContinuation(BackStackEntry entry, Continuation completion) {
        super(completion);
        this.entry = entry;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks a resumption, so transform continues from its saved state
        // instead of starting over.
        this.label |= Integer.MIN_VALUE;
        return entry.transform(null, this);
    }
}
