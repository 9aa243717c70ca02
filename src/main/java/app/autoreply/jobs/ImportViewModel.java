package app.autoreply.jobs;

import androidx.lifecycle.I_2;

import app.autoreply.dao.AutoReplyRepository;

import app.cloud.DriveSyncService;

/**
 * Each instance creates its own loading and error holders.
 */
public final class ImportViewModel extends BaseViewModel {
   public final AutoReplyRepository repository;
   public final DriveSyncService dataSource;
   public final I_2 loadingState;
   public final I_2 errorState;

   public ImportViewModel(AutoReplyRepository repository, DriveSyncService dataSource) {
      this.repository = repository;
      this.dataSource = dataSource;
      this.loadingState = new I_2();
      this.errorState = new I_2();
   }

   /**
    * The rows of the shown spreadsheet, as loaded by LoadRulesCoroutine.
    */
   public final I_2 getRulesState() {
      return this.loadingState;
   }

   /**
    * The outcome of a manual sync, as posted by ProcessSheetCoroutine.
    */
   public final I_2 getSyncState() {
      return this.errorState;
   }

}
