/*
 * Lets the user manage the linked spreadsheet and switch automatic syncing on or off.
 * createBinding inflates the layout and checks a fixed chain of children. setupViews fills the
 * auto-sync checkbox and the interval label from shared preferences. observeViewModels subscribes
 * to both activity-scoped view models and to a fragment result keyed
 * spreadsheetSyncIntervalChanged. The preference keys isSyncSpreadsheet and syncIntervalMinutes
 * are shared by setupViews, onCheckedChanged and updateSyncIntervalLabel, and both readers of the
 * interval fall back to 360 minutes. Ticking the checkbox schedules or cancels sync work through
 * the injected SpreadsheetSyncScheduler, or, when no spreadsheet is linked, undoes the tick and
 * shows a hint dialog.
 */
package com.prilavex.autoreply.ui.spreadsheet

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatTextView
import background.SpreadsheetSyncScheduler
import app.ui.base.BaseFragment
import app.ui.base.DialogDismissClickListener
import app.settings.BackCallback
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import app.autoreply.callbacks.CallbackDispatcher
import app.autoreply.callbacks.ClickDispatcher
import databinding.ManageSpreadsheetBinding
import app.tags.DismissClickListener
import androidx.viewbinding.ViewBinding
import helpers.CursorUtil
import androidx.appcompat.app.AlertDialog
import app.autoreply.rulestore.MiscHelpers
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.activityViewModel
import spreadsheet.FragmentCallbackAction
import spreadsheet.ManageSpreadsheetObserver
import u5.q_2
import app.util2.AppUtils
import app.autoreply.jobs.ImportViewModel
import app.autoreply.jobs.MediaViewModel as SettingsViewModel
import androidx.viewbinding.ViewBindings

