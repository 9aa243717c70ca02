package app.autoreply.jobs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelKt;

import app.autoreply.dao.AutoReplyRepository;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import state.ReadState;

/**
 * dataSource is read from the dao once, in the constructor.
 */
public final class SearchViewModel extends BaseViewModel {
   public final AutoReplyRepository repository;
   public final MutableLiveData loadingState;
   public final LiveData dataSource;
   public final MutableLiveData resetSignal;
   /** Save of the rule editor (AddEditRuleActivity): ReadState, then SpreadsheetError(id or "Updated"). */
   public final MutableLiveData saveState;
   /** Save of a new rule order (ArrangeRuleIndexActivity): ReadState, then SpreadsheetError(true). */
   public final MutableLiveData updateResult;
   /** The rules in list order, as the reorder screen reads them (the same source as dataSource). */
   public final LiveData ruleList;
   /** True while the reorder screen waits for the first list. */
   public final MutableLiveData loading;
   public Job job;

   public SearchViewModel(AutoReplyRepository repository) {
      this.repository = repository;
      this.loadingState = new MutableLiveData();
      this.dataSource = repository.dao.observeSearchItems();
      this.resetSignal = new MutableLiveData();
      this.saveState = new MutableLiveData();
      this.updateResult = new MutableLiveData();
      this.ruleList = this.dataSource;
      this.loading = new MutableLiveData();
   }

   // Cancels the running job and starts a new one; bit 0 of flags clears the loading flag.
   public static void refresh(SearchViewModel viewModel, int flags) {
      boolean loading = true;
      if ((flags & 1) != 0) {
         loading = false;
      }

      Job previous = viewModel.job;
      if (previous != null) {
         // Cancelled before the reference is replaced, so a running job is never dropped
         // unreferenced.
         previous.cancel(null);
      }

      // The loading state is set before the new job starts. For example, flags 1 gives
      // ReadState(false, false).
      viewModel.loadingState.postValue(new ReadState(loading, false));
      viewModel.job = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchLoadAction(viewModel, null));
   }

   /**
    * Sends null to both holders, resetSignal first.
    */
   public final void clearState() {
      this.resetSignal.postValue(null);
      this.loadingState.postValue(null);
   }

   /**
    * Consumes the save results once their observer handled them. setValue, so a result posted
    * just before still arrives after this.
    */
   public final void clearResults() {
      this.saveState.setValue(null);
      this.updateResult.setValue(null);
   }

   /** The rule picker (SelectRulesFragment) follows a rules load here: the loading state. */
   public final MutableLiveData getRuleState() {
      return this.loadingState;
   }

   /** The rule picker's reload (same flags as refresh). */
   public final void loadRules(int flags) {
      refresh(this, flags);
   }
}
