/*
 * Loads and changes menu-reply trees through the repository in viewModelScope and reports each
 * step on its own LiveData. After every store it broadcasts MenuRepliesChanged, so all live
 * instances reload through reloadAfterChange. openMenuId ties an instance to one item:
 * setMenuReplyId and loadMenuReply set it, and the reload re-reads that item and its children.
 * loadJob and menuReplyJob keep only the newest list load or detail load running. Observers must
 * clear one-shot states with clearState or clearEventState after handling them, or a returning
 * view receives the old value again.
 */
package app.autoreply.jobs

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.autoreply.dao.AutoReplyRepository
import com.prilavex.autoreply.models.MenuReplyModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import state.ReadState
import state.SpreadsheetError

/**
 * View model of the menu-reply screens (list, create, create sub-menu, detail and the two message
 * dialogs). A menu is a tree of menureply rows: a root has parentId == id, a child points at its
 * parent and at the root of its tree.
 *
 * The states hold the app's state family: ReadState while loading, SpreadsheetError(data) with the
 * result, SpreadsheetSuccess(message id) on failure, and null once an observer consumed the value.
 */
class MenuReplyViewModel(val repository: AutoReplyRepository) : BaseViewModel() {

    /** Root menus shown by MenuReplyFragment: ReadState, then SpreadsheetError(list of roots). */
    @JvmField
    val itemsLiveData = MutableLiveData<Any?>()

    /** Result of a save, delete or switch of menu items: SpreadsheetError(Unit) when done. */
    @JvmField
    val repliesLiveData = MutableLiveData<Any?>()

    /** The menu item set by [setMenuReplyId] or [loadMenuReply]: SpreadsheetError(model). */
    @JvmField
    val titleLiveData = MutableLiveData<Any?>()

    /** The menu item a message dialog edits: SpreadsheetError(model). */
    @JvmField
    val menuReplyLiveData = MutableLiveData<Any?>()

    /** Result of a dialog save: SpreadsheetError(model) when stored. */
    @JvmField
    val resultLiveData = MutableLiveData<Any?>()

    /** Children of the menu item shown by MenuReplyDetailFragment: ReadState, then the list. */
    @JvmField
    val messageLiveData = MutableLiveData<Any?>()

    /** A navigation request of the detail screen: Triple(menuId, rootId, isNewSubMenu). */
    @JvmField
    val statusLiveData = MutableLiveData<Any?>()

    /** Results an EventCollector hands over from a collected flow: kind 0, 1 and the rest. */
    @JvmField
    val sheetResult = MutableLiveData<Any?>()

    @JvmField
    val importResult = MutableLiveData<Any?>()

    @JvmField
    val exportResult = MutableLiveData<Any?>()

    /**
     * Lets loadMenuReply cancel a detail load that is still running before it starts the next one.
     */
    var menuReplyJob: Job? = null
    /**
     * Lets refreshMenuReplies cancel the previous root-list load.
     */
    var loadJob: Job? = null

    /** Id of the menu item the current screen works on ("" for none). */
    var openMenuId: String = ""

    init {
        // Every screen has its own instance; a change made on one screen reloads the others.
        EventBus.getDefault().register(this)
    }

    /**
     * Must pair with the registration in init. Without it, EventBus keeps delivering events to a
     * cleared view model and keeps holding it.
     */
    override fun onCleared() {
        EventBus.getDefault().unregister(this)
        super.onCleared()
    }

    /** A menu item was stored or deleted (by any instance). */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMenuRepliesChanged(event: MenuRepliesChanged) {
        // The subscriber runs on the main thread, so the repository reads go into a coroutine and
        // the handler returns at once.
        viewModelScope.launch { reloadAfterChange() }
    }

    /** Loads the root menus once, with the full-screen loader. */
    fun loadMenuReplies() {
        // Passing 1 sets bit 0, so refresh passes refreshing = false and the full-screen loader
        // shows.
        refresh(this, 1)
    }

    /**
     * Reloads the root menus. [refreshing] true shows the pull-to-refresh spinner instead of the
     * full loader. A load still running is cancelled first.
     */
    fun refreshMenuReplies(refreshing: Boolean) {
        // Cancelled first, so an older, slower load cannot post its list after this one.
        loadJob?.cancel()
        // The first ReadState flag picks the spinner (true) or the full loader (false).
        itemsLiveData.postValue(ReadState(refreshing, false))
        loadJob = viewModelScope.launch {
            val roots = repository.getRootMenuReplies()
            // The roots are copied into a fresh ArrayList before posting.
            itemsLiveData.postValue(SpreadsheetError(ArrayList<Any?>(roots)))
        }
    }

    /** Sets the menu item the screen works on and posts it to [titleLiveData]. */
    fun setMenuReplyId(menuId: String) {
        // Set before the lookup, so a change broadcast while the lookup runs already reloads this
        // item.
        openMenuId = menuId
        viewModelScope.launch {
            val model = repository.findMenuReply(menuId)
            // An id with no stored item posts nothing, and titleLiveData keeps whatever it last
            // held.
            if (model != null) titleLiveData.postValue(SpreadsheetError(model))
        }
    }

