package app.autoreply.jobs;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.autoreply.dao.AutoReplyRepository;

import app.prefs.AppPreferences;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.Job;

import state.ReadState;

/**
 * pageSize is fixed at 20. The query starts empty and search starts enabled.
 */
public final class RestoreViewModel extends BaseViewModel {
   public final AutoReplyRepository repository;
   public final AppPreferences preferences;
   public final int pageSize;
   public final MutableLiveData state;
   public int retryCount;
   public Job job;
   public String query;
   public boolean searchEnabled;

   public RestoreViewModel(AutoReplyRepository repository, AppPreferences preferences) {
      this.repository = repository;
      this.preferences = preferences;
      this.pageSize = 20;
      this.query = "";
      this.searchEnabled = true;
      // state must exist before startLoading runs, because startLoading writes to it.
      this.state = new MutableLiveData();
      startLoading(this, 3);
   }

   // A set bit 0 or bit 1 in flags clears the matching ReadState flag.
   public static void startLoading(RestoreViewModel viewModel, int flags) {
      // For example, flags 3 gives ReadState(false, false) and flags 0 gives ReadState(true,
      // true).
      boolean loading = (flags & 1) == 0;
      boolean refresh = (flags & 2) == 0;
      viewModel.state.setValue(new ReadState(loading, refresh));
      viewModel.job = BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new RestoreLoadAction(viewModel, null));
   }

   // The message-history screen (viewmodels.HistoryViewModel) and its search and paging
   // listeners use these names: page is retryCount, searchMessage/searchText the query,
   // isSearching/isSearch searchEnabled, searchJob the running job.

   /** Same as startLoading: bit 0 of flags clears loading, bit 1 clears loadingMore. */
   public static void loadMessages(RestoreViewModel viewModel, int flags) {
      startLoading(viewModel, flags);
   }

   public final void loadMessages(int flags) {
      startLoading(this, flags);
   }

   /** ReadState while a page loads, then SpreadsheetError(rows) for that page. */
   public final MutableLiveData getHistoryData() {
      return this.state;
   }

   public final Job getSearchJob() {
      return this.job;
   }

   public final boolean isSearching() {
      return this.searchEnabled;
   }

   public final void setSearching(boolean searching) {
      this.searchEnabled = searching;
   }

   public final boolean isSearch() {
      return this.searchEnabled;
   }

   public final void setSearch(boolean searching) {
      this.searchEnabled = searching;
   }

   public final String getSearchMessage() {
      return this.query;
   }

   public final void setSearchMessage(String query) {
      this.query = query;
   }

   public final String getSearchText() {
      return this.query;
   }

   public final void setSearchText(String query) {
      this.query = query;
   }

   /** The page to load next, counted from 0. */
   public final int getPage() {
      return this.retryCount;
   }

   public final void setPage(int page) {
      this.retryCount = page;
   }
}
