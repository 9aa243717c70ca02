package tasks;

import billing.BillingPurchaseResult;
import coroutines.ResumableFrame;

public final class ContinuationState extends ResumableFrame {
	public ContinuationOwner owner;

	public Object result;

	public int label;

	public final ContinuationOwner outer;

	public ContinuationState(ContinuationOwner continuationOwner, BillingPurchaseResult completion) {
		super(completion);

		outer = continuationOwner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		// The resumed value is stored before the frame is passed back to resume.
		result = o;
		// Sets only the sign bit, leaving the lower bits of label unchanged.
		label |= Integer.MIN_VALUE;

		return outer.resume(this);
	}
}
