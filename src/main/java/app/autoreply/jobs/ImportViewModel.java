package app.autoreply.jobs;

import androidx.lifecycle.I_2;

import repository.AutoReplyRepository;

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

}
