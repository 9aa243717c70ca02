/*
 * Saves the suspended state of TableInvalidationTracker.sync along with a tableInfo value.
 */
package app.room;

import app.autoreply.rulestore.TaggedDispatcher;
import app.continuation.ContinuationBase;

public final class TableInfoContinuation extends ContinuationBase {
   public final TableInvalidationTracker owner;
   public Object result;
   public TaggedDispatcher tableInfo;
   public int label;

   public TableInfoContinuation(TableInvalidationTracker tracker, ContinuationBase continuation) {
      super(continuation);
      this.owner = tracker;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // Sets the sign bit of label, then calls sync on owner again with this frame.
      this.label |= Integer.MIN_VALUE;
      return this.owner.sync(this);
   }
}
