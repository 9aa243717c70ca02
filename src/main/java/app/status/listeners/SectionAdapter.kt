/*
 * Drives one of two lists chosen by the constructor. In mode 0 it shows status sections: each row
 * holds a list of StatusModel entries, shown either in a nested two-column StatusAdapter grid or
 * as an empty-state message. In mode 1 it shows the navigation drawer: a header row followed by
 * menu titles read from a string array. getItemCount and getItemViewType are overridden only for
 * mode 1, where the adapter's own list, header slot included, defines the rows; mode 0 defers to
 * BaseItemAdapter for both. onCreateViewHolder checks each layout's required children before
 * building a binding, and onBindViewHolder fills it, reading the listener and context back through
 * the holder's adapter reference.
 */
package app.status.listeners

import android.content.ComponentCallbacks2
import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.s1_2
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.actions.HolderAction
import app.status.listeners.RowBinding as ActiveSpreadSheetDaoHolder
import app.glide.options.CustomRequestManager
import listeners.ActionListener
import app.ui.base.BaseItemAdapter
import app.ui.holders.HeaderViewHolder
import app.ui.holders.ItemViewHolder
import com.google.android.gms.common.util.CollectionUtils
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prilavex.autoreply.models.StatusModel
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import java.util.Arrays
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings
import android.view.LayoutInflater

/**
 * context holds the CustomRequestManager in mode 0 and the MainActivity in mode 1. Each bind path
 * casts it to the type its mode was built with.
 */
