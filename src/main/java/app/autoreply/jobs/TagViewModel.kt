package app.autoreply.jobs

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.prilavex.autoreply.models.TagModel
import app.autoreply.dao.AutoReplyRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.ReadState
import state.SpreadsheetError
import state.SpreadsheetSuccess
import com.prilavex.autoreply.R

class TagViewModel(
    val repository: AutoReplyRepository
) : BaseViewModel() {

    val tagFlow = repository.dao.observeTags()
    private val _tagListState = MutableLiveData<Any?>()
    val tagListState: LiveData<Any?> = _tagListState
    internal val _tagResult = MutableLiveData<Any?>()
    val tagResult: LiveData<Any?> = _tagResult
    private val _selectionState = MutableLiveData<Any?>()
    val selectionState: LiveData<Any?> = _selectionState
    private val _deleteResult = MutableLiveData<Any?>()
    val deleteResult: LiveData<Any?> = _deleteResult
    private var loadJob: Job? = null

    /** Tag list as the rule editor reads it: the same state as [tagListState]. */
    val tagsState: LiveData<Any?> get() = tagListState
    /** Tag fetched for the edit screen ([fetchTag]). */
    val tagDetailState: MutableLiveData<Any?> get() = _tagResult
    /** Completion of a save ([saveTag]). */
    val tagSaveState: LiveData<Any?> get() = deleteResult
    /** Completion of a delete or switch, which the tags list reloads on. */
    val tagSyncState: LiveData<Any?> get() = deleteResult
    /** A failure to show: SpreadsheetSuccess(message id). */
    val tagActionState: LiveData<Any?> get() = selectionState

    fun refreshTags(withProgress: Boolean = false) {
        // Cancelling the previous load stops an older, slower query from posting its list after a
        // newer one.
        loadJob?.cancel()
        _tagListState.postValue(ReadState(withProgress, false))
        loadJob = viewModelScope.launch {
            val items = repository.dao.getAllTags()
            _tagListState.postValue(SpreadsheetError(items))
        }
    }

    fun saveTag(tag: TagModel) {
        viewModelScope.launch {
            try {
                repository.saveTag(tag)
                // Save completion is posted on deleteResult, as SpreadsheetError(true).
                _deleteResult.postValue(SpreadsheetError(true))
            } catch (e: Exception) {
                _selectionState.postValue(SpreadsheetSuccess(R.string.something_went_wrong))
            }
        }
    }

    fun deleteTag(tagModel: TagModel) {
        // ReadState is posted before the coroutine starts, so observers see it before the delete
        // runs.
        _deleteResult.postValue(ReadState(false, false))
        viewModelScope.launch {
            repository.deleteTag(tagModel)
            _deleteResult.postValue(SpreadsheetError(Unit))
            // This resets only the list and selection states; deleteResult keeps its value.
            clearResults()
        }
    }

    fun fetchCount(tag: TagModel) {
        viewModelScope.launch {
            val count = repository.dao.countForTag(tag)
            _deleteResult.postValue(SpreadsheetError(count))
            clearResults()
        }
    }

    fun clearResults() {
        _tagListState.postValue(null)
        _selectionState.postValue(null)
    }

    /** Switches a tag on or off and stores it. */
    fun setTagActive(tag: TagModel, active: Boolean) {
        tag.isActive = active
        saveTag(tag)
    }

    /** Consumes the one-shot results of the edit screen once handled. */
    fun clearEventState() {
        _tagResult.setValue(null)
        _deleteResult.setValue(null)
    }

    companion object {
        /** Reloads the tags; bit 0 of [flags] set shows the full loader instead of the spinner. */
        @JvmStatic
        fun refresh(viewModel: TagViewModel, flags: Int) {
            viewModel.refreshTags((flags and 1) == 0)
        }

        /** Loads the tags for the rule editor (the same load as [refresh]). */
        @JvmStatic
        fun loadTags(viewModel: TagViewModel, flags: Int) {
            refresh(viewModel, flags)
        }
    }
}
