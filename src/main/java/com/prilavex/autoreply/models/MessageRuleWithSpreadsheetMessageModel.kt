/*
 * Pairs one message rule with its list of spreadsheet message models.
 */
package com.prilavex.autoreply.models

data class MessageRuleWithSpreadsheetMessageModel(
    val messageRuleModel: MessageRuleModel,
    val spreadSheetMessageList: List<SpreadSheetMessageModel>
)
