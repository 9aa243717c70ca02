package app.autoreply.jobs;

import com.prilavex.autoreply.models.BackupDataModel;

import java.util.ArrayList;

import suspend.ContinuationFrame;

public final class RestoreContinuation extends ContinuationFrame {
   public Object result;
   public int label;
   public int index;
   public BackupDataModel backup;
   public BackupDataModel restoredBackup;
   public ArrayList items;
   public final BackupViewModel owner;

   public RestoreContinuation(BackupViewModel owner, ContinuationFrame continuation) {
      super(continuation);
      this.owner = owner;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      this.result = result;
      // Sets the sign bit of label with lower bits unchanged before re-entering restoreBackup with
      // this frame.
      this.label |= Integer.MIN_VALUE;
      return this.owner.restoreBackup(this);
   }
}
