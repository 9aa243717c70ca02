/*
 * Writes a list of reply rules to the `replyrule` table on a given connection, as inserts or
 * updates depending on kind. Kind 0 hands the whole list to the DAO's insert adapter. Any other
 * kind prepares one UPDATE statement, binds each rule through the DAO's update adapter and reuses
 * the statement for every rule. The statement is passed to d_2.f on both the failing path and the
 * finishing path.
 */
package app.autoreply.rulestore

import app.storage.Database
import app.util.StatementUtils

/**
 * Holds the DAO, the rules and the kind fixed at construction, and does its work when invoked with
 * a connection; the rules list is only read here.
 */
class ReplyRuleUpdater(
    @JvmField val dao: MessageRuleDao,
    @JvmField val rules: ArrayList<*>,
    @JvmField val kind: Int
) : (Database) -> Unit {

    override fun invoke(connection: Database) {
        when (kind) {
            0 -> (dao.insertAdapter as ReplyRuleInsertAdapter).insertAll(connection, rules)
            else -> {
                // Every kind other than 0 takes this branch, so the DAO's update adapter must be a
                // MultiUpdateAdapter or the cast throws before any statement is prepared.
                val updateAdapter = dao.updateAdapter as MultiUpdateAdapter
                // `id` is both a SET column and the WHERE key, so each rule's id fills two
                // placeholders. OR ABORT makes a constraint violation undo only the current run of
                // the statement.
                val statement = connection.prepare("UPDATE OR ABORT `replyrule` SET `ruleLabel` = ?,`waAppType` = ?,`isActive` = ?,`receivedMessagePattern` = ?,`receivedMessagePatterns` = ?,`replyOption` = ?,`similarityThreshhold` = ?,`replyMessages` = ?,`textStyle` = ?,`replyType` = ?,`minDelayInSecond` = ?,`delayInSecond` = ?,`replyTo` = ?,`specificContactsOrGroupsCompareType` = ?,`specificContactsOrGroups` = ?,`ignoreContactsOrGroupsCompareType` = ?,`ignoreContactsOrGroups` = ?,`isSpecificTime` = ?,`days` = ?,`dayStartTime` = ?,`dayEndTime` = ?,`repeatReply` = ?,`imagePath` = ?,`isDfEnable` = ?,`isDfWithTitle` = ?,`dfLanguage` = ?,`dfCredential` = ?,`isWebServerEnable` = ?,`isReplyOnly` = ?,`onScreenOff` = ?,`onCharging` = ?,`onSilent` = ?,`onVibrate` = ?,`onRinging` = ?,`onDoNotDisturb` = ?,`webServerUrl` = ?,`webServerHeaderKey` = ?,`webServerHeaderValue` = ?,`pauseRuleType` = ?,`pauseRuleTime` = ?,`maxReply` = ?,`position` = ?,`isGptEnable` = ?,`gptApiKey` = ?,`gptModel` = ?,`gptTemperature` = ?,`gptTopP` = ?,`gptN` = ?,`gptStop` = ?,`gptMaxTokens` = ?,`gptPresencePenalty` = ?,`gptFrequencyPenalty` = ?,`gptErrorReply` = ?,`isGeminiEnable` = ?,`geminiApiKey` = ?,`geminiModel` = ?,`geminiMaxTokens` = ?,`geminiTemperature` = ?,`geminiTopP` = ?,`geminiTopK` = ?,`geminiErrorReply` = ?,`geminiPolicyViolationReply` = ?,`prompt` = ?,`isSpreadsheetEnable` = ?,`spreadsheetId` = ?,`id` = ?,`createDate` = ?,`updateDate` = ? WHERE `id` = ?")
                try {
                    // Bind, run and reset the statement once per non-null rule
                    for (rule in rules) {
                        // Null entries are skipped without binding or stepping the statement.
                        if (rule != null) {
                            updateAdapter.c(statement, rule)
                            statement.step()
                            // Resetting after each step lets the same prepared statement be bound
                            // again for the next rule, instead of preparing it once per rule.
                            statement.reset()
                            StatementUtils.totalChangedRows(connection)
                        }
                    }
                } catch (e: Throwable) {
                    try {
                        // Rethrowing inside try/finally passes the statement and the original
                        // error to d_2.f before the error leaves this method.
                        throw e
                    } finally {
                        com.bumptech.glide.d_2.f(statement, e)
                    }
                }
                // Reached only when every rule has been stepped without an exception, so no error
                // is passed with the statement.
                com.bumptech.glide.d_2.f(statement, null)
            }
        }
    }
}
