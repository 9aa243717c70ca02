/*
 * View model holding the repository, two MutableLiveData that start with no value, and a loadJob
 * that starts null; nothing here launches work or fills them.
 */
package app.autoreply.jobs;

import androidx.lifecycle.MutableLiveData;

import app.autoreply.dao.AutoReplyRepository;

import kotlinx.coroutines.Job;

public final class SettingsViewModel extends BaseViewModel {
   public final AutoReplyRepository repository;
   public final MutableLiveData loadingState;
   public final MutableLiveData errorState;
   public Job loadJob;

   public SettingsViewModel(AutoReplyRepository repository) {
      this.repository = repository;
      this.loadingState = new MutableLiveData();
      this.errorState = new MutableLiveData();
   }

}
