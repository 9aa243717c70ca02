/*
 * Saves the suspended state of ProcessCollector.process. invokeSuspend stores the value, sets the
 * sign bit of label and calls process again with null and this frame.
 */
package app.room;

import app.continuation.ContinuationBase;

public final class ProcessContinuation extends ContinuationBase {
   public final ProcessCollector owner;
   public int label;
   public Object result;

   public ProcessContinuation(ProcessCollector collector, ContinuationBase continuation) {
      super(continuation);
      this.owner = collector;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      this.label |= Integer.MIN_VALUE;
      return this.owner.process(null, this);
   }
}