class SectionAdapter private constructor(
    val items: ArrayList<Any?>,
    val mode: Int,
    val context: ComponentCallbacks2?,
    val delayClickListener: ActionListener
) : BaseItemAdapter<Any?>(items, false) {

    /**
     * Section mode (0), starting with an empty list.
     */
    constructor(customRequestManager: CustomRequestManager?, delayClickListener: ActionListener) : this(
        ArrayList(),
        0,
        customRequestManager,
        delayClickListener
    )

    /**
     * Drawer mode (1): the list is filled here from resources, so it is complete as soon as the
     * adapter exists.
     */
    constructor(mainActivity: MainActivity, delayClickListener: ActionListener) : this(
        ArrayList(),
        1,
        mainActivity,
        delayClickListener
    ) {
        val stringArray: Array<String> = mainActivity.resources.getStringArray(R.array.drawer_menu_titles)
        // Copies the array before wrapping it in a list. After the null insert below, a drawer
        // with N titles has N + 1 items, and title k sits at position k + 1.
        items.addAll(CollectionUtils.listOf(*Arrays.copyOf(stringArray, stringArray.size)))
        // The first row is the header
        items.add(0, null)
    }

    /**
     * In mode 1 the count includes the null header slot; for example, 12 titles give 13 rows.
     */
    override fun getItemCount(): Int {
        if (this.mode == 1) {
            return items.size
        }
        return super.getItemCount()
    }

    /**
     * Position 0 is the header type 6, and every other position is the menu row type 66. These
     * values must match the branches in onCreateViewHolder.
     */
    override fun getItemViewType(i: Int): Int {
        if (this.mode == 1) {
            return if (i == 0) 6 else 66
        }
        return super.getItemViewType(i)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, i: Int) {
        if (this.mode == 0) {
            if (holder is ReplyGroupViewHolder) {
                // Each mode 0 item is itself a list, and the section's position sets two flags.
                // Even positions (0, 2) set isEvenSection, and positions 2 and 3 set
                // isLowerSection. Example: position 3 is odd and lower, so an empty list shows the
                // no_status_videos text and a full list hides fab.
                val arrayList = items[i] as ArrayList<*>?
                val isEvenSection = i % 2 == 0
                val isLowerSection = i == 2 || i == 3
                val binding = holder.binding
                // A null or empty list takes the empty-state branch. Only a non-empty list builds
                // a nested adapter.
                if (arrayList != null && !arrayList.isEmpty()) {
                    val stateLayout = binding.g as AutoReplyConstraintLayout
                    val fab = binding.e as FloatingActionButton
                    stateLayout.setReferencedIds(listOf(R.id.action_layout))
                    val adapter = holder.adapter
                    val customRequestManager = adapter.context as CustomRequestManager
                    val iActionListener = adapter.delayClickListener
                    // A new StatusAdapter is built on every bind. It receives the host's request
                    // manager, the shared listener and both flags.
                    val statusAdapter = StatusAdapter(
                        customRequestManager,
                        iActionListener,
                        isEvenSection,
                        isLowerSection,
                        HolderAction(holder, 12)
                    )
                    // The elements are treated as StatusModel? without any check.
                    statusAdapter.submitList(arrayList as ArrayList<StatusModel?>)
                    (binding.f as ConstraintLayout).visibility = View.GONE
                    // fab is shown for positions 0 and 1 and hidden for the lower positions 2 and
                    // 3.
                    fab.visibility = if (!isLowerSection) View.VISIBLE else View.GONE
                    // Three buttons get the same Pair of this section's nested adapter and its
                    // even flag, so any code reading a button's tag reaches the adapter that
                    // belongs to that section.
                    fab.tag = Pair(statusAdapter, isEvenSection)
                    (binding.d as FloatingActionButton).tag = Pair(statusAdapter, isEvenSection)
                    (binding.c as FloatingActionButton).tag = Pair(statusAdapter, isEvenSection)
                    val recyclerView = binding.h as RecyclerView
                    // The layout manager is replaced on each bind with a fresh two-span grid, and
                    // the span lookup is then set on it.
                    recyclerView.layoutManager = GridLayoutManager(recyclerView.context, 2)
                    recyclerView.adapter = statusAdapter
                    val gridLayoutManager = recyclerView.layoutManager as? GridLayoutManager
                    if (gridLayoutManager != null) {
                        // SpanLookup gets the same list the nested adapter shows.
                        gridLayoutManager.spanSizeLookup = SpanLookup(arrayList)
                    }
                } else {
                    val stateLayout = binding.g as AutoReplyConstraintLayout
                    // The empty message depends only on the even flag: even positions show
                    // no_status_images and odd positions show no_status_videos.
                    stateLayout.block(
                        R.drawable.ic_empty_status,
                        null,
                        if (isEvenSection) stateLayout.context.getString(R.string.no_status_images)
                        else stateLayout.context.getString(R.string.no_status_videos),
                        null
                    )
                }
            }
            return
        }

        // Header rows keep their inflated content; only menu rows are bound.
        if (holder !is HeaderViewHolder && holder is ItemViewHolder) {
            val model = items[i] as String?
            if (model != null) {
                val adapter = holder.adapter
                val binding = holder.binding
                val root = binding.layout as View
                val badge = binding.secondView as View
                val icon = binding.firstView as AppCompatImageView
                root.tag = model
                (binding.thirdView as AppCompatTextView).text = model

                // The cast holds in mode 1, where the constructor passed a MainActivity.
                val activity: Context = adapter.context as MainActivity
                // A recycled row may carry another title's badge; only the titles below show it.
                badge.visibility = View.GONE
                // Titles are compared case-insensitively against localized resource strings in
                // order, and the first match picks the icon. The badge is made visible only for
                // nav_remove_ads, nav_google_sheet and nav_drive_backup.
                if (model.equals(activity.getString(R.string.nav_settings), ignoreCase = true)) {
                    icon.setImageResource(R.drawable.ic_settings)
                } else if (model.equals(activity.getString(R.string.menu_settings), ignoreCase = true)) {
                    icon.setImageResource(R.drawable.ic_settings)
                } else if (model.equals(activity.getString(R.string.message_history), ignoreCase = true)) {
                    icon.setImageResource(R.drawable.ic_history)
                } else if (model.equals(activity.getString(R.string.nav_arrange_rules), ignoreCase = true)) {
                    icon.setImageResource(R.drawable.ic_reorder)
                } else if (model.equals(activity.getString(R.string.nav_themes), ignoreCase = true)) {
                    icon.setImageResource(R.drawable.ic_themes)
                } else if (model.equals(activity.getString(R.string.nav_remove_ads), ignoreCase = true)) {
                    badge.visibility = View.VISIBLE
                    icon.setImageResource(R.drawable.ic_remove_ads)
                } else if (model.equals(activity.getString(R.string.nav_status_saver), ignoreCase = true)) {
                    badge.visibility = View.GONE
                    icon.setImageResource(R.drawable.ic_status)
                } else if (model.equals(activity.getString(R.string.nav_wa_direct), ignoreCase = true)) {
                    badge.visibility = View.GONE
                    icon.setImageResource(R.drawable.ic_wa_direct)
                } else if (model.equals(activity.getString(R.string.nav_repeat_text), ignoreCase = true)) {
                    icon.setImageResource(R.drawable.ic_repeat)
                } else if (model.equals(activity.getString(R.string.nav_not_working), ignoreCase = true)) {
                    icon.setImageResource(R.drawable.ic_not_working)
                } else if (model.equals(activity.getString(R.string.nav_google_sheet), ignoreCase = true)) {
                    badge.visibility = View.VISIBLE
                    icon.setImageResource(R.drawable.ic_sheet)
                } else if (model.equals(activity.getString(R.string.nav_drive_backup), ignoreCase = true)) {
                    badge.visibility = View.VISIBLE
                    icon.setImageResource(R.drawable.ic_drive)
                } else if (model.equals(activity.getString(R.string.nav_backup_restore), ignoreCase = true)) {
                    icon.setImageResource(R.drawable.ic_backup)
                } else if (model.equals(activity.getString(R.string.nav_analytics), ignoreCase = true)) {
                    icon.setImageResource(R.drawable.ic_analytics)
                } else if (model.equals(activity.getString(R.string.nav_share_app), ignoreCase = true)) {
                    icon.setImageResource(R.drawable.ic_share)
                } else if (model.equals(activity.getString(R.string.nav_feedback), ignoreCase = true)) {
                    icon.setImageResource(R.drawable.ic_feedback)
                } else if (model.equals(activity.getString(R.string.nav_help), ignoreCase = true)) {
                    icon.setImageResource(R.drawable.ic_help)
                } else if (model.equals(activity.getString(R.string.nav_rate_us), ignoreCase = true)) {
                    icon.setImageResource(R.drawable.ic_rate)
                }
            }
        }
    }

    /**
     * Mode 0 builds a section holder for every view type except 101, which goes to the base class.
     * Mode 1 handles 6 and 66 and passes any other type to the base class.
     */
    override fun onCreateViewHolder(parent: ViewGroup, i: Int): RecyclerView.ViewHolder {
        if (this.mode == 0) {
            if (i != 101) {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_status_section, parent, false)
                // id is advanced before each lookup so the thrown message names the first missing
                // child. For example, a layout lacking menu_action_delete fails with that name
                // even if later views are also absent.
                var id = R.id.cancel_button
                val firstButton = ViewBindings.findChildViewById(view, R.id.cancel_button) as FloatingActionButton?
                if (firstButton != null) {
                    id = R.id.app_compat_image_button_0119
                    val secondButton = ViewBindings.findChildViewById(view, R.id.app_compat_image_button_0119) as FloatingActionButton?
                    if (secondButton != null) {
                        id = R.id.menu_action_delete
                        val thirdButton = ViewBindings.findChildViewById(view, R.id.menu_action_delete) as FloatingActionButton?
                        if (thirdButton != null) {
                            id = R.id.action_layout
                            val layout = ViewBindings.findChildViewById(view, R.id.action_layout) as ConstraintLayout?
                            if (layout != null) {
                                // The root is cast to AutoReplyConstraintLayout and passed twice
                                // to s1_2.
                                val stateLayout = view as AutoReplyConstraintLayout
                                id = R.id.recycler_view
                                val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view) as RecyclerView?
                                if (recyclerView != null) {
                                    val binding = s1_2(
                                        stateLayout, firstButton, secondButton, thirdButton,
                                        layout, stateLayout, recyclerView, 5
                                    )
                                    return ReplyGroupViewHolder(this@SectionAdapter, binding)
                                }
                            }
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }
            return super.onCreateViewHolder(parent, i)
        }

        return when (i) {
            6 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_drawer_header, parent, false)
                // The header image is checked only for presence; HeaderViewHolder keeps just the
                // root.
                if (ViewBindings.findChildViewById(view, R.id.app_compat_image_view_02aa) as AppCompatImageView? == null) {
                    throw NullPointerException(
                        "Missing required view with ID: " + view.resources.getResourceName(R.id.app_compat_image_view_02aa)
                    )
                }
                HeaderViewHolder(view as ConstraintLayout)
            }

            66 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_drawer_menu, parent, false)
                val layout = view as ConstraintLayout
                // Same first-missing-wins pattern: the icon is checked first, then the badge, then
                // the title.
                var id = R.id.app_compat_image_view_02c6
                val icon = ViewBindings.findChildViewById(view, R.id.app_compat_image_view_02c6) as AppCompatImageView?
                if (icon != null) {
                    id = R.id.app_compat_text_view_04f8
                    val badge = ViewBindings.findChildViewById(view, R.id.app_compat_text_view_04f8) as AppCompatTextView?
                    if (badge != null) {
                        id = R.id.app_compat_text_view_050d
                        val title = ViewBindings.findChildViewById(view, R.id.app_compat_text_view_050d) as AppCompatTextView?
                        if (title != null) {
                            val binding = ActiveSpreadSheetDaoHolder(layout, layout, icon, badge, title, 6)
                            return ItemViewHolder(this@SectionAdapter, binding)
                        }
                    }
                }
                throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))
            }

            else -> super.onCreateViewHolder(parent, i)
        }
    }
}
