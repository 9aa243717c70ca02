package app.autoreply.jobs;

import androidx.lifecycle.I_2;

import app.autoreply.dao.AutoReplyRepository;

import kotlinx.coroutines.Job;

/**
 * Each instance creates its own two state holders. job starts as null.
 */
public final class SettingsViewModel extends BaseViewModel {
   public final AutoReplyRepository repository;
   public final I_2 loadingState;
   public final I_2 errorState;
   public Job loadJob;

   public SettingsViewModel(AutoReplyRepository repository) {
      this.repository = repository;
      this.loadingState = new I_2();
      this.errorState = new I_2();
   }

}
