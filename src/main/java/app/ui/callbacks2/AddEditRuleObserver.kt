/*
 * Handles LiveData emissions for the rule editor, choosing what to do by kind. For kind 0, a
 * SpreadsheetError result merges its string payload into the activity's tags. For a rule at
 * position 0 it then loads the contact filters from preferences. Finally it copies every rule
 * field into the activity's views and adapters. For kinds 0 and 1, a ReadState result shows the
 * progress overlay. For kind 1, a SpreadsheetError result runs the ads manager, hides progress and
 * posts a refresh event, and both kinds then clear their view model's results. Any other kind
 * receives the list of ActiveSpreadSheetModel and fills the spreadsheet dropdown, selecting the
 * entry that matches the rule.
 */
package app.ui.callbacks2

import android.text.TextUtils
import android.view.View
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.RadioButton
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import app.autoreply.adapters.ScheduleAdapter
import app.gpt.ChatGptService
import events.RefreshStatusEvent
import org.greenrobot.eventbus.EventBus
import state.ReadState
import state.SpreadsheetError
import state.SpreadsheetResult
import app.ui.rules.EditableListAdapter
import app.ui.rules.EditableStringList
import app.ui.rules.EditableStringListAlt
import app.gemini.GeminiService
import app.util2.AppUtils
import com.google.gson.Gson
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import com.prilavex.autoreply.models.DialogflowCredentialModel
import com.prilavex.autoreply.ui.AddEditRuleActivity
import com.prilavex.autoreply.ui.receivedMessages
import com.prilavex.autoreply.ui.replies

/**
 * kind is fixed at construction and picks one of three handlers in onChanged: 0, 1, or anything
 * else.
 */
