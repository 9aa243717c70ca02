/*
 * Holds the suspended state of ResponseBodies.decode, including a slot for a CharsetDecoder, and
 * resumes decode when the awaited result arrives.
 */
package response;

import java.nio.charset.CharsetDecoder;

import kotlin.coroutines.Continuation;

import client.ResponseBodies;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class DecodeContinuation extends ContinuationImpl {

	public Object result;
    public int label;
    public CharsetDecoder decoder;

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit of label marks a resumption, so decode continues from its saved
        // state despite the null arguments.
        this.label |= Integer.MIN_VALUE;
        return ResponseBodies.decode(null, null, this);
    }

    public DecodeContinuation(Continuation billingPurchaseResult) {
        super(billingPurchaseResult);
    }
}
