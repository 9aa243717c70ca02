/*
 * View model that holds the repository, billing repository and preferences, and exposes backup
 * items observed from the dao. Construction also starts three coroutines on viewModelScope:
 * ProductLoader and two flow collectors.
 */
package app.autoreply.jobs;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.autoreply.dao.AutoReplyRepository;

import app.prefs.AppPreferences;

import billing.BillingRepository;

import di.CoroutineBuilders;

public final class HomeViewModel extends BaseViewModel {
   public final AutoReplyRepository repository;
   public final BillingRepository backupSource;
   public final AppPreferences preferences;
   public final LiveData backupItems;
   public final MutableLiveData messageState;

   public HomeViewModel(AutoReplyRepository repository, BillingRepository backupSource, AppPreferences preferences) {
      this.repository = repository;
      this.backupSource = backupSource;
      this.preferences = preferences;
      this.backupItems = repository.dao.observeBackupItems();
      // messageState starts with no value.
      this.messageState = new MutableLiveData();
      // The returned jobs are not kept; all three end when viewModelScope is cancelled as the view
      // model is cleared.
      CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, null, new ProductLoader(this, null), 3);
      CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, null, new CollectFirstFlowCoroutine(this, null), 3);
      CoroutineBuilders.launch(ViewModelKt.getViewModelScope(this), null, null, new CollectSecondFlowCoroutine(this, null), 3);
   }

}
