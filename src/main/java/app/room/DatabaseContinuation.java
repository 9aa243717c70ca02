/*
 * Saves the suspended state of TableInvalidationTracker.checkInvalidation: the resume value, the
 * label and the saved tracker and tableInfo.
 */
package app.room;

import app.autoreply.rulestore.TaggedDispatcher;
import app.continuation.ContinuationBase;

public final class DatabaseContinuation extends ContinuationBase {
   public Object result;
   public int label;
   public TableInvalidationTracker database;
   public final TableInvalidationTracker owner;
   public TaggedDispatcher tableInfo;

   public DatabaseContinuation(TableInvalidationTracker tracker, ContinuationBase continuation) {
      super(continuation);
      this.owner = tracker;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // Sets the sign bit of label before checkInvalidation is entered again with owner and this
      // same frame.
      this.label |= Integer.MIN_VALUE;
      return TableInvalidationTracker.checkInvalidation(this.owner, this);
   }
}
