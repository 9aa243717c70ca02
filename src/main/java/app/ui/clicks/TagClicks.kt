/*
 * Handles the tags list and the tag editor. The list's add button opens CreateEditTagFragment with
 * ARG_TAG_ID 0L, while a row opens it with its own tag's id. Row buttons act on the TagModel held
 * in the view's tag through the fragment's view model. The editor checks both fields, normalizes
 * the name and saves through the view model, reusing the fragment's tagModel when one is loaded.
 */
package app.ui.clicks

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.os.Bundle
import android.view.View
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.TagModel
import com.prilavex.autoreply.ui.tags.CreateEditTagFragment
import com.prilavex.autoreply.ui.tags.TagsFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/** What the tag screens do (ClickDispatcher kinds 17 and 18). */
object TagClicks {

    private const val ADD_TAG = R.id.floating_action_button_0249
    private const val SAVE = R.id.menu_action_delete
    private const val CANCEL = R.id.cancel_button

    /** Kind 18: the tags list (add, and the rows of ItemListAdapter mode 2). */
    fun onTagsList(fragment: TagsFragment, view: View) {
        if (view.id == ADD_TAG) {
            MenuReplyClicks.navigate(fragment, R.id.createEditTagFragment, Bundle().apply { putLong("ARG_TAG_ID", 0L) })
            return
        }
        // Views without a TagModel tag are ignored.
        val tag = view.tag as? TagModel ?: return
        val viewModel = fragment.getViewModel()
        when (view.id) {
            R.id.item_active_button -> viewModel.setTagActive(tag, !tag.isActive)
            // Copies the tag's name, ready to paste into a reply.
            R.id.item_copy_button -> {
                val clipboard = fragment.requireContext().getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                // The clip's label and text are both the tag title, and the title is also shown as
                // a green message.
                clipboard.setPrimaryClip(ClipData.newPlainText(tag.tagTitle, tag.tagTitle))
                AutoReplyConstraintLayout.showMessage(fragment.binding?.tagsLayout, tag.tagTitle, false, R.color.green, 6)
            }
            R.id.item_delete_button -> MenuReplyClicks.confirmDelete(fragment, R.string.delete_tag_confirm) { _, _ -> viewModel.deleteTag(tag) }
            else -> MenuReplyClicks.navigate(fragment, R.id.createEditTagFragment, Bundle().apply { putLong("ARG_TAG_ID", tag.id) })
        }
    }

    /** Kind 17: save or leave the tag editor. */
    fun onTagEditor(fragment: CreateEditTagFragment, view: View) {
        when (view.id) {
            CANCEL -> fragment.requireActivity().onBackPressedDispatcher.onBackPressed()
            SAVE -> {
                val binding = fragment.binding ?: return
                // Spaces become underscores so the name stays one word: "my tag" becomes "my_tag"
                // and, below, "#my_tag".
                var title = binding.tagNameInput.text?.toString()?.trim().orEmpty().replace(" ", "_")
                val message = binding.tagDescriptionInput.text?.toString()?.trim().orEmpty()
                // A name that is only "#" is rejected like an empty one. Each failed check sets
                // the field's error and returns without saving.
                if (title.isEmpty() || title == "#") {
                    binding.tagNameLayout.error = fragment.getString(R.string.err_tag_title_empty)
                    return
                }
                if (message.isEmpty()) {
                    binding.tagDescriptionLayout.error = fragment.getString(R.string.err_tag_message_empty)
                    return
                }
                // A tag is written in replies as #Name.
                if (!title.startsWith("#")) title = "#$title"
                // An existing tagModel is updated in place, so editing keeps its id. The object is
                // stored back so that a second save reuses it.
                val tag = fragment.tagModel ?: TagModel()
                tag.tagTitle = title
                tag.message = message
                fragment.tagModel = tag
                fragment.getViewModel().saveTag(tag)
            }
        }
    }
}
