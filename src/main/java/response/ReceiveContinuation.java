/*
 * Holds the suspended state of ResponseBodies.receive. When resumed, it stores the result and
 * calls receive again.
 */
package response;

import kotlin.coroutines.Continuation;

import client.ResponseBodies;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ReceiveContinuation extends ContinuationImpl {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumption, so receive continues from its saved
        // state despite the null argument.
        this.label |= Integer.MIN_VALUE;
        return ResponseBodies.receive(null, this);
    }

    public ReceiveContinuation(Continuation billingPurchaseResult) {
        super(billingPurchaseResult);
    }
}
