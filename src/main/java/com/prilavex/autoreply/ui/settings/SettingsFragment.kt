/*
 * Runs the settings screen: it builds the view binding by looking up each required view, fills the
 * widgets from appPreferences().prefs, and writes each user change straight back to those
 * preferences. Clicks on every button go to one ClickDispatcher, text edits go to
 * SettingsTextWatcher instances, and view model outcomes come back through SettingsEventObserver
 * instances. A local backup is gated by a storage permission and then exported by a
 * BackupViewModel job. A Drive action stored in pendingAction waits until onAccountReady runs it.
 * The contact pickers use request codes 4000 and 5000, which pass from onPermissionsGranted
 * through PickerBuilder to onActivityResult, where the picked names are merged into
 * comma-separated fields.
 */
package com.prilavex.autoreply.ui.settings

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.ScrollView
import androidx.appcompat.widget.AppCompatImageButton
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.activity.result.contract.ActivityResultContracts
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.auth.GoogleAuthManager
import app.ui.base.BaseFragment
import com.bumptech.glide.Glide
import com.google.android.gms.common.SignInButton
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import com.prilavex.autoreply.widgets.SocialEditText
import app.autoreply.callbacks.ActionCallback
import app.autoreply.callbacks.ClickDispatcher
import app.autoreply.callbacks.FragmentActionLambda
import databinding.SettingsBinding
import dialogs.DialogHelper as DialogUtils
import org.koin.android.ext.android.inject
import org.koin.androidx.viewmodel.ext.android.getViewModel
import app.autoreply.rulestore.MiscHelpers as PreferenceUtils
import settings.SettingsDialogCallback
import app.settings.SettingsEventObserver
import app.settings.sendReplyCoroutine
import pickers.PickerBuilder
import pickers.PickerItem
import kotlinx.coroutines.launch
import app.autoreply.callbacks.CallbackDispatcher2
import settings.SettingsResultCallback
import app.settings.SettingsTextWatcher
import state.SpreadsheetSuccess as MessageState
import state.ReadState
import app.util2.AppUtils
import app.autoreply.jobs.BackupViewModel
import viewmodel.ExportBackupCoroutine
import app.autoreply.jobs.MediaViewModel
import viewmodel.PendingActionCoroutine
import app.autoreply.jobs.ProgressViewModel
import pub.devrel.easypermissions.EasyPermissions
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import androidx.viewbinding.ViewBindings

/**
 * The class implements both the checkbox listener and the radio-group listener, so its two
 * onCheckedChanged overloads handle every toggle on the screen.
 * EasyPermissions.PermissionCallbacks supplies onPermissionsGranted and onPermissionsDenied.
 */
