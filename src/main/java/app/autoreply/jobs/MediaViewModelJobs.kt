/*
 * Top-level launchers, exposed to Java as MediaViewModelJobs. Each starts one job in the view
 * model's viewModelScope, so the job is cancelled when the view model is cleared. Each returns the
 * Job, which the caller may keep or cancel.
 */
@file:JvmName("MediaViewModelJobs")

package app.autoreply.jobs

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/** Starts the Google sign-in; its outcome is posted to the view model's message state. */
fun launchResolveResult(viewModel: MediaViewModel): Job =
    viewModel.viewModelScope.launch { viewModel.ResolveResultCoroutine() }

/** Reads the linked spreadsheets once into the view model's media state. */
fun launchLoadMedia(viewModel: MediaViewModel): Job =
    viewModel.viewModelScope.launch {
        // postValue updates the state whatever dispatcher the query resumes on.
        viewModel.mediaState.postValue(viewModel.repository.dao.getActiveSpreadsheets())
    }

/** Signs out of Google; a message is posted to the view model's message state. */
fun launchSignOut(viewModel: MediaViewModel): Job =
    viewModel.viewModelScope.launch { viewModel.SignOutCoroutine() }