class AddEditRuleObserver(val activity: AddEditRuleActivity, val kind: Int) :
    Observer<Any?> {

    /**
     * A null value does nothing in every branch. The casts throw ClassCastException if the value
     * is not a SpreadsheetResult for kinds 0 and 1, or not a List for other kinds.
     */
    override fun onChanged(value: Any?) {
        val binding = activity.binding
        when (kind) {
            0 -> {
                value?.let { changed ->
                    val result = changed as SpreadsheetResult
                    // Only SpreadsheetError and ReadState have handling here. Any other
                    // SpreadsheetResult falls into the empty else, but clearResults below still
                    // runs.
                    when (result) {
                        is SpreadsheetError -> {
                            // The payload is cast without checking element types. A null payload
                            // adds nothing, and activity.tags keeps whatever it already held.
                            @Suppress("UNCHECKED_CAST")
                            val data = result.payload as List<String>?
                            data?.let { activity.tags.addAll(it) }
                            // tags refers to the same list as activity.tags, so the saved tags
                            // appended further down land after any payload entries.
                            val tags = activity.tags
                            val rule = activity.rule

                            // Inside with, prefs resolves to the activity's prefs holder.
                            with(activity) {
                                // A rule at position 0 takes its contact filters from shared
                                // preferences, replacing its own values. Rules at any other
                                // position keep their stored filters.
                                if (rule.position == 0L) {
                                    // With an empty-string default, an absent key yields an empty
                                    // string.
                                    rule.ignoreContacts = prefs.prefs.getString(
                                        "ignoredContactGroup", ""
                                    )!!
                                    rule.specificContacts = prefs.prefs.getString(
                                        "specificContactGroup", ""
                                    )!!

                                    // The compare types are used below as child indexes in
                                    // rgGroups and rgContacts. The default 0 checks the first
                                    // radio button of each group.
                                    rule.ignoreCompareType = prefs.prefs.getInt(
                                        "isContainsIgnoredContactGroup", 0
                                    )

                                    rule.specificCompareType = prefs.prefs.getInt(
                                        "isContainsSpecificContactGroup", 0
                                    )
                                }
                            }


                            // The stored label is trimmed before display, so surrounding spaces
                            // are not shown.
                            binding.edtRuleLabel.setText(rule.ruleLabel.trim())

                            // When the rule has no received messages, one empty string is added
                            // after assignment so the list opens with a single blank row.
                            val receiveMessages = rule.receivedMessages
                            activity.receivedMessagesAdapter = EditableStringList().apply {
                                items = receiveMessages
                                if (items.isEmpty()) items.add("")
                            }

                            binding.rvReceiveMessages.adapter = activity.receivedMessagesAdapter

                            // Replies follow the same rule: an empty list gets one blank entry.
                            val replyMessages = rule.replies
                            activity.replyMessagesAdapter = EditableStringListAlt().apply {
                                items = replyMessages
                                if (items.isEmpty()) items.add("")
                            }
                            binding.rvReplyMessages.adapter = activity.replyMessagesAdapter

                            // A null header list is replaced with a new empty list, which is also
                            // written back to the rule. From here on both rule fields are
                            // non-null.
                            val headerKeys = rule.webServerHeaderKeys ?: ArrayList<String>().also { rule.webServerHeaderKeys = it }
                            val headerValues = rule.webServerHeaderValues ?: ArrayList<String>().also { rule.webServerHeaderValues = it }
                            // Mode 1 takes header keys as items and header values as values. Each
                            // list gets one blank entry when empty, so a rule with no headers
                            // shows one empty key and value pair.
                            activity.listAdapter = EditableListAdapter(1).apply {
                                @Suppress("UNCHECKED_CAST")
                                items = headerKeys as ArrayList<Any?>
                                values = headerValues
                                if (headerKeys.isEmpty()) headerKeys.add("")
                                if (headerValues.isEmpty()) headerValues.add("")
                            }
                            binding.rvApps.layoutManager = LinearLayoutManager(activity)
                            binding.rvApps.adapter = activity.listAdapter

                            binding.edtWebServerUrl.setText(rule.webServerUrl)

                            binding.rvSelectedMedia.layoutManager = LinearLayoutManager(activity)
                            // The media adapter receives the rule object itself as its model
                            // rather than a list.
                            binding.rvSelectedMedia.adapter = ScheduleAdapter(1).apply {
                                model = rule
                                isStart = true
                            }

                            // Tags are laid out horizontally in one scrolling row.
                            binding.rvTags.layoutManager =
                                LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
                            // Saved tags from AppUtils are appended after any payload tags.
                            // Duplicates are kept, so a tag in both sources appears twice.
                            tags.addAll(AppUtils.getTags(activity))
                            // Mode 0 takes the tag list as items and the activity itself as
                            // values.
                            binding.rvTags.adapter = EditableListAdapter(0).apply {
                                items = tags
                                values = activity
                            }

                            binding.actvLanguage.setText(rule.dfLanguage)
                            binding.edtSpecificContacts.setText(rule.specificContacts)
                            binding.edtIgnoreContacts.setText(rule.ignoreContacts)

                            // Numeric fields are shown through string templates, so a 0 delay
                            // displays as "0".
                            binding.edtMinDelay.setText("${rule.minDelayInSecond}")
                            binding.edtDelay.setText("${rule.delayInSecond}")
                            binding.edtRepeatReply.setText("${rule.repeatReply}")

                            binding.seekSimilarity.progress = rule.similarityThreshold

                            // These run before the checkboxes and radio groups below are restored.
                            activity.updateModeViews()
                            activity.updateProgressText()

                            binding.cbDialogflow.isChecked = rule.dfEnabled
                            binding.cbCaseSensitive.isChecked = rule.dfWithTitle
                            binding.cbActive.isChecked = rule.active
                            // Each radio group then checks the child at the rule's stored index.
                            // For example, replyOption 2 checks the third child of rgMatchType. If
                            // the index is out of range, getChildAt returns null, the safe cast
                            // yields null, and the group is left unchanged.
                            binding.cbServer.isChecked = rule.webServerEnabled


                            (binding.rgApps.getChildAt(rule.waAppType) as? RadioButton)?.isChecked =
                                true
                            (binding.rgMatchType.getChildAt(rule.replyOption) as? RadioButton)?.isChecked =
                                true
                            (binding.rgReplyMode.getChildAt(rule.replyType) as? RadioButton)?.isChecked =
                                true
                            (binding.rgReplyTo.getChildAt(rule.replyTo) as? RadioButton)?.isChecked =
                                true

                            (binding.rgContacts.getChildAt(rule.specificCompareType) as? RadioButton)?.isChecked =
                                true
                            (binding.rgGroups.getChildAt(rule.ignoreCompareType) as? RadioButton)?.isChecked =
                                true
                            (binding.rgSendMode.getChildAt(rule.pauseRuleType) as? RadioButton)?.isChecked =
                                true


                            // These set the delay text again only for nonzero values. A zero delay
                            // keeps the "0" text set earlier.
                            if (rule.minDelayInSecond != 0) {
                                binding.edtMinDelay.setText("${rule.minDelayInSecond}")
                            }

                            if (rule.delayInSecond != 0) {
                                binding.edtDelay.setText("${rule.delayInSecond}")
                            }

                            binding.edtSpecificContacts.setText(rule.specificContacts)
                            binding.edtIgnoreContacts.setText(rule.ignoreContacts)

                            binding.edtPauseRuleTime.setText("${rule.pauseRuleTime}")
                            binding.edtMaxReply.setText("${rule.maxReply}")

                            // The send-media checkbox shows rule.specificTime, and the
                            // specific-modes checkbox shows rule.replyOnly.
                            binding.chkSendMedia.isChecked = rule.specificTime
                            binding.cbSpecificModes.isChecked = rule.replyOnly
                            binding.cbOnScreenOff.isChecked = rule.onScreenOff
                            binding.cbOnCharging.isChecked = rule.onCharging
                            binding.cbOnRinging.isChecked = rule.onRinging
                            binding.cbOnVibrate.isChecked = rule.onVibrate
                            binding.cbOnSilent.isChecked = rule.onSilent
                            binding.cbOnDoNotDisturb.isChecked = rule.onDoNotDisturb



                            binding.cbGpt.isChecked = rule.gptEnabled
                            binding.edtGptPrompt.setText(rule.prompt)
                            binding.edtGptApiKey.setText(rule.gptApiKey)
                            binding.edtGptModel.setText(rule.gptModel)
                            binding.edtGptTemperature.setText(rule.gptTemperature)
                            binding.edtGptTopP.setText(rule.gptTopP)
                            binding.edtGptN.setText(rule.gptN)
                            binding.edtGptStop.setText(rule.gptStop)
                            binding.edtGptMaxTokens.setText(rule.gptMaxTokens)
                            binding.edtGptPresencePenalty.setText(rule.gptPresencePenalty)
                            binding.edtGptFrequencyPenalty.setText(rule.gptFrequencyPenalty)
                            binding.edtGptErrorReply.setText(rule.gptErrorReply)

                            // The GPT model dropdown offers whatever list ChatGptService.getModels
                            // returns, while the typed model text comes from the rule.
                            binding.actvGptModel.setAdapter(
                                ArrayAdapter(
                                    activity,
                                    R.layout.item_dropdown_gpt_model,
                                    ChatGptService.getModels()
                                )
                            )



                            binding.cbSpreadsheet.isChecked = rule.spreadsheetEnabled

                            binding.cbGemini.isChecked = rule.geminiEnabled
                            // The Gemini prompt field shows the same rule.prompt value as the GPT
                            // prompt field, so both providers display one shared prompt.
                            binding.edtGeminiPrompt.setText(rule.prompt)
                            binding.edtGeminiApiKey.setText(rule.geminiApiKey)
                            binding.edtGeminiModel.setText(rule.geminiModel)
                            binding.edtGeminiTemperature.setText(rule.geminiTemperature)
                            binding.edtGeminiTopP.setText(rule.geminiTopP)
                            binding.edtGeminiTopK.setText(rule.geminiTopK)
                            binding.edtGeminiMaxTokens.setText(rule.geminiMaxTokens)
                            binding.edtGeminiErrorReply.setText(rule.geminiErrorReply)
                            binding.edtGeminiPolicyViolationReply.setText(rule.geminiPolicyViolationReply)
                            // The Gemini model dropdown is filled the same way from
                            // GeminiService.getModels.
                            binding.actvGeminiModel.setAdapter(
                                ArrayAdapter(
                                    activity,
                                    R.layout.item_dropdown_gemini_model,
                                    GeminiService.getModels()
                                )
                            )


                            activity.updateReplyTypeViews()
                            
                            // rbSimilar was restored from rule.replyOption above, so the
                            // similarity card appears only when the stored match type selects that
                            // button.
                            binding.cardSimilarity.visibility = if (binding.rbSimilar.isChecked) View.VISIBLE else View.GONE
                            
                            // The reply-source panels follow the checked source (updateReplyTypeViews above).
                            
                            try {
                                // The button shows the credential's project id only when
                                // Dialogflow is enabled and a credential string is saved.
                                // Otherwise it shows the talk_to_your_agent text. If parsing
                                // succeeds but projectId is empty, the button text is left as it
                                // was.
                                if (rule.dfEnabled && TextUtils.isEmpty(rule.dfCredential).not()) {
                                    val credential =
                                        Gson().fromJson(
                                            rule.dfCredential,
                                            DialogflowCredentialModel::class.java
                                        )
                                    if (!TextUtils.isEmpty(credential.projectId)) {
                                        binding.btnImportJson.text = credential.projectId
                                    }
                                } else {
                                    binding.btnImportJson.text = activity.getString(R.string.talk_to_your_agent)
                                }
                            } catch (_: Exception) {
                            }


                            /*update rule state success*/
                            binding.rootLayout.hideProgress()
                        }

                        is ReadState -> {
                            // ReadState only shows the overlay; the fields are filled when a
                            // SpreadsheetError result arrives.
                            binding.rootLayout.showProgress()
                        }

                        else -> {
                        }
                    }


                    // This runs after every non-null value, whichever branch handled it.
                    activity.tagViewModel.clearResults()
                }
            }

            1 -> {
                value?.let { changed ->
                    val result = changed as SpreadsheetResult
                    when (result) {
                        is SpreadsheetError -> {
                            // The activity, the value 600 and the activity's actionCallback are
                            // passed unchanged to the ads manager.
                            activity.adsManager.execute(
                                activity,
                                600,
                                activity.actionCallback
                            )
                            /*update rule state success*/
                            binding.rootLayout.hideProgress()

                            // The event is posted on the default EventBus with the tag
                            // refreshRuleWeb for any registered subscriber.
                            EventBus.getDefault().post(
                                RefreshStatusEvent("refreshRuleWeb")
                            )
                        }

                        is ReadState -> {
                            binding.rootLayout.showProgress()
                        }

                        else -> {
                        }
                    }

                    // As in kind 0, results are cleared after every non-null value.
                    activity.searchViewModel.clearResults()
                }
            }

            else -> {
                // Only the List type is checked at runtime. An element of another type fails
                // later, where it is read as an ActiveSpreadSheetModel.
                value?.let { result ->
                    @Suppress("UNCHECKED_CAST")
                    val spreadSheets = result as List<ActiveSpreadSheetModel>

                    /*update the spreadsheet dropdown*/
                    val arrayAdapter = ArrayAdapter(
                        activity,
                        R.layout.item_dropdown_spreadsheet,
                        spreadSheets
                    )

                    // When the rule names a spreadsheet, every entry is compared by id. A match
                    // becomes activeSpreadSheet and its title fills the field. If several entries
                    // share the id, the last one wins because the loop does not stop. With an
                    // empty id or no match, activeSpreadSheet keeps its previous value.
                    when {
                        activity.rule.spreadsheetId.isNotEmpty() -> spreadSheets.forEach {
                            if (it.spreadsheetId == activity.rule.spreadsheetId) {
                                activity.activeSpreadSheet = it
                                binding.edtSpreadsheet.setText(it.spreadsheetTitle)
                            }
                        }
                    }

                    binding.edtSpreadsheet.setAdapter(
                        arrayAdapter
                    )
                    // A later pick from the dropdown replaces activeSpreadSheet with the chosen
                    // item.
                    binding.edtSpreadsheet.onItemClickListener =
                        SpreadSheetItemClickListener(activity)

                }
            }
        }
    }
}
