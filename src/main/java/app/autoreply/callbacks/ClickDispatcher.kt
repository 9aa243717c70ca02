/*
 * Handles every click of the app's screens in one ActionListener subclass: each instance is built
 * with its screen as owner and a fixed kind, and onViewClicked switches on that kind, casts owner
 * to the screen's type and either handles the click inline or forwards owner and view to a helper
 * in app.ui.clicks or app.tools.ToolClicks. The inline branches tell list and drawer rows from
 * buttons by the view's tag (a String, SpreadsheetInfo, ActiveSpreadsheetTag or
 * AugmentedSkuDetails) and tell buttons apart by view id. A kind paired with the wrong owner
 * throws ClassCastException at click time, and kinds with no branch, such as 23 or 25, do nothing.
 */
package app.autoreply.callbacks

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.AddEditRuleActivity
import com.prilavex.autoreply.ui.ArrangeRuleIndexActivity
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.ui.notworking.NotWorkingFragment
import databinding.MainBinding
import utils.NavigationUtils
import listeners.ActionListener
import app.ui.clicks.MenuConfigClicks
import app.ui.clicks.MenuReplyClicks
import app.ui.clicks.RuleClicks
import app.ui.clicks.RuleEditorClicks
import app.ui.clicks.SettingsClicks
import app.ui.clicks.TagClicks
import com.prilavex.autoreply.ui.menureply.CreateMenuReplyFragment
import com.prilavex.autoreply.ui.menureply.CreateSubMenuReplyFragment
import com.prilavex.autoreply.ui.menureply.MenuConfigFragment
import com.prilavex.autoreply.ui.menureply.MenuReplyDetailFragment
import com.prilavex.autoreply.ui.menureply.MenuReplyFragment
import com.prilavex.autoreply.ui.menureply.dialog.CreateSubMenuMessageDialogFragment
import com.prilavex.autoreply.ui.menureply.dialog.EditMenuMessageDialogFragment
import com.prilavex.autoreply.ui.rules.RulesFragment
import com.prilavex.autoreply.ui.settings.SettingsFragment
import com.prilavex.autoreply.ui.tags.CreateEditTagFragment
import com.prilavex.autoreply.ui.tags.TagsFragment
import android.os.Bundle
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import app.autoreply.jobs.HomeViewModel
import app.autoreply.jobs.ImportViewModel
import billing.SubscriptionPlan
import com.prilavex.autoreply.models.AugmentedSkuDetails
import com.prilavex.autoreply.ui.upgrade.UpgradeProFragment
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import app.autoreply.jobs.MediaViewModel
import app.autoreply.jobs.ProcessSheetCoroutine
import app.autoreply.jobs.UpdateSheetRuleCoroutine
import app.spreadsheet.ui.ActiveSpreadsheetTag
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import com.prilavex.autoreply.ui.spreadsheet.AddSpreadsheetFragment
import com.prilavex.autoreply.ui.spreadsheet.ManageSpreadsheetFragment
import com.prilavex.autoreply.ui.spreadsheet.dialog.CreateSpreadsheetBottomSheetDialog
import com.prilavex.autoreply.ui.spreadsheet.dialog.SpreadsheetSyncIntervalBottomSheetDialog
import dialogs.DialogHelper
import kotlinx.coroutines.launch
import model.SpreadsheetInfo
import org.koin.androidx.viewmodel.ext.android.getViewModel
import spreadsheet.SpreadsheetViewConfigurator

/**
 * Click entry of the screens: each screen hands its buttons (and list rows) to
 * ClickDispatcher(this, kind), and the kind picks the branch and how [owner] is cast.
 *
 * 0 CreateMenuReplyFragment, 1 CreateSubMenuReplyFragment, 2 MenuConfigFragment,
 * 3 MenuReplyDetailFragment, 4 MenuReplyFragment, 5 CreateSubMenuMessageDialogFragment,
 * 6 EditMenuMessageDialogFragment, 7 NotWorkingFragment, 8 RepeatTextFragment, 9 RulesFragment,
 * 10 BackupFilesFragment, 11 SettingsFragment, 12 ThemesFragment, 13 AddSpreadsheetFragment,
 * 14 ManageSpreadsheetFragment, 15 ImagePreviewActivity, 16 StatusFragment,
 * 17 CreateEditTagFragment, 18 TagsFragment, 19 UpgradeProFragment, 20 WaDirectFragment,
 * 21 AutoReplyWebFragment, 22 AddEditRuleActivity, 24 MainActivity (toolbar, drawer, fab),
 * 26 MessageAnalyticsFragment, 27 SelectRulesFragment, 28 MessageRuleListAdapter, 29 FeedbackFragment.
 */
