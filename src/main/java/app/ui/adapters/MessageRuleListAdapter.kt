/*
 * Shows message rules as RecyclerView rows and supports searching them. onCreateViewHolder
 * inflates a rule row, checks that each required child view exists, and wraps the kept views in a
 * MessageRuleBinding held by a MessageRuleViewHolder. onBindViewHolder then fills that binding
 * from the model at the same position in messageRules. The selectedIds list decides which rows
 * show the selected check, so a change to it only appears once those rows are bound again.
 */
package app.ui.adapters

import android.view.View
import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.adapters.SearchFilter
import app.autoreply.callbacks.ClickDispatcher
import app.autoreply.rulestore.MiscHelpers
import databinding.MessageRuleBinding
import app.ui.base.BaseItemAdapter
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

/**
 * selectedIds is kept as the same list object the caller passes in, so the caller and the adapter
 * share it.
 */
class MessageRuleListAdapter constructor(
	val selectedIds: ArrayList<Int>,
) : BaseItemAdapter<MessageRuleModel>(ArrayList(), true), Filterable {

    /**
     * Reads the base adapter's itemList on every access; binding looks up rule rows by position
     * through it.
     */
    val messageRules: ArrayList<MessageRuleModel> get() = itemList

    val clickListener = ClickDispatcher(this, 28)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            // View type 101 is built by the base adapter; every other type becomes a message rule
            // row.
            101 -> { super.onCreateViewHolder(parent, viewType) }
            else -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_message_rule, parent, false)
                // The row's root must be a ConstraintLayout, otherwise this cast throws before any
                // child is checked.
                val layout = view as ConstraintLayout
                // id of the first required child view that could not be found
                var missingId = R.id.img_active
                // ruleHolder stays null unless every lookup below succeeds. If selected_check is
                // absent, the chain stops with missingId already set to R.id.selected_check.
                var ruleHolder: RecyclerView.ViewHolder? = null
                val activeToggle = ViewBindings.findChildViewById(view, R.id.img_active) as AppCompatImageView?
                if (activeToggle != null) {
                    missingId = R.id.selected_check
                    val selectedCheck = ViewBindings.findChildViewById(view, R.id.selected_check) as AppCompatImageView?
                    if (selectedCheck != null) {
                        missingId = R.id.image_view_02d0
                        // This child, like the others tested only with != null, must exist in the
                        // layout but is not kept in the binding.
                        if ((ViewBindings.findChildViewById(view, R.id.image_view_02d0) as ImageView?) != null) {
                            missingId = R.id.group_manual
                            val replyGroup = ViewBindings.findChildViewById(view, R.id.group_manual) as Group?
                            if (replyGroup != null) {
                                missingId = R.id.group_sheet
                                val spreadsheetGroup = ViewBindings.findChildViewById(view, R.id.group_sheet) as Group?
                                if (spreadsheetGroup != null) {
                                    missingId = R.id.tv_incoming
                                    val patternText = ViewBindings.findChildViewById(view, R.id.tv_incoming) as AppCompatTextView?
                                    if (patternText != null) {
                                        missingId = R.id.app_compat_text_view_052f
                                        if ((ViewBindings.findChildViewById(view, R.id.app_compat_text_view_052f) as AppCompatTextView?) != null) {
                                            missingId = R.id.tv_replies
                                            val replyText = ViewBindings.findChildViewById(view, R.id.tv_replies) as AppCompatTextView?
                                            if (replyText != null) {
                                                missingId = R.id.material_text_view_0539
                                                if ((ViewBindings.findChildViewById(view, R.id.material_text_view_0539) as AppCompatTextView?) != null) {
                                                    missingId = R.id.tv_title
                                                    val labelText = ViewBindings.findChildViewById(view, R.id.tv_title) as AppCompatTextView?
                                                    if (labelText != null) {
                                                        missingId = R.id.app_compat_text_view_0549
                                                        if ((ViewBindings.findChildViewById(view, R.id.app_compat_text_view_0549) as AppCompatTextView?) != null) {
                                                            val binding = MessageRuleBinding(
                                                                layout, layout, activeToggle, selectedCheck, replyGroup,
                                                                spreadsheetGroup, patternText, replyText, labelText
                                                            )
                                                            ruleHolder = MessageRuleViewHolder(this, binding)
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                // Null here means the chain stopped early; getResourceName turns missingId into
                // the readable name used in the message.
                ruleHolder
                    ?: throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(missingId)
                    )
            }
        }

    /**
     * Only MessageRuleViewHolder rows are filled here; other holders, such as those for view type
     * 101, get nothing from this method.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is MessageRuleViewHolder -> {
                    // The position must lie inside messageRules or the lookup throws; a null entry
                    // at that position leaves the row unchanged.
                    messageRules[position]?.let {
                        holder.adapter.apply {
                            holder.binding.apply {
                                root.tag = it
                                // A non-empty receivedPatterns list takes precedence over the
                                // single receivedPattern. For example, ["hi", "hello"] shows as
                                // "hi, hello", while a null or empty list shows receivedPattern.
                                patternText.text = when {
                                    it.receivedPatterns.orEmpty().size > 0 -> {
                                        it.receivedPatterns.orEmpty().joinToString(separator = ", ")
                                    }
                                    else -> it.receivedPattern
                                }
                                // An empty ruleLabel falls back to the text MiscHelpers.concatLong
                                // builds from "#" and the rule id.
                                labelText.text =
                                    if (!it.ruleLabel.isEmpty()) it.ruleLabel else MiscHelpers.concatLong("#", it.id)
                                replyText.text =
                                    it.replyMessages.orEmpty().joinToString(separator = ", ")
                                activeToggle.isSelected = it.active
                                // The rule id is converted to Int because selectedIds holds Int
                                // values.
                                selectedCheck.isSelected = selectedIds.contains(it.id.toInt())
                                // Spreadsheet rules hide the reply group and show the spreadsheet
                                // group. INVISIBLE keeps the hidden group's space, unlike GONE, so
                                // both kinds of row keep the same layout.
                                if (it.spreadsheetEnabled) {
                                    replyGroup.visibility = View.INVISIBLE
                                    spreadsheetGroup.visibility = View.VISIBLE
                                } else {
                                    replyGroup.visibility = View.VISIBLE
                                    spreadsheetGroup.visibility = View.INVISIBLE
                                }
                            }
                        }
                    }
            }
        }
    }

    /**
     * One filter instance is created with the adapter and returned by every getFilter call.
     */
    private val filter = SearchFilter(this, 5)

    override fun getFilter(): Filter = filter
}
