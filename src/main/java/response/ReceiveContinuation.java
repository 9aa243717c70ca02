package response;

import billing.BillingPurchaseResult;

import client.ResponseBodies;

import coroutine.SuspendFrame;

public final class ReceiveContinuation extends SuspendFrame {
    public Object result;
    public int label;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // The sign bit of label marks this frame as resuming, so receive continues rather than
        // starting over.
        this.label |= Integer.MIN_VALUE;
        return ResponseBodies.receive(null, this);
    }

    public ReceiveContinuation(BillingPurchaseResult billingPurchaseResult) {
        super(billingPurchaseResult);
    }
}
