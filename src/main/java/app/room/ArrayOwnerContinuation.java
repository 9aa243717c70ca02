/*
 * Holds the suspended state of ObservedTableStates.sync: the resume value, a label and saved
 * locals. invokeSuspend stores the value and sets the sign bit of label (label 2 becomes
 * -2147483646). It then calls sync again on ownerRef with null and this same frame.
 */
package app.room;

import app.continuation.ContinuationBase;
import app.coroutines.TaskContinuation;

public final class ArrayOwnerContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public ObservedTableStates owner;
   public final ObservedTableStates ownerRef;
   public int[] ids;

   public ArrayOwnerContinuation(ObservedTableStates states, TaskContinuation continuation) {
      super(continuation);
      this.ownerRef = states;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      return this.ownerRef.sync(null, this);
   }
}
