/*
 * Saved state of BackupViewModel.buildBackupModel across suspensions. Besides the result and
 * label, it keeps a loop index, two BackupDataModel values and an item list. Resuming re-enters
 * buildBackupModel with this frame.
 */
package app.autoreply.jobs;

import com.prilavex.autoreply.models.BackupDataModel;

import java.util.ArrayList;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class RestoreContinuation extends ContinuationImpl {
   public Object result;
   public int label;
   public int index;
   public BackupDataModel backup;
   public BackupDataModel restoredBackup;
   public ArrayList items;
   public final BackupViewModel owner;

   /**
    * continuation is the caller's frame, resumed once buildBackupModel completes.
    */
   public RestoreContinuation(BackupViewModel owner, Continuation continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label with lower bits unchanged before re-entering buildBackupModel with
      // this frame.
      this.label |= Integer.MIN_VALUE;
      return this.owner.buildBackupModel(this);
   }
}
