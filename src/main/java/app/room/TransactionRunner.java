/*
 * Adds whole-transaction runs to TransactionExecutor, either plain or with a frame and a block.
 */
package app.room;

import app.continuation.SuspendBlock;
import app.functions.Function;

public interface TransactionRunner extends TransactionExecutor {

    Object runInTransaction(SuspendBlock continuation);

    Object performTransaction(NavigatorHolder frame, Function block, SuspendBlock continuation);
}
