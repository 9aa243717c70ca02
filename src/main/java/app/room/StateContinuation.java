/*
 * Saves the suspended state of TableInvalidationTracker.syncTriggers, keeping one untyped state
 * value.
 */
package app.room;

import app.continuation.ContinuationBase;

public final class StateContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public Object state;
   public final TableInvalidationTracker owner;

   public StateContinuation(TableInvalidationTracker tracker, ContinuationBase continuation) {
      super(continuation);
      this.owner = tracker;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // Sets the sign bit of label before syncTriggers runs again with owner, null and this frame.
      this.label |= Integer.MIN_VALUE;
      return TableInvalidationTracker.syncTriggers(this.owner, null, this);
   }
}
