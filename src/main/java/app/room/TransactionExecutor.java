/*
 * Runs a block for a SQL string as a suspending call.
 */
package app.room;

import app.continuation.ContinuationBase;
import kotlin.jvm.functions.Function1;

public interface TransactionExecutor {
   Object execute(String sql, Function1 block, ContinuationBase continuation);
}
