package app.autoreply.jobs;

import androidx.lifecycle.F_2;
import androidx.lifecycle.I_2;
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
   public final I_2 loadingState;
   public final LiveData dataSource;
   public final I_2 resetSignal;
   /** Save of the rule editor (AddEditRuleActivity): ReadState, then SpreadsheetError(id or "Updated"). */
   public final I_2 saveState;
   /** Save of a new rule order (ArrangeRuleIndexActivity): ReadState, then SpreadsheetError(true). */
   public final I_2 updateResult;
   /** The rules in list order, as the reorder screen reads them (the same source as dataSource). */
   public final LiveData ruleList;
   /** True while the reorder screen waits for the first list. */
   public final I_2 loading;
   public Job job;

   public SearchViewModel(AutoReplyRepository repository) {
      this.repository = repository;
      this.loadingState = new I_2();
      this.dataSource = repository.dao.observeSearchItems();
      this.resetSignal = new I_2();
      this.saveState = new I_2();
      this.updateResult = new I_2();
      this.ruleList = this.dataSource;
      this.loading = new I_2();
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
      viewModel.loadingState.j(new ReadState(loading, false));
      viewModel.job = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SearchLoadAction(viewModel, null));
   }

   /**
    * Sends null to both holders, resetSignal first.
    */
   public final void clearState() {
      this.resetSignal.j(null);
      this.loadingState.j(null);
   }

   /**
    * Consumes the save results once their observer handled them. setValue, so a result posted
    * just before still arrives after this.
    */
   public final void clearResults() {
      this.saveState.h(null);
      this.updateResult.h(null);
   }

   /** The rule picker (SelectRulesFragment) follows a rules load here: the loading state. */
   public final I_2 getRuleState() {
      return this.loadingState;
   }

   /** The rule picker's reload (same flags as refresh). */
   public final void loadRules(int flags) {
      refresh(this, flags);
   }
}
