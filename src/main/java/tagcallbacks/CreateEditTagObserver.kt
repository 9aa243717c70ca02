/*
 * Turns each view-model state into updates on the editor's root layout: ReadState shows the
 * progress overlay, SpreadsheetError marks a finished step and carries its data, and
 * SpreadsheetSuccess carries the failure message as a string resource id. Each branch then clears
 * the view-model state it came from: event state for kinds 0 and 1, results for the rest.
 */
package tagcallbacks

import androidx.lifecycle.Observer
import com.prilavex.autoreply.models.TagModel
import com.prilavex.autoreply.ui.tags.CreateEditTagFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import events.RefreshStatusEvent
import org.greenrobot.eventbus.EventBus
import state.ReadState
import state.SpreadsheetError
import state.SpreadsheetSuccess
import com.prilavex.autoreply.R

/**
 * Observers of the tag editor: kind 0 the tag fetched for editing, kind 1 the end of the save,
 * any other kind a failure message.
 */
class CreateEditTagObserver(val fragment: CreateEditTagFragment, val kind: Int) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        // Null values return at once, skipping the view-model clearing too.
        if (value == null) return
        val binding = fragment.binding
        // With no binding the layout is null too, and every UI call below is skipped by the safe
        // calls.
        val layout = binding?.root as AutoReplyConstraintLayout?
        when (kind) {
            0 -> {
                when (value) {
                    is ReadState -> layout?.showProgress()
                    is SpreadsheetError -> {
                        layout?.hideProgress()
                        val tag = value.data as TagModel?
                        if (tag != null) {
                            // Kept on the fragment as the tag being edited; a null payload leaves
                            // the fields and tagModel untouched.
                            fragment.tagModel = tag
                            binding?.tagNameInput?.setText(tag.tagTitle)
                            binding?.tagDescriptionInput?.setText(tag.message)
                        }
                    }
                }
                fragment.getViewModel().clearEventState()
            }
            1 -> {
                when (value) {
                    is ReadState -> layout?.showProgress()
                    is SpreadsheetError -> {
                        layout?.hideProgress()
                        EventBus.getDefault().post(RefreshStatusEvent("refreshTagWeb"))
                        // Past the ads gate, ActionCallback kind 4 shows the "saved" message; closing
                        // it returns to the list (TagDialogDismissListener).
                        fragment.actionHandler().execute(fragment.requireActivity(), 0, fragment.dismissHandler)
                    }
                }
                fragment.getViewModel().clearEventState()
            }
            else -> {
                if (value is SpreadsheetSuccess) {
                    layout?.hideProgress()
                    // The message is a string resource id, resolved through the fragment before
                    // display.
                    AutoReplyConstraintLayout.showMessage(layout, fragment.getString(value.message), true, R.color.red, 6)
                }
                fragment.getViewModel().clearResults()
            }
        }
    }
}
