package app.autoreply.jobs;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelKt;

import app.autoreply.dao.AutoReplyRepository;

import app.auth.GoogleAuthManager;
import app.cloud.DriveSyncService;

import di.CoroutineBuilders;
import kotlinx.coroutines.Job;

import state.ReadState;

/**
 * statusItems is read from the dao once, at construction.
 */
public final class MediaViewModel extends BaseViewModel {
   public final AutoReplyRepository repository;
   public final DriveSyncService dataSource;
   public final GoogleAuthManager preferences;
   public final MutableLiveData loadingState;
   public final LiveData statusItems;
   public final MutableLiveData errorState;
   public final MutableLiveData messageState;
   /**
    * The linked spreadsheets, as read by loadMedia for the rule editor's spreadsheet choice.
    */
   public final MutableLiveData mediaState;
   public Job job;

   public MediaViewModel(AutoReplyRepository repository, DriveSyncService dataSource, GoogleAuthManager preferences) {
      this.repository = repository;
      this.dataSource = dataSource;
      this.preferences = preferences;
      this.loadingState = new MutableLiveData();
      this.statusItems = repository.dao.observeStatusItems();
      this.errorState = new MutableLiveData();
      this.messageState = new MutableLiveData();
      this.mediaState = new MutableLiveData();
   }

   /**
    * The spreadsheets of the signed-in account, as listed by the sign-in job.
    */
   public final MutableLiveData getSpreadsheetsState() {
      return this.loadingState;
   }

   /**
    * The linked spreadsheets, kept up to date from the dao.
    */
   public final LiveData getActiveSpreadsheetState() {
      return this.statusItems;
   }

   public final MutableLiveData getMediaState() {
      return this.mediaState;
   }

   /**
    * Lists the account's spreadsheets again; flags as in startSignIn.
    */
   public static void loadSpreadsheets(MediaViewModel viewModel, int flags) {
      startSignIn(viewModel, flags);
   }

   public final void updateState(int flags) {
      startSignIn(this, flags);
   }

   /**
    * Reads the linked spreadsheets into mediaState; flags are the unused default-argument bits.
    */
   public static void loadMedia(MediaViewModel viewModel, int flags) {
      MediaViewModelJobs.launchLoadMedia(viewModel);
   }

   /**
    * Signs in with Google; the account or an error message is posted to messageState.
    */
   public final void resolveResult() {
      MediaViewModelJobs.launchResolveResult(this);
   }

   public final void signOut() {
      MediaViewModelJobs.launchSignOut(this);
   }

   // Cancels the running job and starts a new one; bit 0 of flags clears the loading flag.
   public static void startSignIn(MediaViewModel viewModel, int flags) {
      boolean loading = true;
      if ((flags & 1) != 0) {
         loading = false;
      }

      // The old job is cancelled before being replaced, so two sign-in jobs are never both
      // referenced.
      Job previous = viewModel.job;
      if (previous != null) {
         previous.cancel(null);
      }

      // The loading state is published before launching. For example, flags 0 gives
      // ReadState(true, false) and flags 1 gives ReadState(false, false).
      viewModel.loadingState.postValue(new ReadState(loading, false));
      viewModel.job = CoroutineBuilders.launch(ViewModelKt.getViewModelScope(viewModel), null, null, new MediaLoadAction(viewModel, null), 3);
   }
}
