/*
 * Shows either message rules or spreadsheet message rows in a list built on PagingListAdapter,
 * with the mode fixed by viewType at construction. Binding reads the model at each position and
 * fills the holder's views, and it skips holders of other types and null entries. View creation
 * inflates one layout per mode and checks its required children in order, throwing with the first
 * id that is missing. Row type 101 is left to the base class. The list given to the base adapter
 * is the same instance this class reads when binding.
 */
package app.ui.rules

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.s1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import base.PagingListAdapter
import binding.SheetRowViews
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.SpreadSheetMessageModel
import spreadsheet.SpreadSheetMessageHolder
import java.util.ArrayList
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

/**
 * The private constructor lets one list instance go both to the base class and to this class's
 * items.
 */
class MessageListAdapter private constructor(val viewType: Int, val items: ArrayList<Any?>) :
    PagingListAdapter(
        items,
        when (viewType) {
            /**
             * The base adapter's flag is true only for viewType 1. A value of 0, or any other
             * value, passes false.
             */
            1 -> true
            else -> false
        }
    ) {

    // The public constructor starts with an empty list.
    constructor(viewType: Int) : this(viewType, ArrayList())

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType) {
            0 -> {
                // Holders of other types are left untouched. A null model leaves the row as it was
                // last bound.
                if (holder is RuleHolder) {
                    // An empty title hides its view with GONE, so it takes no space. The incoming
                    // text is the list joined with ", " when it has entries, and otherwise the
                    // single incomingMessage; for example, ["hi", "hello"] shows "hi, hello".
                    // Replies are always joined the same way. Exactly one of the two groups is
                    // visible, chosen by isSheetRule, and INVISIBLE keeps the hidden group's space
                    // in the layout.
                    val binding = holder.binding
                    (items[position] as MessageRuleModel?)?.let { model ->
                        (binding.h as AppCompatTextView).visibility =
                            if (model.ruleTitle().isEmpty()) View.GONE else View.VISIBLE
                        (binding.h as AppCompatTextView).text = model.ruleTitle()
                        (binding.f as AppCompatTextView).text =
                            if (model.incomingMessages().size > 0) model.incomingMessages().joinToString(separator = ", ") else model.incomingMessage()
                        (binding.g as AppCompatTextView).text = model.replyMessages().joinToString(separator = ", ")
                        (binding.c as AppCompatImageView).isSelected = model.isActive()
                        (binding.d as Group).visibility = if (model.isSheetRule()) View.INVISIBLE else View.VISIBLE
                        (binding.e as Group).visibility = if (!model.isSheetRule()) View.INVISIBLE else View.VISIBLE
                    }
                }
            }
            else -> {
                // Spreadsheet rows show the model's message and reply. Holders of other types and
                // null entries are skipped in the same way as for rules.
                if (holder is SpreadSheetMessageHolder) {
                    val binding = holder.binding
                    (items[position] as SpreadSheetMessageModel?)?.let { model ->
                        (binding.tvMessage as MaterialTextView).text = model.message()
                        (binding.tvReply as MaterialTextView).text = model.reply()
                    }
                }
            }
        }
    }

    // Type 101 goes to the base class before this adapter's mode is checked, so it is handled the
    // same way in both modes.
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return when (viewType) {
            // view type 101 is created by the base adapter
            101 -> super.onCreateViewHolder(parent, viewType)
            else -> {
                // For every other type, the layout follows this.viewType and not the requested
                // type.
                when (this.viewType) {
                    0 -> {
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_rule, parent, false)
                        val layout = view as ConstraintLayout
                        // id of the first child that is missing from the inflated layout
                        var missingId = R.id.img_active
                        // The checks run in a fixed order, and each success moves missingId to the
                        // next id, so the thrown message names the first absent child. For
                        // instance, if img_active and the next two views exist but group_manual
                        // does not, the error names group_manual.
                        val imgActive: AppCompatImageView? = ViewBindings.findChildViewById(view, R.id.img_active)
                        if (imgActive != null) {
                            missingId = R.id.app_compat_image_view_02c3
                            // Some children are only checked for presence and are not passed to
                            // the holder. If one of them is missing, creation still fails.
                            if (ViewBindings.findChildViewById<AppCompatImageView>(view, R.id.app_compat_image_view_02c3) != null) {
                                missingId = R.id.image_view_02d0
                                if (ViewBindings.findChildViewById<ImageView>(view, R.id.image_view_02d0) != null) {
                                    missingId = R.id.group_manual
                                    val groupManual: Group? = ViewBindings.findChildViewById(view, R.id.group_manual)
                                    if (groupManual != null) {
                                        missingId = R.id.group_sheet
                                        val groupSheet: Group? = ViewBindings.findChildViewById(view, R.id.group_sheet)
                                        if (groupSheet != null) {
                                            missingId = R.id.tv_incoming
                                            val tvIncoming: AppCompatTextView? =
                                                ViewBindings.findChildViewById(view, R.id.tv_incoming)
                                            if (tvIncoming != null) {
                                                missingId = R.id.app_compat_text_view_052f
                                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.app_compat_text_view_052f) != null) {
                                                    missingId = R.id.tv_replies
                                                    val tvReplies: AppCompatTextView? =
                                                        ViewBindings.findChildViewById(view, R.id.tv_replies)
                                                    if (tvReplies != null) {
                                                        missingId = R.id.material_text_view_0539
                                                        if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.material_text_view_0539)
                                                            != null) {
                                                            missingId = R.id.tv_title
                                                            val tvTitle: AppCompatTextView? =
                                                                ViewBindings.findChildViewById(view, R.id.tv_title)
                                                            if (tvTitle != null) {
                                                                missingId = R.id.app_compat_text_view_0549
                                                                if (ViewBindings.findChildViewById<AppCompatTextView>(view, R.id.app_compat_text_view_0549) != null) {
                                                                    // Only the seven views held in local variables go to
                                                                    // the holder, in this order. The children that were
                                                                    // only checked do not reach it.
                                                                    return RuleHolder(
                                                                        s1_2(
                                                                            layout, imgActive, groupManual, groupSheet,
                                                                            tvIncoming, tvReplies, tvTitle, 4
                                                                        )
                                                                    )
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
                        // This is reached only when a check failed, and missingId names that
                        // child.
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                        )
                    }
                    else -> {
                        // The spreadsheet layout is checked in the same way, through both
                        // dividers, and each found child again advances missingId.
                        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_spreadsheet_message, parent, false)
                        // id of the first child that is missing from the inflated layout
                        var missingId = R.id.constraint_layout_019f
                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraint_layout_019f) != null) {
                            missingId = R.id.constraint_layout_01a6
                            if (ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.constraint_layout_01a6) != null) {
                                // The root is cast only after both inner ConstraintLayouts are
                                // found. Only the two text views and the two divider views go into
                                // SheetRowViews together with the root.
                                val layout = view as ConstraintLayout
                                missingId = R.id.guideline_0283
                                if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_0283) != null) {
                                    missingId = R.id.guideline_0285
                                    if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_0285) != null) {
                                        missingId = R.id.guideline_0289
                                        if (ViewBindings.findChildViewById<Guideline>(view, R.id.guideline_0289) != null) {
                                            missingId = R.id.material_text_view_0529
                                            val tvMessage: MaterialTextView? =
                                                ViewBindings.findChildViewById(view, R.id.material_text_view_0529)
                                            if (tvMessage != null) {
                                                // The reply text uses the id tv_replies, the same id
                                                // name the rule layout uses. The lookup searches
                                                // only this inflated row, so the shared name does
                                                // not clash.
                                                missingId = R.id.tv_replies
                                                val tvReply: MaterialTextView? =
                                                    ViewBindings.findChildViewById(view, R.id.tv_replies)
                                                if (tvReply != null) {
                                                    missingId = R.id.divider
                                                    val lineStart: View? = ViewBindings.findChildViewById(view, R.id.divider)
                                                    if (lineStart != null) {
                                                        missingId = R.id.top_divider
                                                        val lineEnd: View? = ViewBindings.findChildViewById(view, R.id.top_divider)
                                                        if (lineEnd != null) {
                                                            return SpreadSheetMessageHolder(
                                                                SheetRowViews(layout, tvMessage, tvReply, lineStart, lineEnd, 8)
                                                            )
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // This names the first missing child found by the chain above. For
                        // example, with every view present except top_divider, the message names
                        // top_divider.
                        throw NullPointerException(
                            "Missing required view with ID: ".plus(view.resources.getResourceName(missingId))
                        )
                    }
                }
            }
        }
    }
}
