/*
 * Edits one auto-reply rule on a single screen. initViews loads the MessageRuleModel passed in the
 * intent, or keeps a new one. Radio groups, checkboxes and the similarity seek bar then write each
 * change straight into that shared rule, and saveRule copies the text fields into it, validates
 * them and hands the rule to SearchViewModel to be stored. Five reply sources (Dialogflow, web
 * server, GPT, Gemini, spreadsheet) are kept mutually exclusive by the checkbox handler, and
 * updateReplyTypeViews shows the section for whichever one is set. Contact pickers, started after
 * a permission grant, and the Dialogflow credential import come back through onActivityResult,
 * routed by request code.
 */
package com.prilavex.autoreply.ui

import app.ui.rules.EditableListAdapter
import app.ui.rules.EditableStringList
import app.ui.rules.EditableStringListAlt
import app.ads.AdsManager
import logging.RequestLogger
import android.app.Activity
import android.content.Intent
import android.provider.OpenableColumns
import android.text.TextUtils
import android.view.View
import android.webkit.URLUtil
import android.widget.AutoCompleteTextView
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.activity.enableEdgeToEdge
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.core.widget.NestedScrollView
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.AdHostOwner
import app.ui.callbacks2.AddEditRuleObserver
import app.ui.callbacks2.ViewModelFactoryLambda
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.google.gson.Gson
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import com.prilavex.autoreply.models.DialogflowCredentialModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import androidx.core.content.ContextCompat as ContextColors
import databinding.AddEditRuleBinding
import dialogs.SelectionDialog
import dialogs.TextDialog
import kotlinx.coroutines.launch
import layouts.AdBanner
import app.autoreply.callbacks.ActionCallback
import app.autoreply.callbacks.ClickDispatcher
import permissionhosts.PermissionHost
import permissionresults.PermissionResultDispatcher
import permissions.PermissionResultCallbacks
import permissions.SettingsPromptDialog
import pickers.PickerBuilder
import pickers.PickerItem
import state.ReadState
import app.util2.AppUtils
import app.autoreply.jobs.MediaViewModel
import app.autoreply.jobs.SearchViewModel
import app.autoreply.jobs.TagViewModel
import app.autoreply.jobs.UpdateRuleCoroutine
import com.prilavex.autoreply.R
import androidx.viewbinding.ViewBindings

/**
 * Registers itself as the listener for radio groups, checkboxes and the seek bar, and as the
 * permission callback target. Both onCheckedChanged overloads therefore serve many views at once
 * and must dispatch on the view id, so any new view wired to this must get its own branch there or
 * its changes are ignored.
 */
