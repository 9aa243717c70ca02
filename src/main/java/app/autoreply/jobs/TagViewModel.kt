package app.autoreply.jobs

import androidx.lifecycle.F_2
import androidx.lifecycle.I_2
import androidx.lifecycle.viewModelScope
import com.prilavex.autoreply.models.TagModel
import data.AutoReplyRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import state.ReadState
import state.SpreadsheetError

class TagViewModel(
    val repository: AutoReplyRepository
) : BaseViewModel() {

    val tagFlow = repository.dao.observeTags()
    private val _tagListState = I_2<Any?>()
    val tagListState: F_2<Any?> = _tagListState
    internal val _tagResult = I_2<Any?>()
    val tagResult: F_2<Any?> = _tagResult
    private val _selectionState = I_2<Any?>()
    val selectionState: F_2<Any?> = _selectionState
    private val _deleteResult = I_2<Any?>()
    val deleteResult: F_2<Any?> = _deleteResult
    private var loadJob: Job? = null

    fun refreshTags(withProgress: Boolean = false) {
        // Cancelling the previous load stops an older, slower query from posting its list after a
        // newer one.
        loadJob?.cancel()
        _tagListState.j(ReadState(withProgress, false))
        loadJob = viewModelScope.launch {
            val items = repository.dao.getAllTags()
            _tagListState.j(SpreadsheetError(items))
        }
    }

    fun saveTag(tag: TagModel) {
        viewModelScope.launch {
            repository.saveTag(tag)
            // Save completion is posted on deleteResult, as SpreadsheetError(true).
            _deleteResult.j(SpreadsheetError(true))
        }
    }

    fun deleteTag(tagModel: TagModel) {
        // ReadState is posted before the coroutine starts, so observers see it before the delete
        // runs.
        _deleteResult.j(ReadState(false, false))
        viewModelScope.launch {
            repository.deleteTag(tagModel)
            _deleteResult.j(SpreadsheetError(Unit))
            // This resets only the list and selection states; deleteResult keeps its value.
            clearResults()
        }
    }

    fun fetchCount(tag: TagModel) {
        viewModelScope.launch {
            val count = repository.dao.countForTag(tag)
            _deleteResult.j(SpreadsheetError(count))
            clearResults()
        }
    }

    fun clearResults() {
        _tagListState.j(null)
        _selectionState.j(null)
    }
}
