/*
 * Handles taps on rows of the rule-editing lists, where mode decides how target is cast and what
 * changes. Mode 0 inserts a tag's name into the reply message that is currently selected. Modes 1,
 * 2 and any other value add an empty row when the tapped view's tag is "add", and otherwise remove
 * the row at position. Each branch casts target to one fixed adapter type, so a mode paired with a
 * different adapter throws ClassCastException on click.
 */
package app.ui.rules

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.prilavex.autoreply.models.TagModel
import com.prilavex.autoreply.ui.AddEditRuleActivity
import com.prilavex.autoreply.widgets.SocialEditText
import databinding.AddEditRuleBinding as ActivityAddEditRuleBinding
import com.prilavex.autoreply.ui.replies

class ActionClickListener(val target: RecyclerView.Adapter<*>, val position: Int, val mode: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> {
                // For chip rows the adapter's values must hold the AddEditRuleActivity, and
                // position indexes that activity's tags list.
                val adapter = target as EditableListAdapter
                val search = position
                val activity = adapter.values as AddEditRuleActivity
                try {
                    val message = activity.tags[search] as TagModel
                    activity.replyMessagesAdapter?.selectedPosition?.let {
                        // If a ReplyMessageHolder is bound at the selected position, the reply's
                        // field is on screen, so the text goes in at its cursor. Otherwise the
                        // rule's stored reply string is edited and that row is rebound.
                        if ((activity.binding as ActivityAddEditRuleBinding).rvReplyMessages.findViewHolderForAdapterPosition(
                                it
                            ) is ReplyMessageHolder) {
                        (((activity.binding as ActivityAddEditRuleBinding).rvReplyMessages.findViewHolderForAdapterPosition(
                            it
                        ) as ReplyMessageHolder).binding.edtReplyMessage as SocialEditText).let { t ->
                            var i: Int = t.selectionEnd
                            val model: String = " ".plus(message.tagName().toString())
                            // selectionEnd is -1 when the field has no selection, so it is clamped
                            // to 0 and the tag goes in at the start.
                            if (i < 0) i = 0
                            t.text?.insert(i, model)
                        }
                    }else{
                        // A space joins the old reply and the tag name. For example, reply "Hi"
                        // and tag name "name" become "Hi name".
                        activity.rule.replies[it] = "${activity.rule.replies[it]} ${message.tagName()}"
                        activity.replyMessagesAdapter?.notifyItemChanged(it)
                    }
                    }


                } catch (e: Exception) {
                }
            }
            1 -> {
                val adapter = target as EditableListAdapter
                val search = position
                if (view.tag.toString().equals("add", true)) {
                    // Both lists grow or shrink together, so row i always has an old value in
                    // items and a new value in values at the same index.
                    adapter.items.add("")
                    (adapter.values as ArrayList<String>).add("")
                } else {
                    try {
                        adapter.items.removeAt(search)
                        (adapter.values as ArrayList<String>).removeAt(search)
                    } catch (e: Exception) {
                    }
                }
                // A full refresh is needed because positions after the change shift and the add
                // icon must move to the new last row.
                adapter.notifyDataSetChanged()
            }
            2 -> {
                val adapter = target as EditableStringList
                if (view.tag.toString().equals("add", true)) {
                    adapter.items.add("")
                } else {
                    adapter.items.removeAt(position)
                }
                adapter.notifyDataSetChanged()
            }
            else -> {
                val adapter = target as EditableStringListAlt
                if (view.tag.toString().equals("add", true)) {
                    adapter.items.add("")
                } else {
                    adapter.items.removeAt(position)
                }
                adapter.notifyDataSetChanged()
            }
        }
    }
}