class ManageSpreadsheetFragment :
    BaseFragment<ManageSpreadsheetBinding>(),
    CompoundButton.OnCheckedChangeListener {

    /**
     * Assigned in onCreate. listAdapter reads it without a check, so touching listAdapter before
     * onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var syncCallback: BackCallback

    val syncSettingsViewModel: SettingsViewModel by activityViewModel()
    private val spreadsheetViewModel: ImportViewModel by activityViewModel()

    private val syncScheduler: SpreadsheetSyncScheduler by inject()

    /**
     * Built with the fragment, so onCreate can hand it to syncCallback. setupListeners reuses this
     * one instance for the change spreadsheet, add rule and add spreadsheet controls.
     */
    private val onClickListener = ClickDispatcher(this, 14)

    /** The list adapter of the linked spreadsheets (syncCallback). */
    val listAdapter: BackCallback
        get() = syncCallback

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_manage_spreadsheet, container, false)
        // Each lookup first stores its ID in missingId, so the exception names the first absent
        // view. Several children are only checked for presence and are not kept. The binding
        // receives the root, the three controls, the list, the add rule view and the interval
        // label.
        var missingId = R.id.btn_add_spreadsheet
        val btnAddSpreadsheet = ViewBindings.findChildViewById(view, R.id.btn_add_spreadsheet) as MaterialButton?
        if (btnAddSpreadsheet != null) {
            missingId = R.id.btn_change_spreadsheet
            val btnChangeSpreadsheet = ViewBindings.findChildViewById(view, R.id.btn_change_spreadsheet) as AppCompatImageButton?
            if (btnChangeSpreadsheet != null) {
                missingId = R.id.checkbox_auto_sync_gsheet
                val checkboxAutoSyncGsheet = ViewBindings.findChildViewById(view, R.id.checkbox_auto_sync_gsheet) as MaterialCheckBox?
                if (checkboxAutoSyncGsheet != null) {
                    missingId = R.id.psr_list
                    val psrList = ViewBindings.findChildViewById(view, R.id.psr_list) as AutoReplyConstraintLayout?
                    if (psrList != null) {
                        missingId = R.id.auto_reply_constraint_layout_01ad
                        if ((ViewBindings.findChildViewById(view, R.id.auto_reply_constraint_layout_01ad) as AutoReplyConstraintLayout?) != null) {
                            missingId = R.id.btn_add_rule
                            val btnAddRule = ViewBindings.findChildViewById(view, R.id.btn_add_rule) as AutoReplyConstraintLayout?
                            if (btnAddRule != null) {
                                missingId = R.id.auto_reply_constraint_layout_01b2
                                if ((ViewBindings.findChildViewById(view, R.id.auto_reply_constraint_layout_01b2) as AutoReplyConstraintLayout?) != null) {
                                    missingId = R.id.image_view_02c4
                                    if ((ViewBindings.findChildViewById(view, R.id.image_view_02c4) as ImageView?) != null) {
                                        missingId = R.id.app_compat_text_view_054b
                                        if ((ViewBindings.findChildViewById(view, R.id.app_compat_text_view_054b) as AppCompatTextView?) != null) {
                                            missingId = R.id.app_compat_text_view_0551
                                            if ((ViewBindings.findChildViewById(view, R.id.app_compat_text_view_0551) as AppCompatTextView?) != null) {
                                                missingId = R.id.tv_sync_interval
                                                val tvSyncInterval = ViewBindings.findChildViewById(view, R.id.tv_sync_interval) as AppCompatTextView?
                                                if (tvSyncInterval != null) {
                                                    missingId = R.id.app_compat_text_view_0553
                                                    if ((ViewBindings.findChildViewById(view, R.id.app_compat_text_view_0553) as AppCompatTextView?) != null) {
                                                        missingId = R.id.app_compat_text_view_0554
                                                        if ((ViewBindings.findChildViewById(view, R.id.app_compat_text_view_0554) as AppCompatTextView?) != null) {
                                                            return ManageSpreadsheetBinding(
                                                                view as AutoReplyConstraintLayout,
                                                                btnAddSpreadsheet,
                                                                btnChangeSpreadsheet,
                                                                checkboxAutoSyncGsheet,
                                                                psrList,
                                                                btnAddRule,
                                                                tvSyncInterval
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
            }
        }
        // getResourceName turns the ID into its full package:type/entry name. For example, when
        // the interval label is the first absent view, the message ends in id/tv_sync_interval.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun setupViews() {
        // The checkbox starts unchecked when the preference was never written.
        binding?.checkboxAutoSyncGsheet?.isChecked =
            settings().prefs.getBoolean("isSyncSpreadsheet", false)
        // Update the label for current interval
        updateSyncIntervalLabel()
        binding?.psrList?.setupRecyclerView(
            CallbackDispatcher(this, 5)
        )
    }

    override fun setupListeners() {
        binding?.btnChangeSpreadsheet?.setOnClickListener(onClickListener)
        binding?.btnAddRule?.setOnClickListener(onClickListener)
        binding?.btnAddSpreadsheet?.setOnClickListener(onClickListener)
        binding?.checkboxAutoSyncGsheet?.setOnCheckedChangeListener(this)
    }

    override fun observeViewModels() {
        binding?.psrList?.updateState(q_2.a)
        syncSettingsViewModel.activeSpreadsheetState.observe(viewLifecycleOwner, ManageSpreadsheetObserver(this, 0))
        spreadsheetViewModel.syncState.observe(viewLifecycleOwner, ManageSpreadsheetObserver(this, 1))
        // The key must match the one under which the result is set, or this listener never fires.
        CursorUtil.setResultListener(this, "spreadsheetSyncIntervalChanged",
            FragmentCallbackAction(this, 0)
        )
    }

    override fun updateToolbarTitle() {
        AppUtils.setToolbarTitle(this, getString(R.string.manage_gsheet_rule), true)
    }

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only the auto-sync checkbox is handled here; a change from any other button given this
        // listener is ignored.
        if (buttonView.id == R.id.checkbox_auto_sync_gsheet) {
            if (settings().isSpreadsheetLinked()) {
                // The choice is stored before any scheduling, so setupViews restores the same tick
                // the next time the view is built.
                MiscHelpers.putBooleanPref(settings().prefs, "isSyncSpreadsheet", isChecked)

                if (isChecked) {
                    // With no stored interval, 360 minutes is used. This is the same default that
                    // updateSyncIntervalLabel shows as every 6 hours, so the label and the
                    // scheduled interval agree.
                    val interval = settings().prefs.getInt("syncIntervalMinutes", 360)
                    syncScheduler.scheduleSpreadsheetSync(interval)
                    return
                }

                // Unchecking stops syncing by cancelling the WorkManager unique work by its name.
                // The preference has already been set to false above.
                syncScheduler.workManager.cancelUniqueWork("SyncSpreadsheetWork")
                return
            }

            // Without a linked spreadsheet the tick is taken back, and neither the stored
            // preference nor the scheduled work is touched.
            binding?.checkboxAutoSyncGsheet?.isChecked = false

            // The hint dialog is shown only when the host activity is a MainActivity. Otherwise
            // the checkbox is just reset.
            val activity = requireActivity() as? MainActivity
            if (activity != null) {
                val title = getString(R.string.cannot_enable)
                val body = getString(R.string.theres_no_gsheet_linked)
                try {
                    val builder = AlertDialog.Builder(activity, R.style.MyDialogTheme)
                    val layoutInflater = activity.layoutInflater
                    val dialogView = layoutInflater.inflate(R.layout.dialog_cannot_enable_sync, null)
                    builder.setView(dialogView)
                    val dialog = builder.create()
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                    // Copying the window's current attributes first keeps everything else the
                    // dialog window had. Only the size then changes, to full width and content
                    // height.
                    val params = WindowManager.LayoutParams()
                    val window = dialog.window
                    if (window != null) {
                        params.copyFrom(window.attributes)
                    }
                    params.width = WindowManager.LayoutParams.MATCH_PARENT
                    params.height = WindowManager.LayoutParams.WRAP_CONTENT
                    if (window != null) {
                        window.attributes = params
                    }
                    // Besides the two buttons, the back press can also close the dialog.
                    dialog.setCancelable(true)
                    dialogView.findViewById<AppCompatTextView>(R.id.tv_app_name).text = title
                    dialogView.findViewById<AppCompatTextView>(R.id.text_view3).text = body
                    dialogView.findViewById<MaterialButton>(R.id.material_button_013e)
                        .setOnClickListener(DialogDismissClickListener(dialog, activity, 0))
                    val button = dialogView.findViewById<MaterialButton>(R.id.material_button_013f)
                    button.text = activity.getString(R.string.not_now)
                    button.setOnClickListener(DismissClickListener(dialog, 1))
                    dialog.show()
                } catch (e: Exception) {
                    // Failing to show the hint dialog is ignored.
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Must run before listAdapter is read. onClickListener already exists here because it was
        // initialized at construction.
        syncCallback = BackCallback(1, onClickListener)
    }

    /** Shows the sync interval again after the interval dialog changed it. */
    fun refreshData() = updateSyncIntervalLabel()

    fun updateSyncIntervalLabel() {
        // Known values map to fixed labels. Any other stored value, such as 45, falls back to the
        // every 6 hours label, as does the 360 minute default used when nothing is stored.
        val minutes = settings().prefs.getInt("syncIntervalMinutes", 360)
        val label = when (minutes) {
            15 -> getString(R.string.every_15_minutes)
            30 -> getString(R.string.every_30_minutes)
            60 -> getString(R.string.every_1_hour)
            120 -> getString(R.string.every_2_hours)
            360 -> getString(R.string.every_6_hours)
            720 -> getString(R.string.every_12_hours)
            else -> getString(R.string.every_6_hours)
        }
        // binding is null when no view exists, so a call after the view is destroyed just skips
        // the update.
        binding?.tvSyncInterval?.text = label
    }

}
