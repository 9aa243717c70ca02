/*
 * Adapts two kinds of editable lists to a RecyclerView, with the kind fixed once by the
 * constructor's viewType and not chosen per row. Type 0 shows TagModel items as chips, and tapping
 * a chip inserts that tag into a reply. Any other type shows pairs of text fields: the old value
 * comes from items and the new value from the parallel values list. The last row gets an add
 * button and every other row a remove button. Clicks go to ActionClickListener, which changes the
 * lists and refreshes this adapter.
 */
package app.ui.rules

import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatImageView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.Chip
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.TagModel
import com.prilavex.autoreply.widgets.SocialEditText
import androidx.core.content.ContextCompat as ContextHelper
import layouts.EditValueLayout
import layouts.SingleViewLayout
import java.util.ArrayList
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

class EditableListAdapter(val viewType: Int) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Must be assigned before the RecyclerView asks for the count. For pair rows it must have the
     * same length as values.
     */
    lateinit var items: ArrayList<Any?>
    /**
     * For pair rows this is an ArrayList of new values. For chip rows ActionClickListener reads it
     * as the AddEditRuleActivity.
     */
    var values: Any? = null

    /**
     * Both branches return items.size, so the count does not depend on the type.
     */
    override fun getItemCount(): Int {
        return when (viewType) {
            0 -> {
                items.size
            }
            else -> {
                items.size
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                (holder as EditablePlainHolder).let { plainHolder ->
                    val model = (items[position] as TagModel)
                    // The holder's own adapter is the click target, so mode 0 reaches values and
                    // the activity's tags through it.
                    val adapter = plainHolder.adapter
                    val binding = plainHolder.binding
                    (binding.chip as Chip).text = model.tagName()
                    (binding.chip as Chip).setOnClickListener(
                        ActionClickListener(
                            adapter,
                            position,
                            0
                        )
                    )
                }
            }
            else -> {
                (holder as EditableItemHolderAlt).let { altHolder ->
                    val binding = altHolder.binding
                    // The position is stored on the row view and on both fields below, so code
                    // that holds only a view can find its row.
                    holder.itemView.tag = position
                    // Example with three items: rows 0 and 1 get the remove icon and tag "remove",
                    // and row 2 gets the add icon and tag "add". ActionClickListener mode 1
                    // compares that tag without regard to case.
                    if (position == (items.size - 1))
                        (binding.btnDelete as AppCompatImageView).apply {
                            setImageDrawable(
                                ContextHelper.getDrawable(
                                    context,
                                    R.drawable.ic_add_symbol
                                )
                            )
                            tag = "add"
                        }
                    else
                        (binding.btnDelete as AppCompatImageView).apply {
                            setImageDrawable(
                                ContextHelper.getDrawable(
                                    context,
                                    R.drawable.ic_remove_round
                                )
                            )
                            tag = "remove"
                        }
                    val btnDelete = binding.btnDelete as AppCompatImageView
                    val etNew = binding.secondInput as SocialEditText
                    val etOld = binding.firstInput as SocialEditText
                    btnDelete.setOnClickListener(ActionClickListener(this, position, 1))
                    etOld.apply {
                        setText(items[position] as CharSequence?)
                    }
                    etNew.apply {
                        // values must have at least as many entries as items, or this index
                        // throws.
                        setText((values as ArrayList<*>)[position] as CharSequence?)
                    }
                    etOld.tag = position
                    etNew.tag = position
                    // Only the last row sets a selection in each field, at the length that a_2.t
                    // gives for that field.
                    if (position == (items.size - 1)) {
                        etOld.setSelection(android.support.v4.media.session.a_2.t(etOld).length)
                        etNew.setSelection(android.support.v4.media.session.a_2.t(etNew).length)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The branch follows this.viewType, not the viewType argument, so every row of one adapter
        // uses the same layout.
        when (this.viewType) {
            0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chip, parent, false)
                val chip: Chip? = ViewBindings.findChildViewById(view, R.id.chip)
                // A missing chip fails at creation, and the resource name goes into the exception
                // message.
                if (chip == null) {
                    val message = "Missing required view with ID: "
                        .plus(view.resources.getResourceName(R.id.chip))
                    throw NullPointerException(message)
                }
                val layout = view as LinearLayout
                return EditablePlainHolder(this, SingleViewLayout(12, layout, chip))
            }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.adapter_edit_value, parent, false)
                // id of the first child that is missing from the inflated layout
                var missingId = R.id.et_old
                val etOld: SocialEditText? = ViewBindings.findChildViewById(view, R.id.et_old)
                if (etOld != null) {
                    missingId = R.id.et_new
                    val etNew: SocialEditText? = ViewBindings.findChildViewById(view, R.id.et_new)
                    if (etNew != null) {
                        missingId = R.id.btn_delete
                        val btnDelete: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.btn_delete)
                        if (btnDelete != null) {
                            val layout = view as RelativeLayout
                            return EditableItemHolderAlt(
                                this,
                                EditValueLayout(layout, etOld, etNew, btnDelete)
                            )
                        }
                    }
                }
                val message = "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                throw NullPointerException(message)
            }
        }
    }

}
