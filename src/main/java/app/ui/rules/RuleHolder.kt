/*
 * Holder of a rule row, plus read-only accessors the reorder list binds from. The accessors pass
 * model fields through unchanged, except the pattern and reply lists, where orEmpty turns a null
 * list into an empty one so the binder need not check for null.
 */
package app.ui.rules

import android.view.View
import androidx.appcompat.widget.s1_2
import androidx.recyclerview.widget.RecyclerView
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.SpreadSheetMessageModel
import com.prilavex.autoreply.R

/** A rule row of the reorder list (layout R.layout.item_rule): b root, c active mark, d/e groups, f/g/h texts. */
class RuleHolder(@JvmField val binding: s1_2) : RecyclerView.ViewHolder(binding.b as View)

// What the reorder list shows of a rule and of a spreadsheet row, under the names its binder uses.
internal fun MessageRuleModel.ruleTitle(): String = ruleLabel
internal fun MessageRuleModel.incomingMessages(): List<String> = receivedPatterns.orEmpty()
internal fun MessageRuleModel.incomingMessage(): String = receivedPattern
internal fun MessageRuleModel.replyMessages(): List<String> = replyMessages.orEmpty()
internal fun MessageRuleModel.isActive(): Boolean = active
internal fun MessageRuleModel.isSheetRule(): Boolean = spreadsheetEnabled
internal fun SpreadSheetMessageModel.message(): String = receiveMessage
internal fun SpreadSheetMessageModel.reply(): String = replyMessage