class SettingsFragment : BaseFragment<SettingsBinding>(), CompoundButton.OnCheckedChangeListener, EasyPermissions.PermissionCallbacks,
    RadioGroup.OnCheckedChangeListener {

    /**
     * These view models are created lazily with LazyThreadSafetyMode.NONE, so their first access
     * must come from a single thread. The lifecycle methods that touch them all run on the main
     * thread.
     */
    val settingsViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<BackupViewModel>() }
    private val contactsViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<ProgressViewModel>() }
    val billingViewModel by lazy(LazyThreadSafetyMode.NONE) { getViewModel<MediaViewModel>() }

    /**
     * Koin resolves these dependencies on first access, and the SYNCHRONIZED lazy guarantees a
     * single instance even if several threads race on that first access.
     */
    val authViewModel by inject<GoogleAuthManager>(mode = LazyThreadSafetyMode.SYNCHRONIZED)
    private val syncViewModel: SyncRepo by inject(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    lateinit var progressDialog: androidx.appcompat.app.AlertDialog
    /**
     * The value -1 means no action is waiting. runPendingAction acts only on 1 or 2 and then
     * resets the value to -1, so each stored action runs at most once.
     */
    var pendingAction: Int = -1
    /**
     * Each callback object wraps this fragment together with a fixed integer argument. The same
     * instances are reused for every registration below instead of creating a new one per view.
     */
    val resultCallback = SettingsResultCallback(this, 0)
    val dismissCallback = ActionCallback(this, 3)
    val clickListener = ClickDispatcher(this, 11)
    /**
     * The launcher is registered in a field initializer, which meets the AndroidX rule that
     * registerForActivityResult is called before the fragment reaches STARTED. Each result is
     * handed to a fresh CallbackDispatcher2.
     */
    val activityResultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result -> CallbackDispatcher2(this, 5).onActivityResult(result) }

    /** The Google sign-in screen (its answer goes to CallbackDispatcher2.onActivityResult). */
    val signInLauncher get() = activityResultLauncher

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): SettingsBinding {
        // The layout is inflated with attachToRoot set to false, so the container only supplies
        // layout parameters and the fragment machinery attaches the returned root itself.
        val view = inflater.inflate(R.layout.fragment_settings, container, false)
        // Id of the view looked up last; reported when a required view is missing
        var missingId = R.id.btn_backup
        // Each lookup first stores its id in missingId, and a null result leaves the block through
        // return@run. Control therefore reaches the throw with missingId naming the first absent
        // view. For example, if btn_drive_restore is absent, the two buttons before it are found
        // and the exception reports btn_drive_restore.
        run {
            val btnBackup = ViewBindings.findChildViewById(view, missingId) as MaterialButton? ?: return@run
            missingId = R.id.btn_drive_backup
            val btnDriveBackup = ViewBindings.findChildViewById(view, missingId) as MaterialButton? ?: return@run
            missingId = R.id.btn_drive_restore
            val btnDriveRestore = ViewBindings.findChildViewById(view, missingId) as MaterialButton? ?: return@run
            missingId = R.id.btn_google_sign_in
            val btnGoogleSignIn = ViewBindings.findChildViewById(view, missingId) as SignInButton? ?: return@run
            missingId = R.id.btn_restore
            val btnRestore = ViewBindings.findChildViewById(view, missingId) as MaterialButton? ?: return@run
            missingId = R.id.btn_sign_out
            val btnSignOut = ViewBindings.findChildViewById(view, missingId) as AppCompatImageButton? ?: return@run
            missingId = R.id.chk_cb_default_reply_message
            val cbDefaultReplyMessage = ViewBindings.findChildViewById(view, missingId) as MaterialCheckBox? ?: return@run
            missingId = R.id.cb_only_first_supported
            val cbOnlyFirstMatchReply = ViewBindings.findChildViewById(view, missingId) as MaterialCheckBox? ?: return@run
            missingId = R.id.chk_cb_reply_message_title
            val cbReplyMessageTitle = ViewBindings.findChildViewById(view, missingId) as MaterialCheckBox? ?: return@run
            missingId = R.id.cb_show_reply_notification
            val cbShowReplyNotification = ViewBindings.findChildViewById(view, missingId) as MaterialCheckBox? ?: return@run
            missingId = R.id.send_report_alert
            val cbReportAlert = ViewBindings.findChildViewById(view, missingId) as MaterialCheckBox? ?: return@run
            missingId = R.id.constraint_layout_018b
            // The result of this lookup is discarded, but the view is still required: if it is
            // absent, the binding is aborted exactly as it is for a view that is kept.
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.constraint_layout_018c
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.constraint_layout_018d
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.constraint_layout_018f
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.layout_signed_out
            val layoutSignedOut = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.constraint_layout_0192
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.constraint_layout_0193
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.layout_signed_in
            val layoutSignedIn = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.layout_report_alert_time
            val layoutReportAlertTime = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.constraint_layout_01a0
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.constraint_layout_01a2
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.constraint_layout_01a7
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.constraint_layout_01a8
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.constraint_layout_01a9
            ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.layout_upgrade
            val layoutUpgrade = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.layout_help
            val layoutHelp = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.layout_about
            val layoutAbout = ViewBindings.findChildViewById(view, missingId) as ConstraintLayout? ?: return@run
            missingId = R.id.group_default_message
            val groupDefaultMessage = ViewBindings.findChildViewById(view, missingId) as Group? ?: return@run
            missingId = R.id.et_excluded_contacts
            val etIgnoredContacts = ViewBindings.findChildViewById(view, missingId) as TextInputEditText? ?: return@run
            missingId = R.id.et_default_message
            val etDefaultMessage = ViewBindings.findChildViewById(view, missingId) as SocialEditText? ?: return@run
            missingId = R.id.et_reply_message_title
            val etReplyMessageTitle = ViewBindings.findChildViewById(view, missingId) as SocialEditText? ?: return@run
            missingId = R.id.et_specific_contacts
            val etSpecificContacts = ViewBindings.findChildViewById(view, missingId) as TextInputEditText? ?: return@run
            missingId = R.id.ib_pick_specific_contacts
            val btnPickIgnoredContacts = ViewBindings.findChildViewById(view, missingId) as AppCompatImageButton? ?: return@run
            missingId = R.id.ib_pick_excluded_contacts
            val btnPickSpecificContacts = ViewBindings.findChildViewById(view, missingId) as AppCompatImageButton? ?: return@run
            missingId = R.id.image_view_02d0
            ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.iv_profile_image
            val ivProfileImage = ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.image_view_02dd
            ViewBindings.findChildViewById(view, missingId) as ImageView? ?: return@run
            missingId = R.id.material_text_view_0302
            ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.material_text_view_034f
            ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.material_text_view_0350
            ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.material_text_view_0351
            ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.material_text_view_0352
            ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.tv_user_email
            val tvUserEmail = ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.tv_user_name
            val tvUserName = ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.material_text_view_0355
            ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.tv_report_alert_time
            val tvReportAlertTime = ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.material_radio_button_03b7
            ViewBindings.findChildViewById(view, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.material_radio_button_03b8
            ViewBindings.findChildViewById(view, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.material_radio_button_03c3
            ViewBindings.findChildViewById(view, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.material_radio_button_03c4
            ViewBindings.findChildViewById(view, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.material_radio_button_03c6
            ViewBindings.findChildViewById(view, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.material_radio_button_03cc
            ViewBindings.findChildViewById(view, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.material_radio_button_03cd
            ViewBindings.findChildViewById(view, missingId) as MaterialRadioButton? ?: return@run
            missingId = R.id.group_reply_message_title
            val groupReplyMessageTitle = ViewBindings.findChildViewById(view, missingId) as Group? ?: return@run
            missingId = R.id.rg_apps
            // The variable names differ from the view ids here. rg_apps, rg_reply_mode and
            // rg_reply_to are the ids that the radio onCheckedChanged switches on, and those ids
            // decide which preference key each group writes.
            val rgIgnoredContactGroup = ViewBindings.findChildViewById(view, missingId) as RadioGroup? ?: return@run
            missingId = R.id.rg_reply_mode
            val rgReplyTo = ViewBindings.findChildViewById(view, missingId) as RadioGroup? ?: return@run
            missingId = R.id.rg_reply_to
            val rgSpecificContactGroup = ViewBindings.findChildViewById(view, missingId) as RadioGroup? ?: return@run
            // This cast is outside the null checks. A root of any other type throws
            // ClassCastException instead of the "Missing required view" exception below.
            val rootLayout = view as AutoReplyConstraintLayout
            missingId = R.id.nested_scroll_view_0434
            ViewBindings.findChildViewById(view, missingId) as ScrollView? ?: return@run
            missingId = R.id.text_input_layout_04c8
            ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@run
            missingId = R.id.text_input_layout_04d6
            ViewBindings.findChildViewById(view, missingId) as TextInputLayout? ?: return@run
            missingId = R.id.material_text_view_04fe
            ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.material_text_view_0503
            ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.material_text_view_0513
            ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.tv_replies
            ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.material_text_view_0539
            ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.material_text_view_053a
            ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.material_text_view_053b
            ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.material_text_view_055a
            ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            missingId = R.id.material_text_view_055b
            ViewBindings.findChildViewById(view, missingId) as MaterialTextView? ?: return@run
            // The argument order must match the SettingsBinding constructor. rootLayout is passed
            // both first and last. Returning from inside run exits createBinding itself, so the
            // throw below runs only when a lookup failed.
            return SettingsBinding(
                rootLayout, btnBackup, btnDriveBackup,
                btnDriveRestore, btnGoogleSignIn, btnRestore, btnSignOut, cbDefaultReplyMessage,
                cbOnlyFirstMatchReply, cbReplyMessageTitle, cbShowReplyNotification, cbReportAlert,
                layoutSignedOut, layoutSignedIn, layoutReportAlertTime, layoutUpgrade, layoutHelp,
                layoutAbout, groupDefaultMessage, etIgnoredContacts, etDefaultMessage,
                etReplyMessageTitle, etSpecificContacts, btnPickIgnoredContacts,
                btnPickSpecificContacts, ivProfileImage, tvUserEmail, tvUserName, tvReportAlertTime,
                groupReplyMessageTitle, rgIgnoredContactGroup, rgReplyTo, rgSpecificContactGroup,
                rootLayout
            )
        }
        // getResourceName gives the full "package:id/name" form, so the message identifies the
        // missing view even across modules.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    /**
     * Every observer is bound to viewLifecycleOwner, so LiveData removes it when the view is
     * destroyed and no update reaches a released binding. Each SettingsEventObserver is given a
     * distinct integer, one per source.
     */
    override fun observeViewModels() {
        settingsViewModel.statusLiveData.observe(viewLifecycleOwner, SettingsEventObserver(this, 0))
        contactsViewModel.loadingState.observe(viewLifecycleOwner, SettingsEventObserver(this, 1))
        // Sign-in and sign-out post their outcome to messageState (ResolveResultCoroutine, SignOutCoroutine).
        billingViewModel.messageState.observe(viewLifecycleOwner, SettingsEventObserver(this, 2))
        settingsViewModel.exportLiveData.observe(viewLifecycleOwner, SettingsEventObserver(this, 3))
    }

    /**
     * EasyPermissions' annotation ties this method to request code 1000, the same code that the
     * request branch below passes.
     */
    @pub.devrel.easypermissions.AfterPermissionGranted(1000)
    private fun methodRequiresBackupPermission() {
        // Permission is requested only when B1.a_2.v0 returns false for WRITE_EXTERNAL_STORAGE and
        // the device runs below Android 11 (API 30). On API 30 and above the export goes ahead
        // without asking.
        if (!(B1.a_2.v0(
                requireActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )) && Build.VERSION.SDK_INT < Build.VERSION_CODES.R
        ) {
            // The request carries the rationale text and request code 1000; the export itself does
            // not start in this branch.
            B1.a_2.C0(
                this,
                getString(R.string.str_content_grant_permission),
                1000,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
        } else {
            val viewModel = settingsViewModel
            val liveData = viewModel.statusLiveData
            try {
                // The backup directory is created if it does not exist yet, before the file name
                // inside it is built.
                val path = BackupViewModel.getBackupDirectory()
                val file = File(path)
                if (!file.exists()) {
                    file.mkdirs()
                }
                // Locale.ENGLISH keeps the digits in the timestamp independent of the device
                // language. The pattern uses hh, which is the 12-hour clock, with no AM/PM marker.
                val simpleDateFormat =
                    SimpleDateFormat("dd_MM_yyyy_hh_mm_ss", java.util.Locale.ENGLISH)
                // The name is the backup directory, a separator, "autoreply", the timestamp and
                // the extension ".autoreply", giving a file such as
                // autoreplyDD_MM_yyyy_hh_mm_ss.autoreply with the digits filled in.
                val filename =
                    BackupViewModel.getBackupDirectory() + File.separator + "autoreply" + simpleDateFormat.format(
                        Date()
                    ) + ".autoreply"
                // ReadState(false, false) is posted to statusLiveData before the export job is
                // handed to T5.A_2.r, so the observer with argument 0 receives that state ahead of
                // any later update.
                liveData.postValue(ReadState(false, false))
                T5.A_2.r(
                    viewModel.viewModelScope,
                    null,
                    null,
                    ExportBackupCoroutine(filename, viewModel, null),
                    3
                )
            } catch (e: Exception) {
                // Any exception thrown while creating the directory, building the name or starting
                // the job becomes a something_went_wrong message instead of a crash.
                liveData.postValue(MessageState(R.string.something_went_wrong))
            }
        }
    }

    /**
     * Each widget is filled from prefs, using these defaults when a key is absent: reply
     * notification on, first match only off, default message off, message title off, reply-to 0
     * and empty texts.
     */
    override fun restoreSettings() {
        binding?.cbShowReplyNotification?.isChecked =
            appPreferences().prefs.getBoolean("isShowReplyNotification", true)
        binding?.cbOnlyFirstMatchReply?.isChecked =
            appPreferences().prefs.getBoolean("isOnlyFirstMatchReply", false)
        val isDefaultMessage = appPreferences().prefs.getBoolean("isDefaultMessage", false)
        binding?.cbDefaultReplyMessage?.isChecked = isDefaultMessage
        // The group of default-message views is shown only while its checkbox is checked, which
        // matches what the checkbox listener does when the box is toggled.
        if (isDefaultMessage) binding?.groupDefaultMessage?.visibility = View.VISIBLE else binding?.groupDefaultMessage?.visibility =
            View.GONE
        val isReplyMessageTitle =
            appPreferences().prefs.getBoolean("isReplyMessageTitle", false)
        binding?.cbReplyMessageTitle?.isChecked = isReplyMessageTitle
        if (isReplyMessageTitle) binding?.groupReplyMessageTitle?.visibility = View.VISIBLE else binding?.groupReplyMessageTitle?.visibility =
            View.GONE

        // A stored reply-to value outside 0..2 falls back to 0. For example, 3, or the -1 that the
        // radio handler can save, selects the first child.
        var replyDest = appPreferences().prefs.getInt("replyTo", 0)
        if (replyDest < 0 || replyDest >= 3) {
            replyDest = 0
        }
        (binding?.rgReplyTo?.getChildAt(replyDest) as? RadioButton)?.isChecked = true
        // The default "" covers an absent key, so the !! only guards against a null value
        // explicitly stored under that key.
        binding?.etDefaultMessage?.setText(
            appPreferences().prefs.getString(
                "defaultMessage",
                ""
            )!!
        )
        binding?.etReplyMessageTitle?.setText(
            appPreferences().prefs.getString(
                "replyMessageTitle",
                ""
            )!!
        )
        binding?.etSpecificContacts?.setText(
            appPreferences().prefs.getString(
                "specificContactGroup",
                ""
            )!!
        )
        // Below, the two contact-group radio groups are restored from their stored indices without
        // clamping. An out-of-range index makes getChildAt return null, so the safe cast fails and
        // no button is checked.
        binding?.etIgnoredContacts?.setText(
            appPreferences().prefs.getString(
                "ignoredContactGroup",
                ""
            )!!
        )

        (binding?.rgSpecificContactGroup?.getChildAt(
            appPreferences().prefs.getInt(
                "isContainsSpecificContactGroup",
                0
            )
        ) as? RadioButton)?.isChecked = true
        (binding?.rgIgnoredContactGroup?.getChildAt(
            appPreferences().prefs.getInt(
                "isContainsIgnoredContactGroup",
                0
            )
        ) as? RadioButton)?.isChecked = true

        // The login views and the alert time are refreshed last. Each of them reads prefs on its
        // own rather than using the values loaded above.
        updateLoginInfo()
        updateReportAlertTime()
    }

    /**
     * The string str_info_glide_url and true are passed to AppUtils.setToolbarTitle together with
     * this fragment.
     */
    override fun showHelpDialog() {
        val glideUrl = getString(R.string.str_info_glide_url)
        AppUtils.setToolbarTitle(this, glideUrl, true)
    }

    /**
     * The screen counts as signed in only when the trimmed loginUserEmail is non-empty, so a value
     * of spaces shows the signed-out layout. Any exception is swallowed, leaving both layouts as
     * they were.
     */
    fun updateLoginInfo() {
        try {
            if ((appPreferences().prefs.getString(
                    "loginUserEmail",
                    ""
                )
                    ?: "").trim().isNotEmpty()
            ) {
                binding?.layoutSignedOut?.visibility = View.GONE
                binding?.layoutSignedIn?.visibility = View.VISIBLE
                binding?.tvUserName?.text = appPreferences().prefs.getString("loginUserName", "") ?: ""
                binding?.tvUserEmail?.text =
                    appPreferences().prefs.getString("loginUserEmail", "") ?: ""
                // The image is first set from the stored URI string. Glide then loads the same
                // string, shows ic_person as the placeholder until the load finishes, and replaces
                // the image with the result.
                binding?.ivProfileImage?.let {
                    val loginUserProfileImageUrl =
                        appPreferences().prefs.getString("loginUserProfileImageUrl", "") ?: ""
                    it.setImageURI(Uri.parse(loginUserProfileImageUrl))
                }
                binding?.ivProfileImage?.let {
                    Glide.with(this)
                        .load(
                            appPreferences().prefs.getString(
                                "loginUserProfileImageUrl",
                                ""
                            ) ?: ""
                        )
                        .placeholder(R.drawable.ic_person)
                        .into(it)
                }
            } else {
                binding?.layoutSignedOut?.visibility = View.VISIBLE
                binding?.layoutSignedIn?.visibility = View.GONE
            }
        } catch (e: Exception) {
        }
    }

    /**
     * The stored value is minutes since midnight, split into hours and minutes. The default 480
     * gives "08:00", 725 gives "12:05" and 1439 gives "23:59". The str_am_pm text is appended
     * whatever the hour is.
     */
    fun updateReportAlertTime() {
        val reportAlertMinutes =
            appPreferences().prefs.getInt("reportAlertMinutes", 480)
        val hours = reportAlertMinutes / 60
        val minutes = reportAlertMinutes % 60
        binding?.tvReportAlertTime?.text = getString(R.string.str_report_today_from) + " " + String.format(
            "%02d:%02d",
            hours,
            minutes
        ) + " " + getString(R.string.str_am_pm)
    }

    /**
     * The job runs in the fragment's lifecycleScope, so it is cancelled when the fragment is
     * destroyed.
     */
    fun refreshLoginState() {
        lifecycleScope.launch { sendReplyCoroutine(this@SettingsFragment) }
    }

    /**
     * The nullable resource id and the shared resultCallback are passed to actionHandler().execute
     * with the host activity.
     */
    fun showMessageResource(i: Int?) {
        actionHandler().execute(requireActivity(), i, resultCallback)
    }

    /**
     * All buttons and clickable rows share the single clickListener instance, while the checkboxes
     * and radio groups use this fragment as their listener.
     */
    override fun setupClickListeners() {
        binding?.btnGoogleSignIn?.setOnClickListener(clickListener)
        binding?.btnSignOut?.setOnClickListener(clickListener)
        binding?.layoutUpgrade?.setOnClickListener(clickListener)
        binding?.layoutReportAlertTime?.setOnClickListener(clickListener)
        binding?.btnBackup?.setOnClickListener(clickListener)
        binding?.btnRestore?.setOnClickListener(clickListener)
        binding?.btnDriveRestore?.setOnClickListener(clickListener)
        binding?.layoutHelp?.setOnClickListener(clickListener)
        binding?.btnDriveBackup?.setOnClickListener(clickListener)
        binding?.layoutAbout?.setOnClickListener(clickListener)

        binding?.cbReportAlert?.setOnCheckedChangeListener(this)
        binding?.cbShowReplyNotification?.setOnCheckedChangeListener(this)
        binding?.cbOnlyFirstMatchReply?.setOnCheckedChangeListener(this)
        binding?.cbDefaultReplyMessage?.setOnCheckedChangeListener(this)
        binding?.cbReplyMessageTitle?.setOnCheckedChangeListener(this)
        binding?.rgReplyTo?.setOnCheckedChangeListener(this)
        // Each text field gets its own SettingsTextWatcher with a distinct integer: 0 for the
        // default message, 1 for the title, 2 for ignored contacts and 3 for specific contacts.
        binding?.etDefaultMessage?.addTextChangedListener(SettingsTextWatcher(this, 0))
        binding?.etReplyMessageTitle?.addTextChangedListener(SettingsTextWatcher(this, 1))
        // These checked states are assigned after the listener is attached. A change of state
        // therefore fires onCheckedChanged, which writes the same value back to prefs. The checked
        // state of cbReportAlert is loaded only here.
        binding?.cbReportAlert?.isChecked =
            appPreferences().prefs.getBoolean("isReportAlertEnable", true)
        binding?.cbShowReplyNotification?.isChecked =
            appPreferences().prefs.getBoolean("isShowReplyNotification", true)
        binding?.cbOnlyFirstMatchReply?.isChecked =
            appPreferences().prefs.getBoolean("isOnlyFirstMatchReply", false)
        binding?.rgSpecificContactGroup?.setOnCheckedChangeListener(this)
        binding?.rgIgnoredContactGroup?.setOnCheckedChangeListener(this)
        binding?.btnPickSpecificContacts?.setOnClickListener(clickListener)
        binding?.btnPickIgnoredContacts?.setOnClickListener(clickListener)
        binding?.etIgnoredContacts?.addTextChangedListener(SettingsTextWatcher(this, 2))
        binding?.etSpecificContacts?.addTextChangedListener(SettingsTextWatcher(this, 3))
    }

    /**
     * The settings dialog is built only when B1.a_2.F0 returns true for the denied permissions.
     * Otherwise a denial does nothing here.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        if (B1.a_2.F0(this, perms)) {
            val context = getContext()!!
            // Default texts of the app settings dialog
            val rationale = if (TextUtils.isEmpty(null)) context.getString(R.string.permission_required) else null
            val title = if (TextUtils.isEmpty(null)) context.getString(R.string.permission_denied_message) else null
            val positiveButton = if (TextUtils.isEmpty(null)) context.getString(android.R.string.ok) else null
            val negativeButton = if (TextUtils.isEmpty(null)) context.getString(android.R.string.cancel) else null
            // The fragment, the four texts and 16061 are passed to W7.b_2, and b() is called on
            // the result.
            W7.b_2(this, rationale, title, positiveButton, negativeButton, 16061).b()
        }
    }

    /**
     * Code 4000 fills the specific-contacts field and 5000 fills the ignored-contacts field. Both
     * branches run only for RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 4000) {
            if (resultCode == Activity.RESULT_OK) {
                // The existing text is split on commas, the picked names are appended, blank
                // entries are dropped, and the list goes through u5.k_2.c0 before being joined
                // with commas. For example, "x, ,y" plus a picked "z" gives ["x", " ", "y", "z"],
                // which filters to "x,y,z". Kept entries are not trimmed.
                val selectedContactNames = getSelectedContactNames(data)
                val stringList = mutableListOf<String>()
                stringList.addAll(
                    (binding?.etSpecificContacts?.text ?: "").split(",")
                )
                stringList.addAll(selectedContactNames)
                val filteredList = stringList.filter { it.trim().isNotEmpty() }
                binding?.etSpecificContacts?.setText(
                    u5.k_2.c0(filteredList).joinToString(",")
                )
            }
        } else if (requestCode == 5000 && resultCode == Activity.RESULT_OK) {
            val selectedContactNames = getSelectedContactNames(data)
            val stringList = mutableListOf<String>()
            stringList.addAll(
                (binding?.etIgnoredContacts?.text ?: "").split(",")
            )
            stringList.addAll(selectedContactNames)
            val filteredList = stringList.filter { it.trim().isNotEmpty() }
            binding?.etIgnoredContacts?.setText(
                u5.k_2.c0(filteredList).joinToString(",")
            )
        }
        // The superclass receives every result, including those for 4000 and 5000 handled above.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Each known checkbox id writes its own boolean key at once, and any other id is ignored.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.cb_only_first_supported -> {
                PreferenceUtils.putBooleanPref(
                    appPreferences().prefs,
                    "isOnlyFirstMatchReply",
                    isChecked
                )
            }

            R.id.cb_show_reply_notification -> {
                PreferenceUtils.putBooleanPref(
                    appPreferences().prefs,
                    "isShowReplyNotification",
                    isChecked
                )
            }

            R.id.chk_cb_default_reply_message -> {
                PreferenceUtils.putBooleanPref(
                    appPreferences().prefs,
                    "isDefaultMessage",
                    isChecked
                )
                // Toggling the checkbox also shows or hides the matching group of views, using the
                // same rule that restoreSettings applies on load.
                if (isChecked) binding?.groupDefaultMessage?.visibility =
                    View.VISIBLE else binding?.groupDefaultMessage?.visibility = View.GONE
            }

            R.id.chk_cb_reply_message_title -> {
                PreferenceUtils.putBooleanPref(
                    appPreferences().prefs,
                    "isReplyMessageTitle",
                    isChecked
                )
                if (isChecked) binding?.groupReplyMessageTitle?.visibility =
                    View.VISIBLE else binding?.groupReplyMessageTitle?.visibility = View.GONE
            }

            R.id.send_report_alert -> {
                PreferenceUtils.putBooleanPref(
                    appPreferences().prefs,
                    "isReportAlertEnable",
                    isChecked
                )
            }
        }
    }

    /**
     * The position of the checked child is stored rather than its view id, which matches
     * restoreSettings looking the button up with getChildAt. Any exception is swallowed, and the
     * previous value stays.
     */
    override fun onCheckedChanged(radioGroup: RadioGroup, checkedId: Int) {
        when (radioGroup.id) {
            R.id.rg_apps -> try {
                binding?.rgIgnoredContactGroup?.let { group ->
                    val preferences = appPreferences()
                    // Selecting the third button stores 2. When the fragment view is null, or
                    // checkedId is -1 after a clear, the lookup gives null and indexOfChild
                    // returns -1, which is stored.
                    val indexOfChild = group.indexOfChild(view?.findViewById<View>(checkedId))
                    val editor = preferences.prefs.edit()
                    editor.putInt("isContainsIgnoredContactGroup", indexOfChild)
                    // apply() updates the in-memory preferences at once and writes them to disk in
                    // the background.
                    editor.apply()
                }
            } catch (e: Exception) {
            }

            R.id.rg_reply_mode -> try {
                binding?.rgReplyTo?.let { group ->
                    val preferences = appPreferences()
                    val indexOfChild = group.indexOfChild(view?.findViewById<View>(checkedId))
                    val editor = preferences.prefs.edit()
                    editor.putInt("replyTo", indexOfChild)
                    editor.apply()
                }
            } catch (e: Exception) {
            }

            R.id.rg_reply_to -> try {
                binding?.rgSpecificContactGroup?.let { group ->
                    val preferences = appPreferences()
                    val indexOfChild = group.indexOfChild(view?.findViewById<View>(checkedId))
                    val editor = preferences.prefs.edit()
                    editor.putInt("isContainsSpecificContactGroup", indexOfChild)
                    editor.apply()
                }
            } catch (e: Exception) {
            }
        }
    }

    /**
     * After the superclass call, the request code, the permissions, the grant results and this
     * fragment are passed to B1.a_2.y0. The fragment is passed as the PermissionCallbacks
     * implementation.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String?>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        B1.a_2.y0(requestCode, permissions, grantResults, this)
    }

    /**
     * Only the contact-picker codes 4000 and 5000 open a picker. Any other code, such as the
     * backup code 1000, returns here.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        if (requestCode != 4000 && requestCode != 5000) {
            return
        }
        val color = ContextCompat.getColor(requireContext(), R.color.teal)
        val builder = PickerBuilder(this)
        // Theme positions 0 to 22 map to AppTheme_Color1 to AppTheme_Color23, so position 5 gives
        // Color6. Any other value, including a negative one, gives Color24.
        val theme = when (appPreferences().getThemePosition()) {
            0 -> R.style.AppTheme_Color1
            1 -> R.style.AppTheme_Color2
            2 -> R.style.AppTheme_Color3
            3 -> R.style.AppTheme_Color4
            4 -> R.style.AppTheme_Color5
            5 -> R.style.AppTheme_Color6
            6 -> R.style.AppTheme_Color7
            7 -> R.style.AppTheme_Color8
            8 -> R.style.AppTheme_Color9
            9 -> R.style.AppTheme_Color10
            10 -> R.style.AppTheme_Color11
            11 -> R.style.AppTheme_Color12
            12 -> R.style.AppTheme_Color13
            13 -> R.style.AppTheme_Color14
            14 -> R.style.AppTheme_Color15
            15 -> R.style.AppTheme_Color16
            16 -> R.style.AppTheme_Color17
            17 -> R.style.AppTheme_Color18
            18 -> R.style.AppTheme_Color19
            19 -> R.style.AppTheme_Color20
            20 -> R.style.AppTheme_Color21
            21 -> R.style.AppTheme_Color22
            22 -> R.style.AppTheme_Color23
            else -> R.style.AppTheme_Color24
        }
        builder.themeResId = theme
        builder.accentColor = color
        builder.accentColor = color
        builder.multiple = true
        // Code 4000 titles the picker for specific contacts; any other code that reaches this
        // point, that is 5000, titles it for ignored contacts.
        builder.title = getString(if (requestCode == 4000) R.string.specific_contacts_title else R.string.ignored_contacts_title)
        builder.selectionMode = 2
        // The picker is started with the same request code, which onActivityResult later uses to
        // choose which field receives the names.
        builder.start(requestCode)
    }

    companion object {

        /**
         * The isInitialized check keeps the lateinit dialog from throwing when it was never
         * created, and any exception from dismiss is swallowed.
         */
        @JvmStatic
        fun dismissProgressDialog(fragment: SettingsFragment) {
            try {
                if (fragment::progressDialog.isInitialized) {
                    fragment.progressDialog.dismiss()
                }
            } catch (e: Exception) {
            }
        }

        /**
         * Runs once the Google account answers with a token: the account views show it and a
         * Drive backup or restore waiting for it starts.
         */
        @JvmStatic
        fun onAccountReady(fragment: SettingsFragment) {
            fragment.updateLoginInfo()
            runPendingAction(fragment)
        }

        /**
         * This entry point from the companion reaches the private backup method, which either
         * requests storage permission or starts the export.
         */
        @JvmStatic
        fun backupClicked(fragment: SettingsFragment) {
            fragment.methodRequiresBackupPermission()
        }

        /**
         * fragment.context is null when the fragment is detached, and it is passed on unchecked.
         * SettingsDialogCallback instances 1 and 2 are handed to DialogUtils.showDialog together
         * with the cancel and upgrade labels.
         */
        @JvmStatic
        fun showConfirmDialog(fragment: SettingsFragment) {
            val context = fragment.context
            val dismissCallback = SettingsDialogCallback(fragment, 1)
            DialogUtils.showDialog(
                context,
                R.string.version_upgrade,
                R.string.upgrade_message,
                true,
                R.string.cancel,
                SettingsDialogCallback(fragment, 2),
                R.string.upgrade,
                dismissCallback,
                true,
                384
            )
        }

        /**
         * Only the values 1 and 2 start work. The default -1, or any other value, leaves
         * pendingAction unchanged and returns.
         */
        @JvmStatic
        fun runPendingAction(fragment: SettingsFragment) {
            val action = fragment.pendingAction
            if (action != 1 && action != 2) {
                return
            }
            val viewModel = fragment.settingsViewModel
            val pendingType = fragment.pendingAction
            // ReadState(false, false) goes to exportLiveData, which the observer with argument 3
            // watches. It is posted before PendingActionCoroutine is handed to T5.A_2.r with the
            // stored type.
            viewModel.exportLiveData.postValue(ReadState(false, false))
            T5.A_2.r(
                viewModel.viewModelScope,
                null,
                null,
                PendingActionCoroutine(pendingType, viewModel, null),
                3
            )
            // The value is reset after the job is handed off, so a second call without a new value
            // returns early.
            fragment.pendingAction = -1
        }

        /**
         * A null intent gives an empty list. When an intent is present, the
         * "extra_result_selection" extra is required, and the !! throws NullPointerException if it
         * is missing. Each display name is trimmed before it is added.
         */
        @JvmStatic
        fun getSelectedContactNames(intent: Intent?): ArrayList<String> {
            val list = ArrayList<String>()
            if (intent != null) {
                val results: ArrayList<PickerItem> =
                    intent.getParcelableArrayListExtra("extra_result_selection")!!
                for (item in results) {
                    val displayName: String = item.displayName
                    list.add(displayName.trim())
                }
            }
            return list
        }
    }
}
