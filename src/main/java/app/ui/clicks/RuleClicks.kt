/*
 * Turns taps in the rules list into actions. The master auto-reply switch is handled first by its
 * id. Every other view must carry its MessageRuleModel in its tag, or the tap is ignored. Row
 * buttons then toggle, copy or delete that rule through the fragment's view model in
 * viewModelScope. Copy and delete post to loadingState once the database call has returned.
 * RuleChooserClicks keeps the chooser's selection as a set of rule ids inside the adapter.
 */
package app.ui.clicks

import android.content.Intent
import android.view.View
import androidx.lifecycle.viewModelScope
import app.autoreply.jobs.SaveRuleCoroutine
import app.autoreply.jobs.UpdateRuleCoroutine
import com.google.android.material.switchmaterial.SwitchMaterial
import com.google.gson.Gson
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.ui.AddEditRuleActivity
import com.prilavex.autoreply.ui.rules.RulesFragment
import events.RefreshStatusEvent
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import state.SpreadsheetError

/** What the rules list does (ClickDispatcher kind 9): the auto-reply switch and the rule rows. */
object RuleClicks {

    private const val AUTO_REPLY_SWITCH = R.id.auto_reply_switch

    fun onRulesList(fragment: RulesFragment, view: View) {
        if (view.id == AUTO_REPLY_SWITCH) {
            fragment.setAutoReplyEnabled((view as SwitchMaterial).isChecked)
            EventBus.getDefault().post(RefreshStatusEvent("refreshActiveStatusWeb"))
            return
        }
        val rule = view.tag as? MessageRuleModel ?: return
        val viewModel = fragment.viewModel
        when (view.id) {
            // Switch the rule on or off and store it (the list follows the table).
            R.id.item_active_button -> {
                // The tagged model is changed in place before saving, so the row's object already
                // holds the new state.
                rule.active = !rule.active
                viewModel.viewModelScope.launch { viewModel.SaveRuleCoroutine(rule) }
            }
            // A copy of the rule, stored as a new rule after the others.
            R.id.item_copy_button -> {
                // A JSON round trip through Gson gives a separate object, so changing the copy's
                // id, position and label leaves the original rule untouched.
                val copy = Gson().fromJson(Gson().toJson(rule), MessageRuleModel::class.java)
                copy.id = 0L
                copy.position = System.currentTimeMillis()
                // An empty label stays empty; otherwise a space and the localized suffix are
                // appended.
                if (copy.ruleLabel.isNotEmpty()) copy.ruleLabel = copy.ruleLabel + " " + fragment.getString(R.string.rule_copy_suffix)
                viewModel.viewModelScope.launch {
                    viewModel.UpdateRuleCoroutine(copy)
                    // Posted only after UpdateRuleCoroutine returns, since both run in order
                    // inside the same coroutine.
                    viewModel.loadingState.postValue(SpreadsheetError(Unit))
                }
            }
            R.id.item_delete_button -> MenuReplyClicks.confirmDelete(fragment, R.string.delete_rule_confirm) { _, _ ->
                viewModel.viewModelScope.launch {
                    viewModel.repository.deleteMessageRule(rule)
                    viewModel.loadingState.postValue(SpreadsheetError(Unit))
                }
            }
            // The row itself opens the rule in the editor.
            else -> {
                val activity = fragment.activity ?: return
                activity.startActivity(Intent(activity, AddEditRuleActivity::class.java).putExtra("ARG_MESSAGE_RULE", rule))
            }
        }
    }
}

/** What a row of the rule chooser does (ClickDispatcher kind 28): picks or unpicks its rule. */
object RuleChooserClicks {
    fun onRow(adapter: app.ui.adapters.MessageRuleListAdapter, view: View) {
        val rule = view.tag as? MessageRuleModel ?: return
        // The id is stored as an Int. remove returns false when the id was not selected, and then
        // it is added, so each tap flips the row. Example: with {3} selected, a tap on rule 3
        // leaves {}, and the next tap restores {3}.
        val id = rule.id.toInt()
        if (!adapter.selectedIds.remove(id)) adapter.selectedIds.add(id)
        val position = adapter.messageRules.indexOf(rule)
        // indexOf relies on the model's equality; when the rule is not found, the whole list is
        // redrawn.
        if (position >= 0) adapter.notifyItemChanged(position) else adapter.notifyDataSetChanged()
    }
}
