/*
 * Saves the suspended state of TableInvalidationTracker.startTracking, keeping the table name,
 * runner, index, limit, count and names between steps.
 */
package app.room;

import app.continuation.ContinuationBase;

public final class TableSyncContinuation extends ContinuationBase {
   public String tableName;
   public TransactionExecutor runner;
   public int index;
   public TableInvalidationTracker database;
   public final TableInvalidationTracker owner;
   public int limit;
   public int count;
   public String[] tableNames;
   public int label;
   public Object result;

   public TableSyncContinuation(TableInvalidationTracker tracker, ContinuationBase continuation) {
      super(continuation);
      this.owner = tracker;
   }

   @Override
   public final Object invokeSuspend(Object value) {
      this.result = value;
      // Sets the sign bit of label (label 1 becomes -2147483647), then re-enters startTracking
      // with owner, null, 0 and this frame.
      this.label |= Integer.MIN_VALUE;
      return TableInvalidationTracker.startTracking(this.owner, null, 0, this);
   }
}