class ClickDispatcher(val owner: Any, val kind: Int) : ActionListener() {

    override fun onViewClicked(view: View) {
        when (kind) {
            // NotWorkingFragment: its one button opens the system's notification-access settings.
            7 -> {
                val fragment = owner as NotWorkingFragment
                fragment.startActivity(Intent("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS"))
            }

            // MainActivity: toolbar buttons, drawer rows (tagged with their title) and the fab.
            24 -> {
                val activity = owner as MainActivity
                // The binding is cast to MainBinding to reach drawerLayout, so any other binding
                // type throws ClassCastException.
                val binding = activity.binding as MainBinding
                // Drawer rows carry their title as a String tag, and a null or non-String tag
                // falls through to the view-id branch below.
                val title = view.tag as? String
                if (title != null) {
                    // The drawer closes first, so it also closes for a title that matches no
                    // branch.
                    binding.drawerLayout.closeDrawer(GravityCompat.START)
                    val nav = NavigationUtils.findNavController(activity)
                    // Titles are compared with the current locale's string, ignoring case, and the
                    // when takes the first match; for example, if nav_settings reads "Settings", a
                    // row tagged "SETTINGS" opens settingsFragment.
                    fun isTitle(id: Int) = title.equals(activity.getString(id), ignoreCase = true)
                    when {
                        isTitle(R.string.nav_settings) -> nav.navigate(R.id.settingsFragment)
                        isTitle(R.string.menu_settings) -> nav.navigate(R.id.menuConfigFragment)
                        isTitle(R.string.message_history) -> nav.navigate(R.id.messageHistoryFragment)
                        isTitle(R.string.nav_arrange_rules) ->
                            activity.startActivity(Intent(activity, ArrangeRuleIndexActivity::class.java))
                        isTitle(R.string.nav_themes) -> nav.navigate(R.id.themesFragment)
                        // The list of app languages; DialogClickListener stores the picked position.
                        isTitle(R.string.nav_language) -> AlertDialog.Builder(activity)
                            .setTitle(R.string.nav_language)
                            .setSingleChoiceItems(R.array.language_names,
                                activity.prefs.preferences.getInt("appLanguage", 0), DialogClickListener(activity, 24))
                            .show()
                        isTitle(R.string.nav_remove_ads) -> nav.navigate(R.id.storeFragment)
                        // Tools behind the ad gate: ActionCallback kind 7 navigates once it is passed.
                        isTitle(R.string.nav_status_saver) ->
                            activity.requestHandler.handleRequest(activity, 103, activity.requestListener)
                        // Both ad-gated tools use the same handler and listener and differ only in
                        // the request code they pass.
                        isTitle(R.string.nav_wa_direct) ->
                            activity.requestHandler.handleRequest(activity, 102, activity.requestListener)
                        isTitle(R.string.nav_repeat_text) -> nav.navigate(R.id.repeatTextFragment)
                        isTitle(R.string.nav_not_working) -> nav.navigate(R.id.notWorkingFragment)
                        isTitle(R.string.nav_google_sheet) -> nav.navigate(R.id.manageSpreadsheetFragment)
                        isTitle(R.string.nav_drive_backup) -> nav.navigate(R.id.settingsFragment)
                        isTitle(R.string.nav_backup_restore) -> nav.navigate(R.id.backupFilesFragment)
                        isTitle(R.string.nav_analytics) -> nav.navigate(R.id.messageAnalyticsFragment)
                        // Builds a plain-text share intent of the app's name and its store page
                        // address, which ends in packageName, and shows it through a chooser
                        // titled with the row's tag text.
                        isTitle(R.string.nav_share_app) -> {
                            val text = activity.getString(R.string.app_name) +
                                ": https://play.google.com/store/apps/details?id=" + activity.packageName
                            val share = Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text)
                            activity.startActivity(Intent.createChooser(share, title))
                        }
                        isTitle(R.string.nav_feedback) -> nav.navigate(R.id.feedbackFragment)
                        isTitle(R.string.nav_help) -> nav.navigate(R.id.helpFragment)
                        isTitle(R.string.nav_rate_us) -> activity.showRateDialog(0)
                    }
                    // Returning here keeps a tagged view from also being matched by its id below.
                    return
                }
                // Untagged views are told apart by id, and ids that are not listed are ignored.
                when (view.id) {
                    // Add a new rule.
                    R.id.floating_action_button_0248 -> activity.startActivity(Intent(activity, AddEditRuleActivity::class.java))
                    // Toolbar: back, drawer, test rule, not working, remove-ads row.
                    R.id.btnBack -> activity.onBackPressedDispatcher.onBackPressed()
                    R.id.app_compat_image_button_029b -> activity.openDrawer()
                    // Each of these branches looks up the nav controller at the moment of the
                    // click rather than keeping one.
                    R.id.app_compat_image_button_029c -> NavigationUtils.findNavController(activity).navigate(R.id.testRuleFragment)
                    R.id.app_compat_image_button_029e -> NavigationUtils.findNavController(activity).navigate(R.id.notWorkingFragment)
                    R.id.billing_layout -> NavigationUtils.findNavController(activity).navigate(R.id.storeFragment)
                }
            }

            // AddSpreadsheetFragment: a row links that spreadsheet and imports its rows; the fab
            // creates a new spreadsheet.
            13 -> {
                val fragment = owner as AddSpreadsheetFragment
                // A SpreadsheetInfo tag marks a sheet row, and that path returns before the fab
                // check.
                val info = view.tag as? SpreadsheetInfo
                if (info != null) {
                    // Only the id and the nested info.title.title are copied into a fresh model,
                    // and its other fields keep their defaults.
                    val active = ActiveSpreadSheetModel()
                    active.spreadsheetId = info.spreadsheetId
                    active.spreadsheetTitle = info.title.title
                    // The coroutine runs in the scope of the activity-level MediaViewModel, so
                    // leaving this fragment does not cancel it; it ends when that view model is
                    // cleared.
                    val viewModel = fragment.requireActivity().getViewModel<MediaViewModel>()
                    viewModel.viewModelScope.launch {
                        viewModel.UpdateSheetRuleCoroutine(active, SpreadsheetViewConfigurator(fragment, 2))
                    }
                    return
                }
                // A view without a SpreadsheetInfo tag acts only when it is fab_add, and the sheet
                // is shown in the child fragment manager under its class name.
                if (view.id == R.id.fab_add) {
                    CreateSpreadsheetBottomSheetDialog().show(fragment.childFragmentManager, "CreateSpreadsheetBottomSheetDialog")
                }
            }

            // ManageSpreadsheetFragment: the linked sheets' row menu (view rows, sync, remove), adding
            // a sheet, the sync interval and a new rule.
            14 -> {
                val fragment = owner as ManageSpreadsheetFragment
                val tag = view.tag
                // Row-menu clicks arrive as an ActiveSpreadsheetTag that holds the chosen menu
                // item id and the row's model. A null model ends the click, and an item id other
                // than the three below does nothing.
                if (tag is ActiveSpreadsheetTag) {
                    val active = tag.model ?: return
                    when (tag.itemId) {
                        R.id.action_view_spreadsheet -> {
                            val args = Bundle()
                            // The model is passed whole as a Serializable under
                            // ARG_ACTIVE_SPREADSHEET, so the view screen has to read that same
                            // key.
                            args.putSerializable("ARG_ACTIVE_SPREADSHEET", active)
                            fragment.findNavController().navigate(R.id.viewSpreadsheetFragment, args)
                        }
                        R.id.action_sync_spreadsheet -> {
                            // Sync runs in the activity-level ImportViewModel's scope, so leaving
                            // this fragment does not cancel it.
                            val viewModel = fragment.requireActivity().getViewModel<ImportViewModel>()
                            viewModel.viewModelScope.launch { viewModel.ProcessSheetCoroutine(active) }
                        }
                        // Removal goes through a confirmation dialog: the fragment and the model
                        // travel in a DialogActionClickListener of kind 4, and the cancel label
                        // comes with no listener.
                        R.id.action_remove_spreadsheet -> DialogHelper.showDialog(
                            fragment.requireContext(), R.string.remove_spreadsheet_title,
                            R.string.remove_spreadsheet_message, true, R.string.remove_spreadsheet,
                            DialogActionClickListener(fragment, active, 4), android.R.string.cancel, null, true, 448
                        )
                    }
                    return
                }
                when (view.id) {
                    R.id.btn_add_spreadsheet -> fragment.findNavController().navigate(R.id.addSpreadsheetFragment)
                    // Shown in the screen's own fragment manager, where it posts its result.
                    R.id.btn_change_spreadsheet -> SpreadsheetSyncIntervalBottomSheetDialog()
                        .show(fragment.parentFragmentManager, "SpreadsheetSyncIntervalBottomSheetDialog")
                    // Opens the rule editor with no extras, the same intent MainActivity's fab
                    // uses.
                    R.id.btn_add_rule -> fragment.startActivity(Intent(fragment.requireActivity(), AddEditRuleActivity::class.java))
                }
            }

            // UpgradeProFragment: a plan card starts the store's purchase of its plan (the card is
            // tagged with the store's details when they came; otherwise its plan id is used).
            19 -> {
                val fragment = owner as UpgradeProFragment
                // A null binding ends the click before any purchase starts.
                val binding = fragment.binding ?: return
                // Store details on the tag take precedence, and an untagged card is matched by
                // identity against the four plan views; for example, an untagged quarterlyPlan
                // gives SubscriptionPlan.QUARTERLY.productId, and any other view returns.
                val productId = (view.tag as? AugmentedSkuDetails)?.sku ?: when (view) {
                    binding.monthlyPlan -> SubscriptionPlan.MONTHLY.productId
                    binding.quarterlyPlan -> SubscriptionPlan.QUARTERLY.productId
                    binding.semiannualPlan -> SubscriptionPlan.SEMIANNUALLY.productId
                    binding.annualPlan -> SubscriptionPlan.ANNUALLY.productId
                    else -> return
                }
                // The billing object is HomeViewModel's backupSource, taken from the activity's
                // scope.
                val billing = fragment.requireActivity().getViewModel<HomeViewModel>().backupSource
                // A false answer means the purchase flow did not start, so the failure message is
                // shown in contentLayout; a true answer leaves everything else to the store's
                // flow.
                if (!billing.launchBillingFlow(fragment.requireActivity(), productId)) {
                    AutoReplyConstraintLayout.showMessage(binding.contentLayout, fragment.getString(R.string.purchase_failed), true)
                }
            }

            // Menu-reply screens, rules, tags, settings and the rule editor: app.ui.clicks.*.
            0 -> MenuReplyClicks.onCreateMenu(owner as CreateMenuReplyFragment, view)
            1 -> MenuReplyClicks.onCreateSubMenu(owner as CreateSubMenuReplyFragment, view)
            2 -> MenuConfigClicks.onClick(owner as MenuConfigFragment, view)
            3 -> MenuReplyClicks.onMenuDetail(owner as MenuReplyDetailFragment, view)
            4 -> MenuReplyClicks.onMenuList(owner as MenuReplyFragment, view)
            5 -> MenuReplyClicks.onMessageDialog(owner as CreateSubMenuMessageDialogFragment, view)
            6 -> MenuReplyClicks.onEditDialog(owner as EditMenuMessageDialogFragment, view)
            9 -> RuleClicks.onRulesList(owner as RulesFragment, view)
            11 -> SettingsClicks.onClick(owner as SettingsFragment, view)
            17 -> TagClicks.onTagEditor(owner as CreateEditTagFragment, view)
            18 -> TagClicks.onTagsList(owner as TagsFragment, view)
            22 -> RuleEditorClicks.onClick(owner as AddEditRuleActivity, view)
            // This kind's owner is a list adapter rather than a screen.
            28 -> app.ui.clicks.RuleChooserClicks.onRow(owner as app.ui.adapters.MessageRuleListAdapter, view)

            // Tool, backup, status, analytics and web screens (app.tools.ToolClicks).
            8 -> app.tools.ToolClicks.repeatText(owner as com.prilavex.autoreply.ui.repeattext.RepeatTextFragment, view)
            10 -> app.tools.ToolClicks.backupFiles(owner as com.prilavex.autoreply.ui.settings.BackupFilesFragment, view)
            12 -> app.tools.ToolClicks.themes(owner as com.prilavex.autoreply.ui.settings.ThemesFragment, view)
            // This kind's owner is an activity rather than a fragment.
            15 -> app.tools.ToolClicks.imagePreview(owner as com.prilavex.autoreply.ui.status.ImagePreviewActivity, view)
            16 -> app.tools.ToolClicks.status(owner as com.prilavex.autoreply.ui.status.StatusFragment, view)
            20 -> app.tools.ToolClicks.waDirect(owner as com.prilavex.autoreply.ui.wadirect.WaDirectFragment, view)
            21 -> app.tools.ToolClicks.web(owner as com.prilavex.autoreply.ui.web.AutoReplyWebFragment, view)
            26 -> app.tools.ToolClicks.analytics(owner as com.prilavex.autoreply.ui.analytic.MessageAnalyticsFragment, view)
            27 -> app.tools.ToolClicks.selectRules(owner as com.prilavex.autoreply.ui.analytic.SelectRulesFragment, view)
            29 -> app.tools.ToolClicks.feedback(owner as com.prilavex.autoreply.ui.feedback.FeedbackFragment, view)

            else -> {}
        }
    }
}
