/*
 * Holds every view of the rule editor as a field, filled by the caller and fixed for the binding's
 * life; getRoot returns the outer CoordinatorLayout. The class-body fields are second names for
 * constructor views. Each is set once when the binding is built, from a parameter that is already
 * non-null, so both names always point at one object and a listener or text set through either is
 * seen through both. Only edtSpreadsheet is found differently, by an id lookup under the root at
 * construction.
 */
package databinding

import android.widget.AutoCompleteTextView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.RelativeLayout
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.appcompat.widget.AppCompatImageButton
import androidx.appcompat.widget.AppCompatSeekBar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.button.MaterialButton
import com.google.android.material.checkbox.MaterialCheckBox
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.textview.MaterialTextView
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import layouts.AdBanner

/**
 * activity_add_edit_rule: the rule editor. The second group of names (seekSimilarity, edtGptModel ...) is how the rule observer refers to the same views.
 */
class AddEditRuleBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val actvGeminiModel: AutoCompleteTextView,
    @JvmField val actvGptModel: AutoCompleteTextView,
    @JvmField val actvLanguage: AutoCompleteTextView,
    @JvmField val flAdContainer: FrameLayout,
    @JvmField val fabSave: FloatingActionButton,
    @JvmField val btnAddMessage: AppCompatImageButton,
    @JvmField val btnAddReply: AppCompatImageButton,
    @JvmField val btnHelp: AppCompatImageButton,
    @JvmField val btnImportJson: MaterialButton,
    @JvmField val btnVariables: AppCompatImageButton,
    @JvmField val btnPreview: AppCompatImageButton,
    @JvmField val btnSelectSpreadsheet: MaterialButton,
    @JvmField val btnTest: AppCompatImageButton,
    @JvmField val cardReplyCount: LinearLayout,
    @JvmField val cardReplymessage: LinearLayout,
    @JvmField val cardSimilarity: LinearLayout,
    @JvmField val cbActive: MaterialCheckBox,
    @JvmField val cbCaseSensitive: AppCompatCheckBox,
    @JvmField val cbDialogflow: AppCompatCheckBox,
    @JvmField val cbGemini: AppCompatCheckBox,
    @JvmField val cbGpt: AppCompatCheckBox,
    @JvmField val cbServer: AppCompatCheckBox,
    @JvmField val cbSpreadsheet: AppCompatCheckBox,
    @JvmField val cbOnChargingMode: AppCompatCheckBox,
    @JvmField val cbOnDndMode: AppCompatCheckBox,
    @JvmField val cbOnRingingMode: AppCompatCheckBox,
    @JvmField val cbOnScreenOffMode: AppCompatCheckBox,
    @JvmField val cbOnSilentMode: AppCompatCheckBox,
    @JvmField val cbOnVibrateMode: AppCompatCheckBox,
    @JvmField val cbSpecificModes: AppCompatCheckBox,
    @JvmField val chkSendMedia: AppCompatCheckBox,
    @JvmField val etGeminiApiKey: TextInputEditText,
    @JvmField val etGeminiPolicyViolationReply: TextInputEditText,
    @JvmField val etGeminiTemperature: TextInputEditText,
    @JvmField val etGeminiErrorReply: TextInputEditText,
    @JvmField val etGeminiContext: TextInputEditText,
    @JvmField val etGeminiMaxTokens: TextInputEditText,
    @JvmField val etGeminiTopP: TextInputEditText,
    @JvmField val etGeminiTopK: TextInputEditText,
    @JvmField val etGptApiKey: TextInputEditText,
    @JvmField val etGptErrorReply: TextInputEditText,
    @JvmField val etGptFrequencyPenalty: TextInputEditText,
    @JvmField val etGptMaxTokens: TextInputEditText,
    @JvmField val etGptN: TextInputEditText,
    @JvmField val etGptPresencePenalty: TextInputEditText,
    @JvmField val etGptContext: TextInputEditText,
    @JvmField val etGptStop: TextInputEditText,
    @JvmField val etGptTemperature: TextInputEditText,
    @JvmField val etGptTopP: TextInputEditText,
    @JvmField val etExcludedContacts: TextInputEditText,
    @JvmField val etMaxDelay: TextInputEditText,
    @JvmField val etMessageGap: TextInputEditText,
    @JvmField val etMinDelay: TextInputEditText,
    @JvmField val etReplyLimit: TextInputEditText,
    @JvmField val etReplyTimes: TextInputEditText,
    @JvmField val etPrompt: TextInputEditText,
    @JvmField val etSpecificContacts: TextInputEditText,
    @JvmField val etWebServerUrl: TextInputEditText,
    @JvmField val includeToolbar: AdBanner,
    @JvmField val ibPickSpecificContacts: AppCompatImageButton,
    @JvmField val ibPickExcludedContacts: AppCompatImageButton,
    @JvmField val llGeminiInfo: LinearLayout,
    @JvmField val llGptInfo: LinearLayout,
    @JvmField val llTags: LinearLayout,
    @JvmField val llMain: LinearLayout,
    @JvmField val llServerInfo: LinearLayout,
    @JvmField val llSpreadsheetInfo: LinearLayout,
    @JvmField val rbAll: MaterialRadioButton,
    @JvmField val rbSimilar: MaterialRadioButton,
    @JvmField val rgApps: RadioGroup,
    @JvmField val rgContacts: RadioGroup,
    @JvmField val rgGroups: RadioGroup,
    @JvmField val rgMatchType: RadioGroup,
    @JvmField val rgReplyMode: RadioGroup,
    @JvmField val rgReplyTo: RadioGroup,
    @JvmField val rgSendMode: RadioGroup,
    @JvmField val rlDialogflowLanguage: RelativeLayout,
    @JvmField val rlDialogflowMessageWithTitle: RelativeLayout,
    @JvmField val rootLayout: AutoReplyConstraintLayout,
    @JvmField val rvApps: RecyclerView,
    @JvmField val rvMessageRules: RecyclerView,
    @JvmField val rvReplyMessages: RecyclerView,
    @JvmField val rvSelectedMedia: RecyclerView,
    @JvmField val rvTags: RecyclerView,
    @JvmField val sbSimilarity: AppCompatSeekBar,
    @JvmField val tilContacts: TextInputLayout,
    @JvmField val tilReplyLimit: TextInputLayout,
    @JvmField val tilWebServerUrl: TextInputLayout,
    @JvmField val tvMediaCount: MaterialTextView,
    @JvmField val tvReplyCount: MaterialTextView,
    @JvmField val tvSimilarityValue: MaterialTextView
) : ViewBinding, Binding {
    // Example: after sbSimilarity.progress = 40, seekSimilarity.progress reads 40, since both
    // names hold the same seek bar.
    @JvmField val seekSimilarity = sbSimilarity
    // The alias is named differently from its view, so renaming the rvMessageRules parameter means
    // changing this line too.
    @JvmField val rvReceiveMessages = rvMessageRules
    // edtRuleLabel and etPrompt are one text field, and the binding has no separate label view.
    @JvmField val edtRuleLabel = etPrompt
    // The edtGpt names pair one-to-one with the etGpt views and keep the same suffix, except
    // edtGptPrompt, which points at etGptContext, and edtGptModel.
    @JvmField val edtGptApiKey = etGptApiKey
    @JvmField val edtGptErrorReply = etGptErrorReply
    @JvmField val edtGptFrequencyPenalty = etGptFrequencyPenalty
    @JvmField val edtGptMaxTokens = etGptMaxTokens
    @JvmField val edtGptN = etGptN
    @JvmField val edtGptPresencePenalty = etGptPresencePenalty
    @JvmField val edtGptPrompt = etGptContext
    @JvmField val edtGptStop = etGptStop
    @JvmField val edtGptTemperature = etGptTemperature
    @JvmField val edtGptTopP = etGptTopP
    // edtGptModel is the AutoCompleteTextView actvGptModel, unlike the other edtGpt fields; both
    // kinds extend EditText, so their text is read the same way.
    @JvmField val edtGptModel = actvGptModel
    // The edtGemini names follow the GPT group: same suffixes, except edtGeminiPrompt on
    // etGeminiContext and edtGeminiModel on the AutoCompleteTextView actvGeminiModel.
    @JvmField val edtGeminiApiKey = etGeminiApiKey
    @JvmField val edtGeminiErrorReply = etGeminiErrorReply
    @JvmField val edtGeminiMaxTokens = etGeminiMaxTokens
    @JvmField val edtGeminiPolicyViolationReply = etGeminiPolicyViolationReply
    @JvmField val edtGeminiPrompt = etGeminiContext
    @JvmField val edtGeminiTemperature = etGeminiTemperature
    @JvmField val edtGeminiTopK = etGeminiTopK
    @JvmField val edtGeminiTopP = etGeminiTopP
    @JvmField val edtGeminiModel = actvGeminiModel
    @JvmField val edtWebServerUrl = etWebServerUrl
    // edtSpecificContacts and edtIgnoreContacts alias etSpecificContacts and etExcludedContacts.
    // The pick buttons ibPickSpecificContacts and ibPickExcludedContacts keep only their
    // constructor names.
    @JvmField val edtSpecificContacts = etSpecificContacts
    @JvmField val edtIgnoreContacts = etExcludedContacts
    @JvmField val edtMinDelay = etMinDelay
    // edtDelay is the maximum-delay field etMaxDelay, the upper partner of edtMinDelay.
    @JvmField val edtDelay = etMaxDelay
    // edtMaxReply is the etReplyLimit field; tilReplyLimit is a separate TextInputLayout field
    // with no alias.
    @JvmField val edtMaxReply = etReplyLimit
    // edtRepeatReply is etReplyTimes, not etReplyLimit, so keep the two apart when changing
    // either.
    @JvmField val edtRepeatReply = etReplyTimes
    @JvmField val edtPauseRuleTime = etMessageGap
    // tvLanguage has the AutoCompleteTextView type of actvLanguage, so it is editable text, not a
    // MaterialTextView.
    @JvmField val tvLanguage = actvLanguage
    // The six mode aliases drop the Mode suffix, and cbOnDoNotDisturb names cbOnDndMode.
    // cbSpecificModes, cbActive and the other check boxes keep a single name.
    @JvmField val cbOnVibrate = cbOnVibrateMode
    @JvmField val cbOnSilent = cbOnSilentMode
    @JvmField val cbOnScreenOff = cbOnScreenOffMode
    @JvmField val cbOnRinging = cbOnRingingMode
    @JvmField val cbOnDoNotDisturb = cbOnDndMode
    @JvmField val cbOnCharging = cbOnChargingMode
    // This view is not passed in but looked up by id when the binding is constructed. findViewById
    // searches only rootView and its descendants.
    @JvmField val edtSpreadsheet: AutoCompleteTextView = rootView.findViewById(R.id.actv_spreadsheet)

    // Returns the CoordinatorLayout, a narrower type than ViewBinding's View. rootLayout is a
    // separate field, not the root returned here.
    override fun getRoot(): CoordinatorLayout = rootView
}
