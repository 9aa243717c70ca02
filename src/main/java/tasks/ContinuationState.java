/*
 * Kotlin coroutine frame for ContinuationOwner.resume. invokeSuspend stores the resumed value and
 * sets label's sign bit. It then calls resume again with this frame, so execution continues from
 * the saved label.
 */
package tasks;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ContinuationState extends ContinuationImpl {
	public ContinuationOwner owner;

	public Object result;

	public int label;

	public final ContinuationOwner outer;

	public ContinuationState(ContinuationOwner continuationOwner, Continuation completion) {
		super(completion);

		outer = continuationOwner;
	}

	@Override
	public final Object invokeSuspend(Object o) {
		result = o;
		label |= Integer.MIN_VALUE;

		return outer.resume(this);
	}
}
