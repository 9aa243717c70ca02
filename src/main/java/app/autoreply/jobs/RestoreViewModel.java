package app.autoreply.jobs;

import androidx.lifecycle.I_2;
import androidx.lifecycle.U_2;

import repository.AutoReplyRepository;

import app.prefs.AppPreferences;

import di.CoroutineBuilders;
import di.LaunchedJob;

import results.ReadState;

/**
 * pageSize is fixed at 20. The query starts empty and search starts enabled.
 */
public final class RestoreViewModel extends BaseViewModel {
   public final AutoReplyRepository repository;
   public final AppPreferences preferences;
   public final int pageSize;
   public final I_2 state;
   public int retryCount;
   public LaunchedJob job;
   public String query;
   public boolean searchEnabled;

   public RestoreViewModel(AutoReplyRepository repository, AppPreferences preferences) {
      this.repository = repository;
      this.preferences = preferences;
      this.pageSize = 20;
      this.query = "";
      this.searchEnabled = true;
      // state must exist before startLoading runs, because startLoading writes to it.
      this.state = new I_2();
      startLoading(this, 3);
   }

   // A set bit 0 or bit 1 in flags clears the matching ReadState flag.
   public static void startLoading(RestoreViewModel viewModel, int flags) {
      // For example, flags 3 gives ReadState(false, false) and flags 0 gives ReadState(true,
      // true).
      boolean loading = (flags & 1) == 0;
      boolean refresh = (flags & 2) == 0;
      viewModel.state.h(new ReadState(loading, refresh));
      viewModel.job = CoroutineBuilders.launch(U_2.f(viewModel), null, null, new RestoreLoadAction(viewModel, null), 3);
   }
}