class AddEditRuleActivity : AdHostOwner<AddEditRuleBinding>(), RadioGroup.OnCheckedChangeListener,
    CompoundButton.OnCheckedChangeListener, SeekBar.OnSeekBarChangeListener,
    PermissionResultCallbacks {

    var selectionDialog: SelectionDialog? = null
    var textDialog: TextDialog? = null
    /**
     * Adapter for the received-message list. The match-type handler notifies it after replacing
     * rule.receivedMessages with the wildcard, so the list on screen follows the rule's list. The
     * null-safe call there means nothing is redrawn if this is still unset.
     */
    var receivedMessagesAdapter: EditableStringList? = null
    var replyMessagesAdapter: EditableStringListAlt? = null
    var listAdapter: EditableListAdapter? = null
    /**
     * Spreadsheet chosen for the rule. saveRule refuses to save a spreadsheet-backed rule while
     * this is null, and copies its spreadsheetId into the rule when it is set, using an empty
     * string when that id is null.
     */
    var activeSpreadSheet: ActiveSpreadSheetModel? = null

    /**
     * Built on first access by ViewModelFactoryLambda, where the number picks which view model is
     * made and the result is cast to the declared type. NONE means no locking, so the first access
     * must come from the main thread, as setupObservers and initViews do.
     */
    val tagViewModel: TagViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactoryLambda(this, 0).invoke() as TagViewModel
    }
    val searchViewModel: SearchViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactoryLambda(this, 1).invoke() as SearchViewModel
    }
    val mediaViewModel: MediaViewModel by lazy(LazyThreadSafetyMode.NONE) {
        ViewModelFactoryLambda(this, 2).invoke() as MediaViewModel
    }

    /**
     * The rule being edited, shared by every handler in this class. An id of 0 marks a rule not
     * yet stored: initViews uses it to pick the New or Edit title, and saveRule uses it to set
     * ruleFlag. initViews may replace the whole object with the one passed in the intent.
     */
    var rule: MessageRuleModel = MessageRuleModel()
    /**
     * initViews requests tags only while this list is empty, so tags already held here are not
     * loaded again.
     */
    val tags: ArrayList<Any?> = ArrayList()
    /**
     * One dispatcher shared by the back button, the mode checkboxes and every button in
     * setupListeners, so their clicks are handled outside this class rather than in the
     * onCheckedChanged overloads.
     */
    val clickListener = ClickDispatcher(this, 22)
    val actionCallback = ActionCallback(this, 6)

    companion object {

        /** True when the last save stored a new rule (false: an existing rule was updated). */
        @JvmStatic
        var ruleFlag: Boolean = false

        // Reads the form into the rule, checks it and starts the save. Each failed check shows a
        // red message on rootLayout and returns before the save starts, so the checks run in order
        // and only the first problem is reported. Fields copied before a failing check stay in the
        // rule, so a later save starts from them.
        @JvmStatic
        fun saveRule(activity: AddEditRuleActivity) {
            val rule = activity.rule
            val text = activity.binding.etPrompt.text
            // This field is the rule's label (the GPT and Gemini prompts are read below).
            rule.ruleLabel = text?.trim().toString()
            // Blank entries are dropped and the rest are stored trimmed. For example, ["hi ", "
            // ", "hello"] becomes ["hi", "hello"].
            val receivedMessages = ArrayList<String>()
            var noReceivedMessage = true
            for (receivedMessage in activity.rule.receivedMessages) {
                if (!TextUtils.isEmpty(receivedMessage.trim().toString())) {
                    receivedMessages.add(receivedMessage.trim().toString())
                    noReceivedMessage = false
                }
            }
            // Match-type indexes 0 and 10 reply to any message, so the list is replaced by the
            // single "*" wildcard and counts as filled even if the user typed nothing.
            if (activity.rule.matchType == 0 || activity.rule.matchType == 10) {
                receivedMessages.clear()
                receivedMessages.add("*")
                noReceivedMessage = false
            }
            // A spreadsheet rule may be saved with no received messages; every other rule needs at
            // least one.
            if (noReceivedMessage && !activity.rule.isSpreadsheetEnabled) {
                AutoReplyConstraintLayout.showMessage(
                    activity.binding.rootLayout, activity.getString(R.string.err_no_received_message),
                    true, R.color.red, 6
                )
                return
            }

            // The rule's list is replaced here, before the reply-source checks, so the cleaned
            // list stays in the rule even if a later check fails.
            activity.rule.receivedMessages.clear()
            activity.rule.receivedMessages.addAll(receivedMessages)
            // Unlike received messages, replies are kept with their own spacing; only replies that
            // are blank after trimming are dropped.
            val replyMessages = ArrayList<String>()
            var noReplyMessage = true
            for (replyMessage in activity.rule.replies) {
                if (!TextUtils.isEmpty(replyMessage.trim().toString())) {
                    replyMessages.add(replyMessage)
                    noReplyMessage = false
                }
            }

            // Only the first enabled source in this chain is checked and copied, in the same order
            // updateReplyTypeViews uses. The checkbox handler keeps at most one enabled, so the
            // order matters only for a rule loaded with several flags set.
            if (activity.rule.isDialogflowEnabled) {
                if (TextUtils.isEmpty(activity.rule.dialogflowCredential.trim().toString())) {
                    AutoReplyConstraintLayout.showMessage(
                        activity.binding.rootLayout, activity.getString(R.string.err_df_credential_missing),
                        true, R.color.red, 6
                    )
                    return
                }
                // The language is copied from the text field into the rule first and then checked,
                // so an empty field fails here even if the loaded rule had a language.
                activity.rule.dialogflowLanguage = activity.binding.actvLanguage.text.toString().trim()
                if (TextUtils.isEmpty(activity.rule.dialogflowLanguage.trim().toString())) {
                    AutoReplyConstraintLayout.showMessage(
                        activity.binding.rootLayout, activity.getString(R.string.err_df_language_empty),
                        true, R.color.red, 6
                    )
                    return
                }
            } else if (activity.rule.isWebServerEnabled) {
                // The trimmed URL must be non-empty and pass URLUtil.isValidUrl. Only then is it
                // stored, so a rejected URL leaves the rule's old value in place.
                val apiUrl = activity.binding.etWebServerUrl.text.toString().trim().toString()
                if (TextUtils.isEmpty(apiUrl)) {
                    AutoReplyConstraintLayout.showMessage(
                        activity.binding.rootLayout, activity.getString(R.string.err_web_server_url_empty),
                        true, R.color.red, 6
                    )
                    return
                }
                if (!URLUtil.isValidUrl(apiUrl)) {
                    AutoReplyConstraintLayout.showMessage(
                        activity.binding.rootLayout, activity.getString(R.string.err_web_server_url_invalid),
                        true, R.color.red, 6
                    )
                    return
                }
                activity.rule.webServerUrl = apiUrl
            } else if (activity.rule.isGptEnabled) {
                // The key and the model are the only required GPT fields. The tuning values below
                // are stored as trimmed text without parsing, so an empty or non-numeric
                // temperature, top-p or token count is saved exactly as typed.
                if (TextUtils.isEmpty(activity.binding.etGptApiKey.text.toString().trim().toString())) {
                    AutoReplyConstraintLayout.showMessage(
                        activity.binding.rootLayout, activity.getString(R.string.err_gpt_api_key_empty),
                        true, R.color.red, 6
                    )
                    return
                }
                if (TextUtils.isEmpty(activity.binding.actvGptModel.text.toString().trim().toString())) {
                    AutoReplyConstraintLayout.showMessage(
                        activity.binding.rootLayout, activity.getString(R.string.err_gpt_model_empty),
                        true, R.color.red, 6
                    )
                    return
                }
                // The GPT and Gemini branches write to the same aiContext field, each from its own
                // context box.
                activity.rule.aiContext = activity.binding.etGptContext.text.toString().trim().toString()
                activity.rule.gptApiKey = activity.binding.etGptApiKey.text.toString().trim().toString()
                activity.rule.gptModel = activity.binding.actvGptModel.text.toString().trim().toString()
                activity.rule.gptTemperature = activity.binding.etGptTemperature.text.toString().trim().toString()
                activity.rule.gptTopP = activity.binding.etGptTopP.text.toString().trim().toString()
                activity.rule.gptN = activity.binding.etGptN.text.toString().trim().toString()
                activity.rule.gptStop = activity.binding.etGptStop.text.toString().trim().toString()
                activity.rule.gptMaxTokens = activity.binding.etGptMaxTokens.text.toString().trim().toString()
                activity.rule.gptPresencePenalty =
                    activity.binding.etGptPresencePenalty.text.toString().trim().toString()
                activity.rule.gptFrequencyPenalty =
                    activity.binding.etGptFrequencyPenalty.text.toString().trim().toString()
                activity.rule.gptErrorReply = activity.binding.etGptErrorReply.text.toString().trim().toString()
            } else if (activity.rule.isGeminiEnabled) {
                // As with GPT, only the key and the model are required, and the other Gemini
                // values are stored as trimmed text.
                if (TextUtils.isEmpty(activity.binding.etGeminiApiKey.text.toString().trim().toString())) {
                    AutoReplyConstraintLayout.showMessage(
                        activity.binding.rootLayout, activity.getString(R.string.err_gemini_api_key_empty),
                        true, R.color.red, 6
                    )
                    return
                }
                if (TextUtils.isEmpty(activity.binding.actvGeminiModel.text.toString().trim().toString())) {
                    AutoReplyConstraintLayout.showMessage(
                        activity.binding.rootLayout, activity.getString(R.string.err_gemini_model_empty),
                        true, R.color.red, 6
                    )
                    return
                }
                activity.rule.aiContext = activity.binding.etGeminiContext.text.toString().trim().toString()
                activity.rule.geminiApiKey = activity.binding.etGeminiApiKey.text.toString().trim().toString()
                activity.rule.geminiModel = activity.binding.actvGeminiModel.text.toString().trim().toString()
                activity.rule.geminiMaxTokens =
                    activity.binding.etGeminiMaxTokens.text.toString().trim().toString()
                activity.rule.geminiTopK = activity.binding.etGeminiTopK.text.toString().trim().toString()
                activity.rule.geminiTopP = activity.binding.etGeminiTopP.text.toString().trim().toString()
                activity.rule.geminiTemperature =
                    activity.binding.etGeminiTemperature.text.toString().trim().toString()
                activity.rule.geminiPolicyViolationReply =
                    activity.binding.etGeminiPolicyViolationReply.text.toString().trim().toString()
                activity.rule.geminiErrorReply =
                    activity.binding.etGeminiErrorReply.text.toString().trim().toString()
            } else if (activity.rule.isSpreadsheetEnabled) {
                // The spreadsheet comes from activeSpreadSheet, not from a text field, so the user
                // must have picked one before saving.
                val model = activity.activeSpreadSheet
                if (model == null) {
                    AutoReplyConstraintLayout.showMessage(
                        activity.binding.rootLayout, activity.getString(R.string.err_no_spreadsheet_selected),
                        true, R.color.red, 6
                    )
                    return
                }
                activity.rule.spreadsheetId = model.spreadsheetId ?: ""
                // Index 0 replies to any message, which a spreadsheet rule does not allow, so it
                // is moved to index 2. updateReplyTypeViews does the same on screen by checking
                // the third match-type button.
                if (activity.rule.matchType == 0) {
                    activity.rule.matchType = 2
                }
            } else {
                // Plain reply rules need at least one non-blank reply; the other sources produce
                // their replies elsewhere and skip this check.
                if (noReplyMessage) {
                    AutoReplyConstraintLayout.showMessage(
                        activity.binding.rootLayout, activity.getString(R.string.err_reply_message_empty),
                        true, R.color.red, 6
                    )
                    return
                }
            }

            // Reached only when every check passed, so the replies list is rewritten only on a
            // successful save.
            activity.rule.replies.clear()
            activity.rule.replies.addAll(replyMessages)
            // An empty or non-numeric delay throws NumberFormatException inside parseInt and
            // becomes 0, so the delays are never left unset.
            val delay = try {
                Integer.parseInt(activity.binding.etMinDelay.text.toString().trim().toString())
            } catch (e: Exception) {
                0
            }
            activity.rule.minDelay = delay
            val delay2 = try {
                Integer.parseInt(activity.binding.etMaxDelay.text.toString().trim().toString())
            } catch (e: Exception) {
                0
            }
            activity.rule.maxDelay = delay2
            // Swap the two delays without a temporary when the minimum is larger than the maximum
            if (activity.rule.minDelay > activity.rule.maxDelay) {
                // Worked example: min 10, max 4 gives min 10-4=6, then max 4+6=10, then min
                // 10-6=4, leaving min 4 and max 10.
                activity.rule.minDelay = activity.rule.minDelay - activity.rule.maxDelay
                activity.rule.maxDelay = activity.rule.maxDelay + activity.rule.minDelay
                activity.rule.minDelay = activity.rule.maxDelay - activity.rule.minDelay
            }
            activity.rule.specificContacts =
                activity.binding.etSpecificContacts.text.toString().trim().toString()
            activity.rule.excludedContacts =
                activity.binding.etExcludedContacts.text.toString().trim().toString()
            // The text!! can throw on a null text, but that exception is caught like a parse
            // failure, so the limit falls back to 0 either way.
            val limit = try {
                Integer.parseInt(activity.binding.etReplyLimit.text!!.toString().trim().toString())
            } catch (e: Exception) {
                0
            }
            activity.rule.replyLimit = limit
            val gap = try {
                Integer.parseInt(activity.binding.etMessageGap.text!!.toString().trim().toString())
            } catch (e: Exception) {
                0
            }
            activity.rule.messageGap = gap
            // The reply count is at least 1: "3" gives 3, while "0", "-2", "" or "abc" all give 1.
            try {
                val times = Integer.parseInt(activity.binding.etReplyTimes.text.toString().trim().toString())
                activity.rule.replyTimes = if (times > 1) {
                    times
                } else {
                    1
                }
            } catch (e: Exception) {
                activity.rule.replyTimes = 1
            }

            // Only a spreadsheet rule keeps a spreadsheet id, so turning the spreadsheet source
            // off clears any id left from before.
            if (!activity.rule.isSpreadsheetEnabled) {
                activity.rule.spreadsheetId = ""
            }

            val viewModel = activity.searchViewModel
            val messageRuleModel = activity.rule
            // Set before the save is launched, so it tells whether this save inserted a new rule
            // (id 0) or updated an existing one; the save observer can read it when the result
            // arrives.
            ruleFlag = messageRuleModel.id == 0L
            // A fresh ReadState is posted to saveState before the coroutine starts; that is the
            // LiveData the observer registered in setupObservers watches.
            viewModel.saveState.postValue(ReadState(false, false))
            // The update runs in the view model's scope, so it keeps running after the activity is
            // gone; it is given the same rule object this screen keeps editing.
            viewModel.viewModelScope.launch { viewModel.UpdateRuleCoroutine(messageRuleModel) }
        }

        // Collects the trimmed display names of the contacts chosen in the picker. A null intent
        // gives an empty list, but a non-null one must carry the selection extra, because the !!
        // throws when it is missing.
        @JvmStatic
        fun getSelectedDisplayNames(intent: Intent?): ArrayList<String> {
            val displayNames = ArrayList<String>()
            if (intent != null) {
                val selection = intent.getParcelableArrayListExtra<PickerItem>("extra_result_selection")!!
                for (item in selection) {
                    displayNames.add(item.displayName.trim().toString())
                }
            }
            return displayNames
        }
    }

    /**
     * Runs only for the two contact-picker request codes, 4000 for specific contacts and 5000 for
     * excluded ones. It builds a multi-select picker themed to match the app and starts it with
     * the same code, so onActivityResult can tell which field the picked names belong to.
     */
    override fun onPermissionsGranted(requestCode: Int, perms: ArrayList<String>) {
        if (requestCode != 4000 && requestCode != 5000) {
            return
        }
        val color = ContextColors.getColor(this, R.color.teal)
        val picker = PickerBuilder()
        picker.themeResId = R.style.ContactPickerTheme
        picker.selectionMode = 3
        picker.multiple = true
        picker.selectedItems = ArrayList()
        picker.activity = this
        // The saved theme index picks one of 24 styles; index 0 maps to Color1, 22 to Color23, and
        // any other value, including negatives, falls to Color24.
        val themeResId = when (prefs.selectedTheme()) {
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
        picker.themeResId = themeResId
        picker.accentColor = color
        picker.accentColor = color
        picker.multiple = true
        picker.darkBackground = AppUtils.isDarkTheme(this)
        picker.darkToolbar = AppUtils.isDarkTheme(this)
        // The title follows the request code: 4000 shows the specific-contacts title, and 5000
        // shows the ignored-contacts title.
        picker.title = getString(if (requestCode == 4000) R.string.specific_contacts_title else R.string.ignored_contacts_title)
        picker.selectionMode = 2
        picker.start(requestCode)
    }

    /**
     * Does nothing for an ordinary denial; only when the permissions are permanently denied does
     * it show a dialog leading to the app settings, using the permission-required title and
     * message with OK and Cancel labels.
     */
    override fun onPermissionsDenied(perms: List<String>) {
        if (PermissionHost.of(this).isPermanentlyDenied(perms)) {
            val title = if (TextUtils.isEmpty(null)) getString(R.string.permission_required) else null
            val message = if (TextUtils.isEmpty(null)) getString(R.string.permission_denied_message) else null
            val confirmMessage = if (TextUtils.isEmpty(null)) getString(android.R.string.ok) else null
            val denyMessage = if (TextUtils.isEmpty(null)) getString(android.R.string.cancel) else null
            SettingsPromptDialog(
                this, title, message,
                confirmMessage, denyMessage, 16061
            ).show()
        }
    }

    /**
     * Reply-source checkboxes and radio groups report to this class, which updates the rule at
     * once. Buttons and the mode checkboxes report to clickListener instead, so a new control must
     * be wired to the right one of the two.
     */
    override fun setupListeners() {
        val backButton: View = binding.includeToolbar.btnBack as AppCompatImageButton
        backButton.setOnClickListener(clickListener)
        binding.cbActive.setOnCheckedChangeListener(this)
        binding.cbDialogflow.setOnCheckedChangeListener(this)
        binding.cbServer.setOnCheckedChangeListener(this)
        binding.rgSendMode.setOnCheckedChangeListener(this)
        binding.rgMatchType.setOnCheckedChangeListener(this)
        binding.rgContacts.setOnCheckedChangeListener(this)
        binding.chkSendMedia.setOnCheckedChangeListener(this)
        binding.cbGpt.setOnCheckedChangeListener(this)
        binding.cbGemini.setOnCheckedChangeListener(this)
        binding.cbSpreadsheet.setOnCheckedChangeListener(this)
        // The specific-modes checkbox and the six mode checkboxes send clicks, not check changes,
        // so they go to clickListener; updateModeViews shows or hides the six from
        // rule.isSpecificModesEnabled.
        binding.cbSpecificModes.setOnClickListener(clickListener)
        binding.cbOnScreenOffMode.setOnClickListener(clickListener)
        binding.cbOnChargingMode.setOnClickListener(clickListener)
        binding.cbOnRingingMode.setOnClickListener(clickListener)
        binding.cbOnVibrateMode.setOnClickListener(clickListener)
        binding.cbOnSilentMode.setOnClickListener(clickListener)
        binding.cbOnDndMode.setOnClickListener(clickListener)
        binding.rgReplyMode.setOnCheckedChangeListener(this)
        binding.rgReplyTo.setOnCheckedChangeListener(this)
        binding.rgApps.setOnCheckedChangeListener(this)
        binding.sbSimilarity.setOnSeekBarChangeListener(this)
        binding.rgGroups.setOnCheckedChangeListener(this)
        binding.llTags.setOnClickListener(clickListener)
        binding.btnVariables.setOnClickListener(clickListener)
        binding.btnImportJson.setOnClickListener(clickListener)
        binding.btnAddMessage.setOnClickListener(clickListener)
        binding.btnPreview.setOnClickListener(clickListener)
        binding.rlDialogflowLanguage.setOnClickListener(clickListener)
        binding.cbCaseSensitive.setOnClickListener(clickListener)
        binding.fabSave.setOnClickListener(clickListener)
        binding.btnSelectSpreadsheet.setOnClickListener(clickListener)
        binding.ibPickExcludedContacts.setOnClickListener(clickListener)
        binding.ibPickSpecificContacts.setOnClickListener(clickListener)
        binding.btnHelp.setOnClickListener(clickListener)
        binding.btnAddReply.setOnClickListener(clickListener)
        binding.btnTest.setOnClickListener(clickListener)
    }

    /**
     * Each AddEditRuleObserver is told by its number which of the three results it handles: tags,
     * the save state posted by saveRule, or media. Observing with this activity as owner stops
     * delivery once the activity is destroyed.
     */
    override fun setupObservers() {
        tagViewModel.tagsState.observe(this, AddEditRuleObserver(this, 0))
        searchViewModel.saveState.observe(this, AddEditRuleObserver(this, 1))
        mediaViewModel.mediaState.observe(this, AddEditRuleObserver(this, 2))
    }

    /**
     * Sets up insets and the ad area, loads the rule from the intent, fills the header and reply
     * count, then starts loading tags and media.
     */
    override fun initViews() {
        enableEdgeToEdge()
        val toolbarRoot = binding.includeToolbar.rootLayout as ConstraintLayout
        // The toolbar takes the top and side system-bar insets as padding.
        val listener = androidx.core.view.OnApplyWindowInsetsListener { view, insets ->
            val systemBars = insets.getInsets(androidx.core.view.WindowInsetsCompat.Type.systemBars())
            view.setPadding(systemBars.left, systemBars.top, systemBars.right, 0)
            insets
        }
        ViewCompat.setOnApplyWindowInsetsListener(toolbarRoot, listener)

        // Ad-free users and offline users get the normal bottom padding and no banner; only online
        // users without ad-free get the larger padding and a banner in flAdContainer.
        if (prefs.isAdFree()) {
            binding.flAdContainer.visibility = View.GONE
            binding.llMain.setPadding(
                0,
                0,
                0,
                resources.getDimension(R.dimen.ll_main_padding_bottom).toInt()
            )
        } else if (AppUtils.isInternetAvailable(this)) {
            binding.llMain.setPadding(
                0,
                0,
                0,
                resources.getDimension(R.dimen.ll_main_padding_bottom_with_ad).toInt()
            )
            AdsManager.showBanner(adsManager, this, binding.flAdContainer, this, 56)
        } else {
            binding.llMain.setPadding(
                0,
                0,
                0,
                resources.getDimension(R.dimen.ll_main_padding_bottom).toInt()
            )
        }

        // A missing extra keeps the new empty rule, and any failure while reading or casting the
        // extra is swallowed with the same result.
        try {
            val extras = intent.extras
            if (extras != null && extras.containsKey("ARG_MESSAGE_RULE")) {
                val serializable = intent.extras?.getSerializable("ARG_MESSAGE_RULE")
                rule = serializable as MessageRuleModel
                intent.extras?.remove("ARG_MESSAGE_RULE")
            }
        } catch (e: Exception) {
        }

        // An id of 0 means a new rule, which has no reply history, so the reply-count card is
        // hidden.
        if (rule.id == 0L) {
            (binding.includeToolbar.tvTitle as AppCompatTextView).text = getString(R.string.new_rule)
            binding.cardReplyCount.visibility = View.GONE
        } else {
            binding.cardReplyCount.visibility = View.VISIBLE
            (binding.includeToolbar.tvTitle as AppCompatTextView).text = getString(R.string.edit_rule)
            val countView: TextView = binding.tvReplyCount
            // The number of replies this rule has sent is read from the replies table.
            lifecycleScope.launch {
                val replyCount = searchViewModel.repository.countRuleReplies(rule.id)
                countView.text = AppUtils.formatCount(replyCount, getString(R.string.test_reserved_word))
            }
            // A rule whose list is empty but whose single receivedMessage field is set gets that
            // value moved into the list, so the rest of the screen works with the list only.
            if (rule.receivedMessages.size == 0 && !TextUtils.isEmpty(rule.receivedMessage)) {
                rule.receivedMessages.add(rule.receivedMessage!!)
            }
        }

        if (tags.isEmpty()) {
            TagViewModel.loadTags(tagViewModel, 3)
        }
        RequestLogger.log(analytics, "Create or Edit rule")
        // Media loading runs on every call, while tag loading above is skipped when tags are
        // already held.
        MediaViewModel.loadMedia(mediaViewModel, 3)
    }

    /**
     * Inflates the layout and finds each view the binding needs by id. Any missing view stops the
     * search at once, and the error names the view that was missing.
     */
    override fun inflateBinding(): AddEditRuleBinding {
        val view = layoutInflater.inflate(R.layout.activity_add_edit_rule, null, false)
        // i always holds the id being looked up, so when a lookup fails the thrown exception can
        // name that id.
        var i = R.id.actv_gemini_model
        // Each failed lookup leaves this block through return@bind, skipping the return of a
        // finished binding and falling through to the throw below.
        run bind@{
            val actvGeminiModel = ViewBindings.findChildViewById(view, i) as AutoCompleteTextView? ?: return@bind
            i = R.id.actv_gpt_model
            val actvGptModel = ViewBindings.findChildViewById(view, i) as AutoCompleteTextView? ?: return@bind
            i = R.id.actv_language
            val actvLanguage = ViewBindings.findChildViewById(view, i) as AutoCompleteTextView? ?: return@bind
            i = R.id.fl_ad_container
            val flAdContainer = ViewBindings.findChildViewById(view, i) as FrameLayout? ?: return@bind
            i = R.id.fab_save
            val fabSave = ViewBindings.findChildViewById(view, i) as FloatingActionButton? ?: return@bind
            i = R.id.btn_add_message
            val btnAddMessage = ViewBindings.findChildViewById(view, i) as AppCompatImageButton? ?: return@bind
            i = R.id.btn_add_reply
            val btnAddReply = ViewBindings.findChildViewById(view, i) as AppCompatImageButton? ?: return@bind
            i = R.id.btn_help
            val btnHelp = ViewBindings.findChildViewById(view, i) as AppCompatImageButton? ?: return@bind
            i = R.id.btn_import_json
            val btnImportJson = ViewBindings.findChildViewById(view, i) as MaterialButton? ?: return@bind
            i = R.id.btn_variables
            val btnVariables = ViewBindings.findChildViewById(view, i) as AppCompatImageButton? ?: return@bind
            i = R.id.btn_preview
            val btnPreview = ViewBindings.findChildViewById(view, i) as AppCompatImageButton? ?: return@bind
            i = R.id.btn_select_spreadsheet
            val btnSelectSpreadsheet = ViewBindings.findChildViewById(view, i) as MaterialButton? ?: return@bind
            i = R.id.btn_test
            val btnTest = ViewBindings.findChildViewById(view, i) as AppCompatImageButton? ?: return@bind
            i = R.id.card_reply_count
            val cardReplyCount = ViewBindings.findChildViewById(view, i) as LinearLayout? ?: return@bind
            i = R.id.linear_layout_014a
            // Some views are only checked for presence and are not passed to the binding; a layout
            // without them still fails to inflate here.
            if (ViewBindings.findChildViewById(view, i) as LinearLayout? == null) return@bind
            i = R.id.linear_layout_014b
            if (ViewBindings.findChildViewById(view, i) as LinearLayout? == null) return@bind
            i = R.id.linear_layout_0147
            if (ViewBindings.findChildViewById(view, i) as LinearLayout? == null) return@bind
            i = R.id.card_replymessage
            val cardReplymessage = ViewBindings.findChildViewById(view, i) as LinearLayout? ?: return@bind
            i = R.id.card_similarity
            val cardSimilarity = ViewBindings.findChildViewById(view, i) as LinearLayout? ?: return@bind
            i = R.id.linear_layout_014f
            if (ViewBindings.findChildViewById(view, i) as LinearLayout? == null) return@bind
            i = R.id.cb_active
            val cbActive = ViewBindings.findChildViewById(view, i) as MaterialCheckBox? ?: return@bind
            i = R.id.cb_case_sensitive
            val cbCaseSensitive = ViewBindings.findChildViewById(view, i) as AppCompatCheckBox? ?: return@bind
            i = R.id.cb_dialogflow
            val cbDialogflow = ViewBindings.findChildViewById(view, i) as AppCompatCheckBox? ?: return@bind
            i = R.id.cb_gemini
            val cbGemini = ViewBindings.findChildViewById(view, i) as AppCompatCheckBox? ?: return@bind
            i = R.id.cb_gpt
            val cbGpt = ViewBindings.findChildViewById(view, i) as AppCompatCheckBox? ?: return@bind
            i = R.id.cb_server
            val cbServer = ViewBindings.findChildViewById(view, i) as AppCompatCheckBox? ?: return@bind
            i = R.id.cb_spreadsheet
            val cbSpreadsheet = ViewBindings.findChildViewById(view, i) as AppCompatCheckBox? ?: return@bind
            i = R.id.cb_on_charging_mode
            val cbOnChargingMode = ViewBindings.findChildViewById(view, i) as AppCompatCheckBox? ?: return@bind
            i = R.id.cb_on_dnd_mode
            val cbOnDndMode = ViewBindings.findChildViewById(view, i) as AppCompatCheckBox? ?: return@bind
            i = R.id.cb_on_ringing_mode
            val cbOnRingingMode = ViewBindings.findChildViewById(view, i) as AppCompatCheckBox? ?: return@bind
            i = R.id.cb_on_screen_off_mode
            val cbOnScreenOffMode = ViewBindings.findChildViewById(view, i) as AppCompatCheckBox? ?: return@bind
            i = R.id.cb_on_silent_mode
            val cbOnSilentMode = ViewBindings.findChildViewById(view, i) as AppCompatCheckBox? ?: return@bind
            i = R.id.cb_on_vibrate_mode
            val cbOnVibrateMode = ViewBindings.findChildViewById(view, i) as AppCompatCheckBox? ?: return@bind
            i = R.id.cb_specific_modes
            val cbSpecificModes = ViewBindings.findChildViewById(view, i) as AppCompatCheckBox? ?: return@bind
            i = R.id.chk_send_media
            val chkSendMedia = ViewBindings.findChildViewById(view, i) as AppCompatCheckBox? ?: return@bind
            i = R.id.et_gemini_api_key
            val etGeminiApiKey = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gemini_policy_violation_reply
            val etGeminiPolicyViolationReply = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gemini_temperature
            val etGeminiTemperature = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gemini_error_reply
            val etGeminiErrorReply = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gemini_context
            val etGeminiContext = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gemini_max_tokens
            val etGeminiMaxTokens = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gemini_top_p
            val etGeminiTopP = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gemini_top_k
            val etGeminiTopK = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gpt_api_key
            val etGptApiKey = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gpt_error_reply
            val etGptErrorReply = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gpt_frequency_penalty
            val etGptFrequencyPenalty = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gpt_max_tokens
            val etGptMaxTokens = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gpt_n
            val etGptN = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gpt_presence_penalty
            val etGptPresencePenalty = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gpt_context
            val etGptContext = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gpt_stop
            val etGptStop = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gpt_temperature
            val etGptTemperature = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_gpt_top_p
            val etGptTopP = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_excluded_contacts
            val etExcludedContacts = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_max_delay
            val etMaxDelay = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_message_gap
            val etMessageGap = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_min_delay
            val etMinDelay = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_reply_limit
            val etReplyLimit = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_reply_times
            val etReplyTimes = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_prompt
            val etPrompt = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_specific_contacts
            val etSpecificContacts = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.et_web_server_url
            val etWebServerUrl = ViewBindings.findChildViewById(view, i) as TextInputEditText? ?: return@bind
            i = R.id.include_028c
            val includeView = ViewBindings.findChildViewById<View>(view, i) ?: return@bind
            // The included toolbar has its own binding built from the include's root view;
            // initViews and setupListeners reach its title, back button and root layout through
            // it.
            val includeToolbar = AdBanner.bind(includeView)
            i = R.id.ib_pick_specific_contacts
            val ibPickSpecificContacts = ViewBindings.findChildViewById(view, i) as AppCompatImageButton? ?: return@bind
            i = R.id.ib_pick_excluded_contacts
            val ibPickExcludedContacts = ViewBindings.findChildViewById(view, i) as AppCompatImageButton? ?: return@bind
            i = R.id.ll_gemini_info
            val llGeminiInfo = ViewBindings.findChildViewById(view, i) as LinearLayout? ?: return@bind
            i = R.id.ll_gpt_info
            val llGptInfo = ViewBindings.findChildViewById(view, i) as LinearLayout? ?: return@bind
            i = R.id.ll_tags
            val llTags = ViewBindings.findChildViewById(view, i) as LinearLayout? ?: return@bind
            i = R.id.ll_main
            val llMain = ViewBindings.findChildViewById(view, i) as LinearLayout? ?: return@bind
            i = R.id.ll_server_info
            val llServerInfo = ViewBindings.findChildViewById(view, i) as LinearLayout? ?: return@bind
            i = R.id.ll_spreadsheet_info
            val llSpreadsheetInfo = ViewBindings.findChildViewById(view, i) as LinearLayout? ?: return@bind
            i = R.id.material_text_view_0302
            if (ViewBindings.findChildViewById(view, i) as MaterialTextView? == null) return@bind
            i = R.id.guideline_032a
            if (ViewBindings.findChildViewById(view, i) as Guideline? == null) return@bind
            i = R.id.rb_all
            val rbAll = ViewBindings.findChildViewById(view, i) as MaterialRadioButton? ?: return@bind
            i = R.id.material_radio_button_03ab
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03ac
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03ad
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03b4
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03b6
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03b7
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03b8
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03ba
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03bb
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03bf
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03c0
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03c1
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03c2
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03c3
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03c4
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03c6
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03c8
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03c9
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03ca
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.rb_similar
            val rbSimilar = ViewBindings.findChildViewById(view, i) as MaterialRadioButton? ?: return@bind
            i = R.id.material_radio_button_03cc
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03cd
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03ce
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03cf
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03d0
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03d1
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.radio_button
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.material_radio_button_03d3
            if (ViewBindings.findChildViewById(view, i) as MaterialRadioButton? == null) return@bind
            i = R.id.rg_apps
            val rgApps = ViewBindings.findChildViewById(view, i) as RadioGroup? ?: return@bind
            i = R.id.rg_contacts
            val rgContacts = ViewBindings.findChildViewById(view, i) as RadioGroup? ?: return@bind
            i = R.id.rg_groups
            val rgGroups = ViewBindings.findChildViewById(view, i) as RadioGroup? ?: return@bind
            i = R.id.rg_match_type
            val rgMatchType = ViewBindings.findChildViewById(view, i) as RadioGroup? ?: return@bind
            i = R.id.rg_reply_mode
            val rgReplyMode = ViewBindings.findChildViewById(view, i) as RadioGroup? ?: return@bind
            i = R.id.rg_reply_to
            val rgReplyTo = ViewBindings.findChildViewById(view, i) as RadioGroup? ?: return@bind
            i = R.id.rg_send_mode
            val rgSendMode = ViewBindings.findChildViewById(view, i) as RadioGroup? ?: return@bind
            i = R.id.rl_dialogflow_language
            val rlDialogflowLanguage = ViewBindings.findChildViewById(view, i) as RelativeLayout? ?: return@bind
            i = R.id.rl_dialogflow_message_with_title
            val rlDialogflowMessageWithTitle = ViewBindings.findChildViewById(view, i) as RelativeLayout? ?: return@bind
            i = R.id.root_layout
            val rootLayout = ViewBindings.findChildViewById(view, i) as AutoReplyConstraintLayout? ?: return@bind
            i = R.id.rv_apps
            val rvApps = ViewBindings.findChildViewById(view, i) as RecyclerView? ?: return@bind
            i = R.id.rv_message_rules
            val rvMessageRules = ViewBindings.findChildViewById(view, i) as RecyclerView? ?: return@bind
            i = R.id.rv_reply_messages
            val rvReplyMessages = ViewBindings.findChildViewById(view, i) as RecyclerView? ?: return@bind
            i = R.id.rv_selected_media
            val rvSelectedMedia = ViewBindings.findChildViewById(view, i) as RecyclerView? ?: return@bind
            i = R.id.rv_tags
            val rvTags = ViewBindings.findChildViewById(view, i) as RecyclerView? ?: return@bind
            i = R.id.sb_similarity
            val sbSimilarity = ViewBindings.findChildViewById(view, i) as AppCompatSeekBar? ?: return@bind
            i = R.id.nested_scroll_view_0434
            if (ViewBindings.findChildViewById(view, i) as NestedScrollView? == null) return@bind
            i = R.id.text_input_layout_04b0
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04b1
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04b2
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.til_contacts
            val tilContacts = ViewBindings.findChildViewById(view, i) as TextInputLayout? ?: return@bind
            i = R.id.text_input_layout_04b4
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04b5
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04b6
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04b7
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04b8
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04bb
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04bc
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04bd
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04be
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.til_reply_limit
            val tilReplyLimit = ViewBindings.findChildViewById(view, i) as TextInputLayout? ?: return@bind
            i = R.id.text_input_layout_04c0
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04c1
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04c2
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04c3
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04c4
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04c5
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04c8
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04cb
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04cc
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04ce
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04d2
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04d3
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04d5
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.text_input_layout_04d6
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.til_web_server_url
            val tilWebServerUrl = ViewBindings.findChildViewById(view, i) as TextInputLayout? ?: return@bind
            i = R.id.text_input_layout_04dd
            if (ViewBindings.findChildViewById(view, i) as TextInputLayout? == null) return@bind
            i = R.id.tv_media_count
            val tvMediaCount = ViewBindings.findChildViewById(view, i) as MaterialTextView? ?: return@bind
            i = R.id.tv_reply_count
            val tvReplyCount = ViewBindings.findChildViewById(view, i) as MaterialTextView? ?: return@bind
            i = R.id.tv_similarity_value
            val tvSimilarityValue = ViewBindings.findChildViewById(view, i) as MaterialTextView? ?: return@bind
            // Reached only when every lookup succeeded. The root view is cast to
            // CoordinatorLayout, so the layout's top-level view must be of that type.
            return AddEditRuleBinding(
                view as CoordinatorLayout,
                actvGeminiModel,
                actvGptModel,
                actvLanguage,
                flAdContainer,
                fabSave,
                btnAddMessage,
                btnAddReply,
                btnHelp,
                btnImportJson,
                btnVariables,
                btnPreview,
                btnSelectSpreadsheet,
                btnTest,
                cardReplyCount,
                cardReplymessage,
                cardSimilarity,
                cbActive,
                cbCaseSensitive,
                cbDialogflow,
                cbGemini,
                cbGpt,
                cbServer,
                cbSpreadsheet,
                cbOnChargingMode,
                cbOnDndMode,
                cbOnRingingMode,
                cbOnScreenOffMode,
                cbOnSilentMode,
                cbOnVibrateMode,
                cbSpecificModes,
                chkSendMedia,
                etGeminiApiKey,
                etGeminiPolicyViolationReply,
                etGeminiTemperature,
                etGeminiErrorReply,
                etGeminiContext,
                etGeminiMaxTokens,
                etGeminiTopP,
                etGeminiTopK,
                etGptApiKey,
                etGptErrorReply,
                etGptFrequencyPenalty,
                etGptMaxTokens,
                etGptN,
                etGptPresencePenalty,
                etGptContext,
                etGptStop,
                etGptTemperature,
                etGptTopP,
                etExcludedContacts,
                etMaxDelay,
                etMessageGap,
                etMinDelay,
                etReplyLimit,
                etReplyTimes,
                etPrompt,
                etSpecificContacts,
                etWebServerUrl,
                includeToolbar,
                ibPickSpecificContacts,
                ibPickExcludedContacts,
                llGeminiInfo,
                llGptInfo,
                llTags,
                llMain,
                llServerInfo,
                llSpreadsheetInfo,
                rbAll,
                rbSimilar,
                rgApps,
                rgContacts,
                rgGroups,
                rgMatchType,
                rgReplyMode,
                rgReplyTo,
                rgSendMode,
                rlDialogflowLanguage,
                rlDialogflowMessageWithTitle,
                rootLayout,
                rvApps,
                rvMessageRules,
                rvReplyMessages,
                rvSelectedMedia,
                rvTags,
                sbSimilarity,
                tilContacts,
                tilReplyLimit,
                tilWebServerUrl,
                tvMediaCount,
                tvReplyCount,
                tvSimilarityValue
            )
        }
        // Runs only when a lookup failed. getResourceName returns the package, type and entry
        // name, so a missing cb_gpt would be reported under its id/cb_gpt name.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(i))
    }

    /**
     * Handles three request codes: 4000 and 5000 for contacts returned by the picker, and 2000 for
     * a Dialogflow credential file. The handled label lets a good credential import reach super,
     * while the inner return skips super after a credential field check fails.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        run handled@{
            // New picks are added to the names already in the field rather than replacing them,
            // and a cancelled picker leaves the field unchanged.
            if (requestCode == 4000) {
                if (resultCode == Activity.RESULT_OK) {
                    val selectedNames = getSelectedDisplayNames(data)
                    val selectedNamesOld = ArrayList<String>()
                    val text = binding.etSpecificContacts.text
                    // The current text is split on commas, and the picked names are added after
                    // it. Entries that are empty after trimming are dropped but the rest keep
                    // their spacing: "Ann,,Bob" plus "Cid" gives "Ann", "Bob", "Cid".
                    selectedNamesOld.addAll((text ?: "").split(","))
                    selectedNamesOld.addAll(selectedNames)
                    val finalNames = ArrayList<String>()
                    for (item in selectedNamesOld) {
                        if (item.trim().toString().isNotEmpty()) {
                            finalNames.add(item)
                        }
                    }
                    binding.etSpecificContacts.setText(u5.k_2.c0(finalNames).joinToString(","))
                }
            } else if (requestCode == 5000) {
                if (resultCode == Activity.RESULT_OK) {
                    val selectedNames = getSelectedDisplayNames(data)
                    val selectedNamesOld = ArrayList<String>()
                    val text = binding.etExcludedContacts.text
                    selectedNamesOld.addAll((text ?: "").split(","))
                    selectedNamesOld.addAll(selectedNames)
                    val finalNames = ArrayList<String>()
                    for (item in selectedNamesOld) {
                        if (item.trim().toString().isNotEmpty()) {
                            finalNames.add(item)
                        }
                    }
                    binding.etExcludedContacts.setText(u5.k_2.c0(finalNames).joinToString(","))
                }
            } else if (requestCode == 2000) {
                if (resultCode == Activity.RESULT_OK) {
                    // A result with no data, URI or path throws here; there is no check before
                    // these !! calls.
                    val filePath = data!!.data!!.path!!
                    val resolver = contentResolver
                    val uri = data.data!!

                    // The display name comes from the content resolver's OpenableColumns query.
                    // When the query fails or has no such column it stays null, and the last
                    // segment of the URI path is used instead.
                    var displayName: String? = null
                    try {
                        val cursor = resolver.query(uri, null, null, null, null)!!
                        cursor.moveToFirst()
                        val nameIndex = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                        if (nameIndex >= 0) {
                            displayName = cursor.getString(nameIndex)
                        }
                    } catch (e: Exception) {
                    }

                    val segments = filePath.split("/")
                    if (segments.isNotEmpty()) {
                        // Prefer the display name; the last path segment is the fallback
                        if ((displayName ?: segments[segments.size - 1]).endsWith("json", true)) {
                            // Case is ignored when matching the file name, so both "key.JSON" and
                            // "key.json" are read as credentials.
                            try {
                                val stream = contentResolver.openInputStream(data.data!!)!!
                                val json = String(stream.readBytes(), Charsets.UTF_8)
                                val dialogFlowCredential = Gson()
                                    .fromJson(json, DialogflowCredentialModel::class.java)
                                // Checks the credential fields in a fixed order and reports only
                                // the first missing one by its JSON key name, followed by the
                                // is-missing text.
                                if (TextUtils.isEmpty(dialogFlowCredential.authProviderX509CertUrl)) {
                                    AutoReplyConstraintLayout.showMessage(
                                        binding.rootLayout, "auth_provider_x509_cert_url "
                                                + getString(R.string.is_missing), true, R.color.red, 6
                                    )
                                } else if (TextUtils.isEmpty(dialogFlowCredential.authUri)) {
                                    AutoReplyConstraintLayout.showMessage(
                                        binding.rootLayout, "auth_uri " + getString(R.string.is_missing),
                                        true, R.color.red, 6
                                    )
                                } else if (TextUtils.isEmpty(dialogFlowCredential.clientEmail)) {
                                    AutoReplyConstraintLayout.showMessage(
                                        binding.rootLayout, "client_email " + getString(R.string.is_missing),
                                        true, R.color.red, 6
                                    )
                                } else if (TextUtils.isEmpty(dialogFlowCredential.clientId)) {
                                    AutoReplyConstraintLayout.showMessage(
                                        binding.rootLayout, "client_id " + getString(R.string.is_missing),
                                        true, R.color.red, 6
                                    )
                                } else if (TextUtils.isEmpty(dialogFlowCredential.clientX509CertUrl)) {
                                    AutoReplyConstraintLayout.showMessage(
                                        binding.rootLayout, "client_x509_cert_url "
                                                + getString(R.string.is_missing), true, R.color.red, 6
                                    )
                                } else if (TextUtils.isEmpty(dialogFlowCredential.privateKey)) {
                                    AutoReplyConstraintLayout.showMessage(
                                        binding.rootLayout, "private_key " + getString(R.string.is_missing),
                                        true, R.color.red, 6
                                    )
                                } else if (TextUtils.isEmpty(dialogFlowCredential.privateKeyId)) {
                                    AutoReplyConstraintLayout.showMessage(
                                        binding.rootLayout, "private_key_id "
                                                + getString(R.string.is_missing), true, R.color.red, 6
                                    )
                                } else if (TextUtils.isEmpty(dialogFlowCredential.projectId)) {
                                    AutoReplyConstraintLayout.showMessage(
                                        binding.rootLayout, "project_id " + getString(R.string.is_missing),
                                        true, R.color.red, 6
                                    )
                                } else if (TextUtils.isEmpty(dialogFlowCredential.tokenUri)) {
                                    AutoReplyConstraintLayout.showMessage(
                                        binding.rootLayout, "token_uri " + getString(R.string.is_missing),
                                        true, R.color.red, 6
                                    )
                                } else {
                                    // With every field present, the type field is checked last.
                                    // Only then is the raw JSON text stored as the rule's
                                    // credential and the project id shown on the import button.
                                    if (!TextUtils.isEmpty(dialogFlowCredential.type)) {
                                        binding.btnImportJson.text = dialogFlowCredential.projectId
                                        rule.dialogflowCredential = json
                                        // Jumps to super.onActivityResult; the validation path
                                        // below returns without calling it.
                                        return@handled
                                    }
                                    AutoReplyConstraintLayout.showMessage(
                                        binding.rootLayout, "type " + getString(R.string.is_missing),
                                        true, R.color.red, 6
                                    )
                                }
                                return
                            } catch (e: Exception) {
                                // Read errors and JSON that Gson cannot parse both show the
                                // invalid-credential message and then fall through to super.
                                AutoReplyConstraintLayout.showMessage(
                                    binding.rootLayout, getString(R.string.df_credential_invalid),
                                    true, R.color.red, 6
                                )
                            }
                        } else {
                            // A file whose name does not end in "json" is not read; only the
                            // df_credential_imported message is shown.
                            AutoReplyConstraintLayout.showMessage(
                                binding.rootLayout, getString(R.string.df_credential_imported),
                                true, R.color.red, 6
                            )
                        }
                    }
                }
            }
        }
        // Reached for every unhandled request code, every cancelled result, a good credential
        // import and a failed credential parse.
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Every group stores the position of the checked button among its children, not its id, so
     * reordering buttons in the layout changes the saved values. For example, checking the third
     * child stores 2.
     */
    override fun onCheckedChanged(group: RadioGroup, checkedId: Int) {
        when (group.id) {
            R.id.rg_apps -> rule.appsOption = group.indexOfChild(
                findViewById(
                    checkedId
                )
            )

            R.id.rg_contacts -> rule.contactsOption = group.indexOfChild(
                findViewById(
                    checkedId
                )
            )

            R.id.rg_groups -> rule.groupsOption = group.indexOfChild(
                findViewById(
                    checkedId
                )
            )

            // Match type is also read by position, which is why saveRule tests for 0 and 10 and
            // the spreadsheet path checks child 2.
            R.id.rg_match_type -> {
                rule.matchType = group.indexOfChild(
                    findViewById(
                        checkedId
                    )
                )
                // The two reply-to-any buttons at once replace the received list with the "*"
                // wildcard and refresh its adapter, matching what saveRule does for indexes 0 and
                // 10.
                if (R.id.rb_all == checkedId || R.id.material_radio_button_03d3 == checkedId) {
                    rule.receivedMessages.clear()
                    rule.receivedMessages.add("*")
                    receivedMessagesAdapter?.notifyDataSetChanged()
                }
                // The similarity card is needed only by the rb_similar match type and is hidden
                // for every other choice.
                if (R.id.rb_similar == checkedId) {
                    binding.cardSimilarity.visibility = View.VISIBLE
                } else {
                    binding.cardSimilarity.visibility = View.GONE
                }
            }

            R.id.rg_reply_mode -> rule.replyMode = group.indexOfChild(
                findViewById(
                    checkedId
                )
            )

            R.id.rg_reply_to -> rule.replyTo = group.indexOfChild(
                findViewById(
                    checkedId
                )
            )

            R.id.rg_send_mode -> rule.sendMode = group.indexOfChild(
                findViewById(
                    checkedId
                )
            )
        }
    }

    /**
     * Stores the raw progress as the rule's similarity, whether the user or code moved the bar,
     * and updates the label; progress 75 shows "75 %".
     */
    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
        rule.similarity = progress
        updateProgressText()
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwards the result with this activity as PermissionResultCallbacks, so
        // onPermissionsGranted and onPermissionsDenied above are where the outcome is handled.
        PermissionResultDispatcher.dispatch(
            requestCode,
            permissions,
            grantResults,
            this
        )
    }

    /**
     * Shows the section for the first enabled reply source, checked in the order Dialogflow, web
     * server, GPT, Gemini, spreadsheet, the same order saveRule validates in. With none set, the
     * plain reply-message card is shown.
     */
    fun updateReplyTypeViews() {
        // The received-message list and the reply-to-all button are made visible first, because
        // only the spreadsheet branch hides them again.
        binding.rvMessageRules.visibility = View.VISIBLE
        binding.rbAll.visibility = View.VISIBLE
        if (rule.isDialogflowEnabled) {
            binding.cardReplymessage.visibility = View.GONE
            binding.llServerInfo.visibility = View.GONE
            binding.rlDialogflowMessageWithTitle.visibility = View.VISIBLE
            binding.rlDialogflowLanguage.visibility = View.VISIBLE
            binding.btnImportJson.visibility = View.VISIBLE
            binding.llGptInfo.visibility = View.GONE
            binding.llGeminiInfo.visibility = View.GONE
            binding.llSpreadsheetInfo.visibility = View.GONE
        } else {
            if (rule.isWebServerEnabled) {
                binding.cardReplymessage.visibility = View.GONE
                binding.llServerInfo.visibility = View.VISIBLE
                binding.rlDialogflowMessageWithTitle.visibility = View.GONE
                binding.rlDialogflowLanguage.visibility = View.GONE
                binding.btnImportJson.visibility = View.GONE
                binding.llGptInfo.visibility = View.GONE
                binding.llGeminiInfo.visibility = View.GONE
                binding.llSpreadsheetInfo.visibility = View.GONE
            } else {
                if (rule.isGptEnabled) {
                    binding.cardReplymessage.visibility = View.GONE
                    binding.llServerInfo.visibility = View.GONE
                    binding.rlDialogflowMessageWithTitle.visibility = View.GONE
                    binding.rlDialogflowLanguage.visibility = View.GONE
                    binding.btnImportJson.visibility = View.GONE
                    binding.llGptInfo.visibility = View.VISIBLE
                    binding.llGeminiInfo.visibility = View.GONE
                    binding.llSpreadsheetInfo.visibility = View.GONE
                } else {
                    if (rule.isGeminiEnabled) {
                        binding.cardReplymessage.visibility = View.GONE
                        binding.llServerInfo.visibility = View.GONE
                        binding.rlDialogflowMessageWithTitle.visibility = View.GONE
                        binding.rlDialogflowLanguage.visibility = View.GONE
                        binding.btnImportJson.visibility = View.GONE
                        binding.llGptInfo.visibility = View.GONE
                        binding.llGeminiInfo.visibility = View.VISIBLE
                        binding.llSpreadsheetInfo.visibility = View.GONE
                    } else {
                        // A spreadsheet rule has no received-message list and cannot reply to all,
                        // so both are hidden here.
                        if (rule.isSpreadsheetEnabled) {
                            binding.cardReplymessage.visibility = View.GONE
                            binding.llServerInfo.visibility = View.GONE
                            binding.rlDialogflowMessageWithTitle.visibility = View.GONE
                            binding.rlDialogflowLanguage.visibility = View.GONE
                            binding.btnImportJson.visibility = View.GONE
                            binding.llGptInfo.visibility = View.GONE
                            binding.llGeminiInfo.visibility = View.GONE
                            binding.llSpreadsheetInfo.visibility = View.VISIBLE
                            binding.rvMessageRules.visibility = View.GONE
                            binding.rbAll.visibility = View.GONE
                            // Checking the third button fires the match-type listener, which sets
                            // matchType to 2, so a rule set to reply to all moves to index 2 on
                            // screen just as saveRule does.
                            if (rule.matchType == 0) {
                                val button = binding.rgMatchType.getChildAt(2) as? RadioButton
                                button?.isChecked = true
                            }
                        } else {
                            // With no source enabled, the user types reply messages, so the
                            // reply-message card is the only section shown.
                            binding.cardReplymessage.visibility = View.VISIBLE
                            binding.rlDialogflowMessageWithTitle.visibility = View.GONE
                            binding.rlDialogflowLanguage.visibility = View.GONE
                            binding.btnImportJson.visibility = View.GONE
                            binding.llServerInfo.visibility = View.GONE
                            binding.llGptInfo.visibility = View.GONE
                            binding.llGeminiInfo.visibility = View.GONE
                            binding.llSpreadsheetInfo.visibility = View.GONE
                        }
                    }
                }
            }
        }
    }

    /**
     * The six mode checkboxes are shown together or hidden together, following
     * rule.isSpecificModesEnabled.
     */
    fun updateModeViews() {
        binding.cbOnScreenOffMode.visibility = if (rule.isSpecificModesEnabled) View.VISIBLE else View.GONE
        binding.cbOnChargingMode.visibility = if (rule.isSpecificModesEnabled) View.VISIBLE else View.GONE
        binding.cbOnRingingMode.visibility = if (rule.isSpecificModesEnabled) View.VISIBLE else View.GONE
        binding.cbOnVibrateMode.visibility = if (rule.isSpecificModesEnabled) View.VISIBLE else View.GONE
        binding.cbOnSilentMode.visibility = if (rule.isSpecificModesEnabled) View.VISIBLE else View.GONE
        binding.cbOnDndMode.visibility = if (rule.isSpecificModesEnabled) View.VISIBLE else View.GONE
    }

    /**
     * Shows the rule's similarity with a percent sign; onProgressChanged calls this after every
     * change.
     */
    fun updateProgressText() {
        binding.tvSimilarityValue.text = "${rule.similarity} %"
    }

    /**
     * Handles the active, send-media and five reply-source checkboxes. Checking one source clears
     * the other four in both the rule and their boxes, so at most one source stays enabled.
     */
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when (buttonView.id) {
            R.id.cb_active -> rule.isActive = isChecked

            // The selected-media list is visible only while sending media is enabled.
            R.id.chk_send_media -> {
                rule.isSendMediaEnabled = isChecked
                if (isChecked) {
                    binding.rvSelectedMedia.visibility = View.VISIBLE
                } else {
                    binding.rvSelectedMedia.visibility = View.GONE
                }
            }

            R.id.cb_dialogflow -> {
                if (isChecked) {
                    rule.isWebServerEnabled = false
                    // Unchecking a box that was checked fires this handler again for that box with
                    // isChecked false, which clears its own flag and redraws. Boxes already
                    // unchecked fire nothing.
                    binding.cbServer.isChecked = false

                    rule.isGptEnabled = false
                    binding.cbGpt.isChecked = false

                    rule.isGeminiEnabled = false
                    binding.cbGemini.isChecked = false

                    rule.isSpreadsheetEnabled = false
                    binding.cbSpreadsheet.isChecked = false
                }
                // Set after the others are cleared, so when updateReplyTypeViews runs it sees this
                // source as the only one enabled.
                rule.isDialogflowEnabled = isChecked
                updateReplyTypeViews()
            }

            R.id.cb_gemini -> {
                if (isChecked) {
                    rule.isWebServerEnabled = false
                    binding.cbServer.isChecked = false

                    rule.isDialogflowEnabled = false
                    binding.cbDialogflow.isChecked = false

                    rule.isGptEnabled = false
                    binding.cbGpt.isChecked = false

                    rule.isSpreadsheetEnabled = false
                    binding.cbSpreadsheet.isChecked = false
                }
                rule.isGeminiEnabled = isChecked
                updateReplyTypeViews()
            }

            R.id.cb_gpt -> {
                if (isChecked) {
                    rule.isWebServerEnabled = false
                    binding.cbServer.isChecked = false

                    rule.isDialogflowEnabled = false
                    binding.cbDialogflow.isChecked = false

                    rule.isGeminiEnabled = false
                    binding.cbGemini.isChecked = false

                    rule.isSpreadsheetEnabled = false
                    binding.cbSpreadsheet.isChecked = false
                }
                rule.isGptEnabled = isChecked
                updateReplyTypeViews()
            }

            R.id.cb_server -> {
                if (isChecked) {
                    rule.isDialogflowEnabled = false
                    binding.cbDialogflow.isChecked = false

                    rule.isGptEnabled = false
                    binding.cbGpt.isChecked = false

                    rule.isGeminiEnabled = false
                    binding.cbGemini.isChecked = false

                    rule.isSpreadsheetEnabled = false
                    binding.cbSpreadsheet.isChecked = false
                }
                rule.isWebServerEnabled = isChecked
                updateReplyTypeViews()
            }

            // Only the spreadsheet branch leads updateReplyTypeViews to hide the received list and
            // move match type 0 to the third button.
            R.id.cb_spreadsheet -> {
                if (isChecked) {
                    rule.isWebServerEnabled = false
                    binding.cbServer.isChecked = false

                    rule.isDialogflowEnabled = false
                    binding.cbDialogflow.isChecked = false

                    rule.isGptEnabled = false
                    binding.cbGpt.isChecked = false

                    rule.isGeminiEnabled = false
                    binding.cbGemini.isChecked = false
                }
                rule.isSpreadsheetEnabled = isChecked
                updateReplyTypeViews()
            }
        }
    }

    /**
     * Only the progress value is used, so starting and stopping a drag need no handling.
     */
    override fun onStartTrackingTouch(seekBar: SeekBar) {}

    override fun onStopTrackingTouch(seekBar: SeekBar) {}
}
