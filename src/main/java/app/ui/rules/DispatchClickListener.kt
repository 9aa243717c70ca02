/*
 * Routes clicks for several screens through one listener, where action selects how source and
 * payload are cast and what runs. The branches pick a rule language, report a tapped text row,
 * accept the policy dialog, toggle multi-selection in two kinds of list rows, set the "isenable"
 * preference, and close a dialog or snackbar around a stored action. Each branch casts source and
 * payload to the types it expects, so a listener built with a mismatched pair throws
 * ClassCastException when clicked.
 */
package app.ui.rules

import android.view.View
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.ButtonViewHolder
import app.autoreply.rulestore.TaggedDispatcher
import databinding.DialogViewBinding as PolicyDialogViews
import org.greenrobot.eventbus.EventBus as MessageBus
import callbacks.ItemActionListener
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.textview.MaterialTextView
import com.inmobi.media.D8
import com.inmobi.media.d8
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.AddEditRuleActivity
import com.prilavex.autoreply.ui.splash.SplashActivity
import dialogs.SimpleAlertDialog
import events.EnableStateEvent
import app.autoreply.adapters.ReplyListAdapter
import app.prefs.AppPreferences
import selection.PrimaryItemHolder
import selection.SecondaryItemHolder
import selection.SelectableListAdapter

class DispatchClickListener(
    val action: Int,
    val source: Any,
    val payload: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (action) {
            // The holder's adapter position indexes the Language_Codes array. The size check
            // ignores taps past the end of that array, which leaves both the language and the
            // dialog unchanged.
            0 -> {
                val adapter = source as ReplyListAdapter
                val payload = payload as LanguageHolder
                val position = payload.adapterPosition
                (adapter.listener as com.bumptech.glide.h_2).let { selector ->
                    val activity = selector.target as AddEditRuleActivity
                    val languages = activity.resources.getStringArray(R.array.Language_Codes)
                    if (languages.size > position) {
                        // The code is stored on the rule and shown as it is, and then the
                        // selection dialog is cancelled.
                        activity.rule.dfLanguage = languages[position]
                        activity.binding.tvLanguage.setText(activity.rule.dfLanguage)
                        activity.selectionDialog?.let {
                            it.cancel()
                        }
                    }
                }
            }
            1 -> {
                val adapter = source as ReplyListAdapter
                val payload = payload as PlainTextHolder
                val listener = (adapter.listener) as ItemActionListener
                // The listener gets a position one less than the row's layout position, so the row
                // at layout position 1 is reported as 0. The row's displayed text is passed along
                // with it.
                val position = payload.layoutPosition - 1
                val text = (payload.binding.secondView as android.widget.TextView).text.toString()
                listener.onItemAction(position, text)
            }
            2 -> {
                val adapter = source as PolicyDialogViews
                val fragment = payload as SplashActivity
                // Nothing happens unless the agree box is checked. When it is, the agreement is
                // saved before the app starts, and then the dialog is cancelled.
                if ((adapter.agreeCheckBox as AppCompatCheckBox).isChecked) {
                    fragment.prefs().sharedPreferences.let {
                        it.edit().let { editor ->
                            editor.putBoolean("isPolicyAgree", true)
                        }.apply()
                    }
                    fragment.startApp()
                    fragment.dialog?.let {
                        it.cancel()
                    }
                }
            }
            3 -> {
                val adapter = source as SelectableListAdapter
                val payload = payload as PrimaryItemHolder
                // In selection mode a tap toggles the item's key. Outside selection mode the tap
                // goes to the item click listener with the row's container.
                when (adapter.isSelectionMode) {
                    true -> {
                        // the tag holds the item key and its adapter position
                        (v.tag as? Pair<*, *>)?.let { (text, position) ->
                            val selectedItems = adapter.selectedItems
                            // A tag that is not a Pair makes the as? cast null, so the tap is
                            // ignored. Otherwise a key that is absent is added and a key that is
                            // present is removed.
                            val mItem = text as String
                            if (!selectedItems.contains(mItem))
                                selectedItems.add(mItem)
                            else
                                selectedItems.remove(mItem)

                            // While keys remain, only the tapped row is redrawn. Removing the last
                            // key ends selection mode, tells the selection listener, and redraws
                            // every row.
                            if (selectedItems.isNotEmpty()) {
                                adapter.notifyItemChanged(position as Int)
                            } else {
                                adapter.isSelectionMode = false
                                adapter.selectionListener.onSelectionModeChanged(false)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    false -> {
                        adapter.itemClickListener.onItemClick(payload.binding.container as ConstraintLayout)
                    }
                }

            }
            4 -> {
                val adapter = source as SelectableListAdapter
                val payload = payload as SecondaryItemHolder
                // This is the same toggle as action 3, applied to SecondaryItemHolder rows.
                when (adapter.isSelectionMode) {
                    true -> {
                        // the tag holds the item key and its adapter position
                        (v.tag as? Pair<*, *>)?.let { (text, position) ->
                            val selectedItems = adapter.selectedItems
                            val mItem = text as String
                            if (!selectedItems.contains(mItem))
                                selectedItems.add(mItem)
                            else
                                selectedItems.remove(mItem)

                            if (selectedItems.isNotEmpty()) {
                                adapter.notifyItemChanged(position as Int)
                            } else {
                                adapter.isSelectionMode = false
                                adapter.selectionListener.onSelectionModeChanged(false)
                                adapter.notifyDataSetChanged()
                            }
                        }
                    }
                    false -> {
                        adapter.itemClickListener.onItemClick(payload.binding.container as ConstraintLayout)
                    }
                }

            }
            5->{
               (source as ReplyListAdapter).let {
                   ((payload as ButtonViewHolder).binding as TaggedDispatcher).let { button ->
                       val prefs = it.listener as AppPreferences
                       // This acts only when the preferences report disabled. It writes "isenable"
                       // as true, posts EnableStateEvent(true) on the default EventBus, and gives
                       // the button's secondary view the enable background and text. When already
                       // enabled, the tap does nothing.
                       if (!prefs.isEnabled) {
                               prefs.sharedPreferences.edit()
                                   .putBoolean("isenable", true)
                                   .apply()
                           MessageBus.getDefault().post(EnableStateEvent(true))
                           (button.secondary as MaterialTextView).setBackgroundResource(R.drawable.bg_enable)
                           (button.secondary as MaterialTextView).text =
                               (button.secondary as MaterialTextView).context.getString(R.string.enable)

                       }
                   }
               }
            }
            6->{
                // The payload must be a no-argument lambda. The dialog is dismissed first and the
                // lambda runs afterwards.
                val action = payload as () -> Unit
                (source as SimpleAlertDialog).dismiss()
                action.invoke()
            }
            7 -> {
                // The snackbar's action: run it, then close the snackbar.
                (payload as View.OnClickListener).onClick(v)
                (source as Snackbar).dismiss()
            }
            else -> {
                D8.a(source as D8, payload as d8, v)
            }
        }
    }
}
