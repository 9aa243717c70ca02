package app.autoreply.jobs;

import androidx.lifecycle.F_2;
import androidx.lifecycle.I_2;
import androidx.lifecycle.U_2;

import repository.AutoReplyRepository;

import di.CoroutineBuilders;
import di.Job;
import di.LaunchedJob;

import results.ReadState;

/**
 * dataSource is read from the dao once, in the constructor.
 */
public final class SearchViewModel extends BaseViewModel {
   public final AutoReplyRepository repository;
   public final I_2 loadingState;
   public final F_2 dataSource;
   public final I_2 resetSignal;
   public LaunchedJob job;

   public SearchViewModel(AutoReplyRepository repository) {
      this.repository = repository;
      this.loadingState = new I_2();
      this.dataSource = repository.dao.observeSearchItems();
      this.resetSignal = new I_2();
   }

   // Cancels the running job and starts a new one; bit 0 of flags clears the loading flag.
   public static void startSearch(SearchViewModel viewModel, int flags) {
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
      viewModel.job = CoroutineBuilders.launch(U_2.f(viewModel), null, null, new SearchLoadAction(viewModel, null), 3);
   }

   /**
    * Sends null to both holders, resetSignal first.
    */
   public final void clearState() {
      this.resetSignal.j(null);
      this.loadingState.j(null);
   }
}