    /**
     * Loads the menu item [menuId] (to [titleLiveData] and [menuReplyLiveData]) and its children
     * (to [messageLiveData]).
     */
    fun loadMenuReply(menuId: String) {
        openMenuId = menuId
        // The children list shows its loader until this job posts the children.
        messageLiveData.postValue(ReadState(false, false))
        // Cancelled so that opening another item quickly cannot let the old item's children post
        // last.
        menuReplyJob?.cancel()
        menuReplyJob = viewModelScope.launch {
            val model = repository.findMenuReply(menuId)
            if (model != null) {
                titleLiveData.postValue(SpreadsheetError(model))
                menuReplyLiveData.postValue(SpreadsheetError(model))
            }
            // The children are read even when the item itself was not found.
            val children = repository.getSubMenuReplies(menuId)
            messageLiveData.postValue(SpreadsheetError(ArrayList<Any?>(children)))
        }
    }

    /**
     * Stores [parent] and its new [children] (items with an empty title are dropped). The parent
     * is a new root on the create screen, or an existing item whose message changed on the
     * sub-menu screen. Children go after the ones already stored.
     */
    fun saveMenuReply(parent: MenuReplyModel, children: List<MenuReplyModel>) {
        // The ReadState marks the save as running until SpreadsheetError(Unit) replaces it.
        repliesLiveData.postValue(ReadState(false, false))
        viewModelScope.launch {
            // The parent is stored first, so the children stored below point at a stored parent.
            repository.saveMenuReply(parent)
            val stored = repository.getSubMenuReplies(parent.id)
            // Numbering starts after the highest position already under the parent, or at 0 when
            // the parent has no children.
            var position = (stored.maxOfOrNull { it.position } ?: 0L)
            val items = ArrayList<MenuReplyModel>()
            for (child in children) {
                // Titles that are blank or only whitespace are dropped and take no position.
                if (child.title.trim().isEmpty()) continue
                child.title = child.title.trim()
                child.parentId = parent.id
                // The parent's rootId is used when set; otherwise the parent's own id, which is
                // how a new root without a rootId passes itself on.
                if (child.rootId.isEmpty()) child.rootId = parent.rootId.ifEmpty { parent.id }
                // Each kept child goes at least one past the previous position, or keeps a higher
                // position it already has. Example: stored children at 1, 2 and 5, new ones at 0,
                // 9 and 0 become 6, 9 and 10.
                position = maxOf(position + 1, child.position)
                child.position = position
                items.add(child)
            }
            // Skipped when every child was dropped, so only the parent is stored.
            if (items.isNotEmpty()) repository.saveMessages(items)
            // Done is posted before the broadcast; every instance, this one too, then reloads.
            repliesLiveData.postValue(SpreadsheetError(Unit))
            EventBus.getDefault().post(MenuRepliesChanged)
        }
    }

    /** Stores an edited menu item (title or message from the edit dialog). */
    fun updateMenuReply(model: MenuReplyModel) {
        // Unlike saveMenuReply, this posts the stored model to resultLiveData, which the dialog
        // screens read.
        viewModelScope.launch {
            repository.saveMenuReply(model)
            resultLiveData.postValue(SpreadsheetError(model))
            EventBus.getDefault().post(MenuRepliesChanged)
        }
    }

    /** Switches a menu item on or off. */
    fun setMenuReplyActive(model: MenuReplyModel, active: Boolean) {
        viewModelScope.launch {
            // The caller's model is changed in place before it is stored, so the caller's object
            // already shows the new state.
            model.isActive = active
            repository.saveMenuReply(model)
            repliesLiveData.postValue(SpreadsheetError(Unit))
            EventBus.getDefault().post(MenuRepliesChanged)
        }
    }

    /**
     * Asks the detail screen to open the sub-menu editor of [model]: [newSubMenu] true adds items
     * under it, false opens its own detail.
     */
    fun openMenuReply(model: MenuReplyModel, newSubMenu: Boolean) {
        // The detail screen's observer reads the request as a Triple (first, second, third).
        statusLiveData.setValue(Triple(model.id, model.rootId.ifEmpty { model.id }, newSubMenu))
    }

    /** Reloads what the open screens show after a change. */
    private suspend fun reloadAfterChange() {
        // Posted even while no screen observes: the list screen gets it when its view returns.
        itemsLiveData.postValue(SpreadsheetError(ArrayList<Any?>(repository.getRootMenuReplies())))
        // Only when a screen has an item open; "" means no item is open.
        if (openMenuId.isNotEmpty()) {
            val model = repository.findMenuReply(openMenuId)
            // These are the same posts as loadMenuReply but without a ReadState, so an open detail
            // screen updates without showing its loader.
            if (model != null) titleLiveData.postValue(SpreadsheetError(model))
            messageLiveData.postValue(SpreadsheetError(ArrayList<Any?>(repository.getSubMenuReplies(openMenuId))))
        }
    }

    /** Consumes the list states once an observer handled them. */
    fun clearState() {
        // Uses setValue, so this must be called on the main thread, where observers run.
        itemsLiveData.setValue(null)
        repliesLiveData.setValue(null)
    }

    /** Consumes the one-shot states of the detail, sub-menu and dialog screens. */
    fun clearEventState() {
        // menuReplyLiveData and messageLiveData are not cleared here, so they keep the last item
        // and its children.
        titleLiveData.setValue(null)
        statusLiveData.setValue(null)
        resultLiveData.setValue(null)
    }

    companion object {
        /** Reloads the root menus; bit 0 of [flags] set shows the full loader instead of the spinner. */
        @JvmStatic
        fun refresh(viewModel: MenuReplyViewModel, flags: Int) {
            // Flags 1 gives (1 and 1) == 1, so refreshing is false and the full loader shows.
            // Flags 0 or 2 give 0, so the spinner shows.
            viewModel.refreshMenuReplies((flags and 1) == 0)
        }
    }
}

/** Posted after a menu item was stored or deleted; the open menu screens reload. */
object MenuRepliesChanged
