/*
 * Saves the suspended state of TableInvalidationTracker.stopTracking, keeping the query, index,
 * runner, state and table names between steps.
 */
package app.room;

import app.continuation.ContinuationBase;

public final class QueryContinuation extends ContinuationBase {
   public String query;
   public int index;
   public TransactionExecutor runner;
   public int state;
   public String[] tableNames;
   public final TableInvalidationTracker owner;
   public Object result;
   public int label;

   public QueryContinuation(TableInvalidationTracker tracker, ContinuationBase continuation) {
      super(continuation);
      this.owner = tracker;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // Sets the sign bit of label, then re-enters stopTracking with owner, null, 0 and this
      // frame.
      this.label |= Integer.MIN_VALUE;
      return TableInvalidationTracker.stopTracking(this.owner, null, 0, this);
   }
}
