/*
 * Click handlers for the menu-reply screens and their two edit dialogs, one entry point per
 * screen, each switching on the clicked view's id. Rows carry their MenuReplyModel in the view's
 * tag, and the handlers read it to know which item was hit. Changes go through each screen's view
 * model, screens open through navigate, and deletions go through confirmDelete with a
 * DialogActionClickListener. The shared helpers below check required text and collect the editor's
 * items.
 */
package app.ui.clicks

import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.autoreply.adapters.MenuEditorAdapter
import app.autoreply.callbacks.DialogActionClickListener
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.ui.menureply.CreateMenuReplyFragment
import com.prilavex.autoreply.ui.menureply.CreateSubMenuReplyFragment
import com.prilavex.autoreply.ui.menureply.MenuReplyDetailFragment
import com.prilavex.autoreply.ui.menureply.MenuReplyFragment
import com.prilavex.autoreply.ui.menureply.dialog.CreateSubMenuMessageDialogFragment
import com.prilavex.autoreply.ui.menureply.dialog.EditMenuMessageDialogFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import events.RefreshStatusEvent
import org.greenrobot.eventbus.EventBus

/** What the buttons of the menu-reply screens do (ClickDispatcher kinds 0 to 6). */
object MenuReplyClicks {

    // Buttons of the menu screens (pinned ids).
    private const val ADD_ITEM = R.id.material_button_0111
    private const val SAVE_ITEMS = R.id.floating_action_button_024c
    private const val ADD_MENU = R.id.floating_action_button_0246
    private const val MENU_SWITCH = R.id.switch_material_042d
    private const val OPEN_ITEM = R.id.material_button_0117
    private const val FIRST_BUTTON = R.id.app_compat_image_button_0119
    private const val SECOND_BUTTON = R.id.app_compat_image_button_011d
    /**
     * Both edit dialogs treat this id as their save button.
     */
    private const val DIALOG_SAVE = R.id.menu_action_delete
    private const val DIALOG_CANCEL = R.id.cancel_button

    /** Kind 4: the menu list (add, menu mode switch, and the rows of ItemListAdapter mode 0). */
    fun onMenuList(fragment: MenuReplyFragment, view: View) {
        when (view.id) {
            ADD_MENU -> navigate(fragment, R.id.createMenuReplyFragment, null)
            MENU_SWITCH -> {
                // A SwitchMaterial has already toggled when the click arrives, so isChecked is the
                // new state. The refresh event is posted only after the change has been applied.
                fragment.setMenuReplyEnabled((view as SwitchMaterial).isChecked)
                EventBus.getDefault().post(RefreshStatusEvent("refreshActiveStatusWeb"))
            }
            else -> {
                // Any other id needs a row tag holding a MenuReplyModel. Without one, the click is
                // ignored.
                val model = view.tag as? MenuReplyModel ?: return
                val viewModel = fragment.viewModel
                when (view.id) {
                    // Flips the item's stored active flag.
                    R.id.item_active_button -> viewModel.setMenuReplyActive(model, !model.isActive)
                    // The copy button opens the title editor, because title is true.
                    R.id.item_copy_button -> editMenuText(fragment, model, true)
                    // Kind 1 of DialogActionClickListener is the list's delete, and it runs only
                    // on OK.
                    R.id.item_delete_button -> confirmDelete(fragment, R.string.delete_menu_confirm, DialogActionClickListener(fragment, model, 1))
                    else -> navigate(fragment, R.id.menuReplyDetailFragment, Bundle().apply {
                        putString("arg_menu_reply_id", model.id)
                    })
                }
            }
        }
    }

    /** Kind 0: a new root menu (its message and its items). */
    fun onCreateMenu(fragment: CreateMenuReplyFragment, view: View) {
        // With no adapter, neither button does anything.
        val adapter = fragment.adapter ?: return
        when (view.id) {
            // New items take the new menu's own id as parent and its rootId as root.
            ADD_ITEM -> addItem(adapter, fragment.model.id, fragment.model.rootId)
            SAVE_ITEMS -> {
                val binding = fragment.binding ?: return
                // Stops with the input error shown when the message is blank.
                val message = requiredText(fragment, binding.messageInput, binding.textLayout) ?: return
                val items = itemsOf(adapter)
                // Blank-titled items are already filtered out, so a list made only of blank rows
                // counts as empty.
                if (items.isEmpty()) {
                    AutoReplyConstraintLayout.showMessage(binding.root, fragment.getString(R.string.err_menu_item_empty), true, R.color.red, 6)
                    return
                }
                // A root menu is its own parent and root, and its title is the same text as its
                // message.
                val model = fragment.model
                model.title = message
                model.message = message
                model.parentId = model.id
                model.rootId = model.id
                fragment.viewModel.saveMenuReply(model, items)
            }
        }
    }

    /** Kind 1: new items under an existing menu item, and that item's message. */
    fun onCreateSubMenu(fragment: CreateSubMenuReplyFragment, view: View) {
        val adapter = fragment.adapter ?: return
        when (view.id) {
            // Items added here hang under the item being expanded (menuIdArg) and keep its root.
            ADD_ITEM -> addItem(adapter, fragment.menuIdArg, fragment.rootIdArg)
            SAVE_ITEMS -> {
                val binding = fragment.binding ?: return
                val parent = fragment.model ?: return
                val message = fragment.replyText.trim()
                // A blank new message is accepted only when the parent already has one. Blank
                // input over an existing message keeps the old text, while blank over blank shows
                // the error.
                if (message.isEmpty() && parent.message.isEmpty()) {
                    binding.textLayout.error = fragment.getString(R.string.err_menu_message_empty)
                    return
                }
                val items = itemsOf(adapter)
                if (items.isEmpty()) {
                    AutoReplyConstraintLayout.showMessage(binding.root, fragment.getString(R.string.err_menu_item_empty), true, R.color.red, 6)
                    return
                }
                // Only a non-blank message replaces the parent's.
                if (message.isNotEmpty()) parent.message = message
                fragment.viewModel.saveMenuReply(parent, items)
            }
        }
    }

