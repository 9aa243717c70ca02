package app.autoreply.jobs;

import androidx.lifecycle.MutableLiveData;

import app.autoreply.dao.AutoReplyRepository;

import app.cloud.DriveSyncService;

/**
 * Each instance creates its own loading and error holders.
 */
public final class ImportViewModel extends BaseViewModel {
   public final AutoReplyRepository repository;
   public final DriveSyncService dataSource;
   public final MutableLiveData loadingState;
   public final MutableLiveData errorState;

   public ImportViewModel(AutoReplyRepository repository, DriveSyncService dataSource) {
      this.repository = repository;
      this.dataSource = dataSource;
      this.loadingState = new MutableLiveData();
      this.errorState = new MutableLiveData();
   }

   /**
    * The rows of the shown spreadsheet, as loaded by LoadRulesCoroutine.
    */
   public final MutableLiveData getRulesState() {
      return this.loadingState;
   }

   /**
    * The outcome of a manual sync, as posted by ProcessSheetCoroutine.
    */
   public final MutableLiveData getSyncState() {
      return this.errorState;
   }

}
