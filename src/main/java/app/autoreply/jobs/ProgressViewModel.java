/*
 * View model holding the repository and a loadingState MutableLiveData that starts with no value;
 * it launches no work itself.
 */
package app.autoreply.jobs;

import androidx.lifecycle.MutableLiveData;

import app.autoreply.dao.AutoReplyRepository;

public final class ProgressViewModel extends BaseViewModel {
   public final AutoReplyRepository repository;
   public final MutableLiveData loadingState;

   public ProgressViewModel(AutoReplyRepository repository) {
      this.repository = repository;
      this.loadingState = new MutableLiveData();
   }

}