    /**
     * Kind 3: the detail of a menu item. Its header edits the message it shows or deletes the
     * item; a child row opens the child, edits its title or deletes it; the footer adds items.
     */
    fun onMenuDetail(fragment: MenuReplyDetailFragment, view: View) {
        val current = fragment.model ?: return
        val viewModel = fragment.viewModel
        // The footer button needs no tag: it opens the current item itself with the flag true.
        if (view.id == ADD_ITEM) {
            viewModel.openMenuReply(current, true)
            return
        }
        val model = view.tag as? MenuReplyModel ?: return
        // The header row carries the current model and child rows carry their own, so matching ids
        // identify the header.
        val isHeader = model.id == current.id
        when (view.id) {
            OPEN_ITEM -> viewModel.openMenuReply(model, false)
            // On the header this edits the message (title false); on a child row it edits the
            // title (title true).
            FIRST_BUTTON -> editMenuText(fragment, model, !isHeader)
            // Kind 0 of DialogActionClickListener is the detail screen's delete.
            SECOND_BUTTON -> confirmDelete(fragment, R.string.delete_menu_confirm, DialogActionClickListener(fragment, model, 0))
        }
    }

    /** Kind 5: the dialog that sets a menu item's message. */
    fun onMessageDialog(dialog: CreateSubMenuMessageDialogFragment, view: View) {
        when (view.id) {
            // dismissAllowingStateLoss also works after the host's state has been saved.
            DIALOG_CANCEL -> dialog.dismissAllowingStateLoss()
            DIALOG_SAVE -> {
                val binding = dialog.viewBinding ?: return
                val model = dialog.menuReply ?: return
                // With blank input the return happens before the assignment, so the model keeps
                // its old message and the error shows.
                model.message = requiredText(dialog, binding.editTextInput, binding.inputLayout) ?: return
                dialog.getViewModel().updateMenuReply(model)
            }
        }
    }

    /** Kind 6: the dialog that edits a menu item's title (isEditTitle) or message. */
    fun onEditDialog(dialog: EditMenuMessageDialogFragment, view: View) {
        when (view.id) {
            DIALOG_CANCEL -> dialog.dismissAllowingStateLoss()
            DIALOG_SAVE -> {
                val binding = dialog.viewBinding ?: return
                val model = dialog.menuReply ?: return
                val text = requiredText(dialog, binding.editTextInput, binding.inputLayout) ?: return
                // The same dialog layout serves both fields, and isEditTitle picks which one the
                // text replaces.
                if (dialog.isEditTitle) model.title = text else model.message = text
                dialog.getViewModel().updateMenuReply(model)
            }
        }
    }

    private fun addItem(adapter: MenuEditorAdapter, parentId: String, rootId: String) {
        val item = MenuReplyModel()
        item.parentId = parentId
        item.rootId = rootId
        // Appends a blank item and notifies its index: with 3 items, the new one is at index 3.
        // Blank items are dropped again by itemsOf on save.
        adapter.items.add(item)
        adapter.notifyItemInserted(adapter.items.size - 1)
        adapter.publishSummary()
    }

    /** The trimmed text of [input], or null (with [layout] showing the empty-message error) when it is empty. */
    private fun requiredText(fragment: Fragment, input: TextInputEditText, layout: TextInputLayout): String? {
        val text = input.text?.toString()?.trim().orEmpty()
        if (text.isEmpty()) layout.error = fragment.getString(R.string.err_menu_message_empty)
        // ifEmpty turns blank input into null so callers can stop with ?: return.
        return text.ifEmpty { null }
    }

    /**
     * Keeps only MenuReplyModel entries with a non-blank title. For example, items titled "A", ""
     * and " " save only "A".
     */
    private fun itemsOf(adapter: MenuEditorAdapter): List<MenuReplyModel> =
        adapter.items.filterIsInstance<MenuReplyModel>().filter { it.title.trim().isNotEmpty() }

    /**
     * title true opens the title editor and false opens the message dialog. Both receive the item
     * id and the flag.
     */
    private fun editMenuText(fragment: Fragment, model: MenuReplyModel, title: Boolean) {
        val args = Bundle().apply {
            putString("arg_menu_reply_id", model.id)
            putBoolean("arg_is_edit_title", title)
        }
        if (title) navigate(fragment, R.id.editMenuMessageDialogFragment, args)
        else navigate(fragment, R.id.createSubMenuMessageDialogFragment, args)
    }

    /** Asks before deleting; [onOk] runs on the confirm button (menus: DialogActionClickListener kind 0 detail, 1 list). */
    internal fun confirmDelete(fragment: Fragment, message: Int, onOk: DialogInterface.OnClickListener) {
        // Cancel only closes the dialog, while OK runs onOk.
        MaterialAlertDialogBuilder(fragment.requireContext())
            .setTitle(R.string.delete_confirm_title)
            .setMessage(message)
            .setNegativeButton(android.R.string.cancel, null)
            .setPositiveButton(android.R.string.ok, onOk)
            .show()
    }

    /**
     * Every handler here opens screens and dialogs through this, and args may be null.
     */
    internal fun navigate(fragment: Fragment, destination: Int, args: Bundle?) {
        try {
            NavHostFragment.findNavController(fragment).navigate(destination, args)
        } catch (e: Exception) {
            // Not inside the navigation host (or the destination is unknown): nothing to open.
        }
    }
}
