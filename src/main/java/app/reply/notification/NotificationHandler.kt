/*
 * Decides and sends automatic answers to incoming chat notifications. handleIncoming stores the
 * message and adds it to a per-chat history. It then either hands the message to a menu ReplyTask,
 * or walks the app's rules through RuleMatcher and dispatch and falls back to the settings'
 * default message. Sending happens later through sendReply or sendMenuReply, which put the text
 * into the notification's reply action (deliver) and then store it (record). The rows record
 * writes are what shouldSkipReply and the menu position read back, and the shared history map
 * feeds the AI reply sources.
 */
package app.reply.notification

import android.app.Notification
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.service.notification.StatusBarNotification
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.app.RemoteInput
import app.autoreply.dao.AutoReplyRepository
import app.prefs.AppPreferences
import app.reply.DialogflowReply
import app.reply.GeminiReply
import app.reply.ObjectPool
import app.reply.ReplyDispatcher
import app.util2.AppUtils
import com.prilavex.autoreply.AppAutoReply
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.GeminiMessageModel
import com.prilavex.autoreply.models.GptMessageModel
import com.prilavex.autoreply.models.MenuConfigModel
import com.prilavex.autoreply.models.MenuReplyMessageModel
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import com.prilavex.autoreply.models.ReplyMessageModel
import com.prilavex.autoreply.models.SpreadSheetMessageModel
import com.prilavex.autoreply.models.WelcomeMessageModel
import events.AnalyticsUpdatedEvent
import org.greenrobot.eventbus.EventBus
import org.koin.core.component.KoinComponent
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.concurrent.ConcurrentHashMap

/**
 * The reply engine. [handleIncoming] stores an incoming chat message and answers it, by the
 * rules of its app (rule mode) or by the menu tree (menu mode, pref ismenureplyenable);
 * [ReplyTask] then calls back [shouldSkipReply], [sendReply] and [sendMenuReply] after the delay.
 */
class NotificationHandler : KoinComponent {

    // Looked up on every use, so the engine follows the Koin context that is running now.
    val repository: AutoReplyRepository get() = LazyServiceGetter(this, 0).invoke() as AutoReplyRepository
    val preferences: AppPreferences get() = LazyServiceGetter(this, 1).invoke() as AppPreferences

    private val context: Context get() = AppAutoReply.instance

    /** Recent exchanges per chat, the history handed to the AI replies. */
    private val history = ConcurrentHashMap<String, ArrayDeque<Pair<String, String>>>()

    /**
     * Entry of both listeners: [isTest] is the in-app test notification (all active rules, any
     * app). A message already stored (same tag, text and time: a re-posted notification) is
     * ignored.
     */
    suspend fun handleIncoming(message: ReceiveMessageModel, sbn: StatusBarNotification, isTest: Boolean) {
        if (message.messageText.isBlank()) return
        if (repository.getReceivedMessageByTime(message.mgt, message.messageText, message.time) != null) return
        // The saved id stays on the message, so every reply stored for it later through record
        // (rmid) points back to this row.
        message.id = repository.saveReceivedMessage(message)
        EventBus.getDefault().post(AnalyticsUpdatedEvent)
        // Taken before remember adds this message, so the history handed to the AI sources holds
        // only earlier turns; the message itself is passed separately.
        val past = earlier(message)
        remember(message, "user", message.messageText)

        val prefs = preferences.prefs
        // Menu mode replaces rule mode entirely: no rule and no default message is tried, and with
        // no stored menu configuration nothing is answered.
        if (prefs.getBoolean("ismenureplyenable", false)) {
            val config = repository.loadMenu() ?: return
            // The test notification skips this filter; any other message needs its package in the
            // menu's waAppTypes.
            if (!isTest && !config.waAppTypes.contains(message.packageName)) return
            if (!menuApplies(config, message)) return
            val task = ReplyTask(0)
            task.config = config
            task.receiveMessage = message
            task.statusBarNotification = sbn
            task.runSuspend()
            return
        }
        // Counts as on when the preference was never written.
        if (!prefs.getBoolean("isautoreplyenable", true)) return

        val rules = if (isTest) repository.getActiveRules() else {
            // A rule's key is the index of the package in APPS, so the second package gives key
            // "1". A package not in APPS gets no reply at all, not even the default message.
            val type = APPS.indexOfFirst { it.equals(message.packageName, ignoreCase = true) }
            if (type < 0) return
            repository.findRulesByKey(type.toString())
        }
        val onlyFirst = prefs.getBoolean("isOnlyFirstMatchReply", false)
        var answered = false
        // Rules for "every message no other rule answered" come after the others.
        val ordered = rules.filter { it.messageRuleModel.replyOption != RuleMatcher.MATCH_UNANSWERED } +
            rules.filter { it.messageRuleModel.replyOption == RuleMatcher.MATCH_UNANSWERED }
        for (entry in ordered) {
            val rule = entry.messageRuleModel
            // The "unanswered" rules sit at the end, so the first of them reached after any answer
            // stops the loop. With no earlier answer, every matching one of them replies, or only
            // the first when onlyFirst is set.
            if (rule.replyOption == RuleMatcher.MATCH_UNANSWERED && answered) break
            if (!ruleApplies(rule, entry.spreadSheetMessageList, message)) continue
            // A rule skipped here does not count as an answer, so later rules, the "unanswered"
            // ones and the default message still get their turn.
            if (shouldSkipReply(rule, message)) continue
            answered = true
            dispatch(rule, message, sbn, past)
            if (onlyFirst) break
        }
        // Only the dispatch count matters here: a dispatched rule counts as answered whatever
        // happens when its reply is sent.
        if (!answered) sendDefaultMessage(message, sbn)
    }

    /** The filters of a rule, then its patterns (or, for a spreadsheet rule, its rows). */
    private fun ruleApplies(rule: MessageRuleModel, rows: List<SpreadSheetMessageModel>, message: ReceiveMessageModel): Boolean {
        // Each filter returns early, so the text is compared only for a message that passed
        // reply-to, contacts, schedule and device mode.
        if (!RuleMatcher.replyToMatches(rule.replyTo, message)) return false
        if (!RuleMatcher.contactsMatch(rule.specificContacts, rule.specificCompareType, rule.ignoreContacts, rule.ignoreCompareType, message)) return false
        if (!RuleMatcher.scheduleMatches(rule.specificTime, rule.days, rule.dayStartTimes, rule.dayEndTimes)) return false
        if (!RuleMatcher.deviceModeMatches(context, rule)) return false
        if (rule.spreadsheetEnabled) {
            // The sheet's column A is matched the way the rule matches ("every message" options
            // compare exactly); the reply is column B of the first matching row.
            val option = if (rule.replyOption == RuleMatcher.MATCH_ALL || rule.replyOption == RuleMatcher.MATCH_UNANSWERED) 1 else rule.replyOption
            // Only rows of the rule's own sheet are tried, in list order.
            val row = rows.firstOrNull {
                it.spreadsheetId == rule.spreadsheetId &&
                    RuleMatcher.textMatches(option, listOf(it.receiveMessage), message.messageText, rule.similarityThreshold)
            } ?: return false
            // The rule object itself is changed: its replies become this one row's reply, which is
            // what dispatch then sends.
            rule.replyMessages = arrayListOf(row.replyMessage)
            return true
        }
        // A non-empty pattern list wins; otherwise the single receivedPattern is the only pattern.
        val patterns = rule.receivedPatterns?.takeIf { it.isNotEmpty() } ?: listOf(rule.receivedPattern)
        return RuleMatcher.textMatches(rule.replyOption, patterns, message.messageText, rule.similarityThreshold)
    }

    /** Hands the rule to its reply source; a plain rule goes straight to the sender task. */
    private suspend fun dispatch(rule: MessageRuleModel, message: ReceiveMessageModel, sbn: StatusBarNotification, past: List<Pair<String, String>>) {
        // The first enabled source wins, in this order, so a rule with both gptEnabled and
        // dfEnabled goes only to sendGptRequest. The reply notification setting is read now and
        // passed to the two AI sources.
        when {
            rule.gptEnabled -> ReplyDispatcher(0).sendGptRequest(rule, message, gptHistory(rule.prompt, past), sbn, showReplyNotification())
            rule.geminiEnabled -> GeminiReply(rule, message, geminiHistory(past), sbn, showReplyNotification()).execute()
            rule.dfEnabled -> DialogflowReply(rule, message, sbn).execute()
            rule.webServerEnabled -> ReplyDispatcher(0).sendWebServerRequest(rule, message, sbn)
            else -> ObjectPool.notifier.send(rule, message, sbn)
        }
    }

    /** With no rule answering, the default message of the settings, under the settings' filters. */
    private suspend fun sendDefaultMessage(message: ReceiveMessageModel, sbn: StatusBarNotification) {
        val prefs = preferences.prefs
        // Off unless turned on, and a blank text sends nothing.
        if (!prefs.getBoolean("isDefaultMessage", false)) return
        val text = prefs.getString("defaultMessage", "") ?: ""
        if (text.isBlank()) return
        // Only the settings' reply-to and contact filters apply here; no schedule, device mode or
        // pause check is made.
        if (!RuleMatcher.replyToMatches(prefs.getInt("replyTo", 0), message)) return
        if (!RuleMatcher.contactsMatch(
                prefs.getString("specificContactGroup", "") ?: "", prefs.getInt("isContainsSpecificContactGroup", 0),
                prefs.getString("ignoredContactGroup", "") ?: "", prefs.getInt("isContainsIgnoredContactGroup", 0),
                message
            )
        ) return
        // A rule built only to carry the text, so the notifier sends it the same way it sends a
        // plain rule's replies.
        val rule = MessageRuleModel()
        rule.replyMessages = arrayListOf(text)
        ObjectPool.notifier.send(rule, message, sbn)
    }

    /**
     * Checked before a rule is used and again at send time, after the delay: auto-reply switched
     * off, the chat paused for this rule, or the rule's reply limit for the chat reached.
     */
    suspend fun shouldSkipReply(rule: MessageRuleModel, message: ReceiveMessageModel?): Boolean {
        if (message == null) return true
        if (!preferences.isEnabled) return true
        // Rule id 0 marks a reply with no stored rule, such as the menu's, which has no pause or
        // limit to check.
        if (rule.id == 0L) return false
        if (rule.pauseRuleType != 2) {
            // The newest WelcomeMessageModel row that record wrote for this rule and chat; its
            // createDate is the time of the last reply. With no row, isPaused returns false.
            val last = repository.findWelcomeMessage(rule.id, message.converName, message.packageName)
            if (RuleMatcher.isPaused(rule.pauseRuleType, rule.pauseRuleTime, last?.createDate?.time)) return true
        }
        // Group messages are limited per group, other messages per sender.
        val chat = if (message.fromGroup) message.groupName else message.converName
        // A maxReply of 0 or below means no limit. With maxReply 3 and three replies already
        // counted for this rule and chat, the fourth is skipped.
        if (rule.maxReply > 0 && repository.countRuleRepliesToChat(rule.id, chat, message.packageName, message.fromGroup, null) >= rule.maxReply) {
            return true
        }
        return false
    }

    /**
     * Sends one reply through the notification's reply action: the text (with its variables,
     * text style and the settings' reply title) goes in as the RemoteInput result and the
     * action's PendingIntent is fired. The reply is then stored.
     */
    suspend fun sendReply(
        sbn: StatusBarNotification,
        rule: MessageRuleModel,
        message: ReceiveMessageModel?,
        compatAction: NotificationCompat.Action?,
        action: Notification.Action?,
        text: String,
    ) {
        if (message == null) return
        val reply = compose(text, rule.textStyle, message)
        // Nothing is stored or shown when no reply action took the text.
        if (!deliver(compatAction, action, reply)) return
        record(rule.id, message, reply)
    }

    private suspend fun compose(text: String, textStyle: Int, message: ReceiveMessageModel): String {
        // Variables are filled before styling, so their values are styled too; the title added
        // afterwards is neither filled nor styled.
        var reply = ReplyVariables(context, repository).fill(text, message)
        // A negative style leaves the filled text as it is.
        if (textStyle >= 0) reply = AppUtils.mapMessageVariant(textStyle, reply)
        val prefs = preferences.prefs
        if (prefs.getBoolean("isReplyMessageTitle", false)) {
            val title = prefs.getString("replyMessageTitle", "") ?: ""
            // With title "Auto" and reply "Hi", the text sent is "Auto\nHi".
            if (title.isNotBlank()) reply = title + "\n" + reply
        }
        return reply
    }

    private fun deliver(compatAction: NotificationCompat.Action?, action: Notification.Action?, reply: String): Boolean {
        val intent = Intent()
        val results = Bundle()
        try {
            // The compat action is used when given, and the platform action only when it is null.
            // Both paths put the same text under every RemoteInput's result key and fire the
            // action's PendingIntent with that intent filled in.
            if (compatAction != null) {
                val inputs = compatAction.remoteInputs ?: return false
                for (input in inputs) results.putCharSequence(input.resultKey, reply)
                RemoteInput.addResultsToIntent(inputs, intent, results)
                // send returns Unit, so the elvis returns false only when the action has no
                // PendingIntent.
                compatAction.actionIntent?.send(context, 0, intent) ?: return false
            } else if (action != null) {
                val inputs = action.remoteInputs ?: return false
                for (input in inputs) results.putCharSequence(input.resultKey, reply)
                android.app.RemoteInput.addResultsToIntent(inputs, intent, results)
                action.actionIntent?.send(context, 0, intent) ?: return false
            } else {
                return false
            }
        } catch (e: PendingIntent.CanceledException) {
            // A PendingIntent cancelled by its owner is reported as not delivered instead of
            // throwing to the caller.
            return false
        }
        return true
    }

    /** Stores the reply and the chat's last-answered mark, and shows the "reply sent" notification. */
    private suspend fun record(ruleId: Long, message: ReceiveMessageModel, reply: String) {
        val replyMessage = ReplyMessageModel()
        // rmid ties the reply to the received row saved in handleIncoming.
        replyMessage.rmid = message.id
        replyMessage.mrid = ruleId
        replyMessage.replyMessageText = reply
        replyMessage.fromGroup = message.fromGroup
        repository.insertReplyMessage(replyMessage)
        // Only a real rule gets a last-answered mark; the menu passes 0, so menu replies never
        // start a rule's pause.
        if (ruleId != 0L) {
            val welcome = WelcomeMessageModel()
            welcome.mrid = ruleId
            welcome.converName = message.converName
            welcome.packageName = message.packageName
            welcome.isFromGroup = message.fromGroup
            repository.insertWelcomeMessage(welcome)
        }
        // The sent reply joins the chat's history as the assistant turn for the next AI request.
        remember(message, "assistant", reply)
        EventBus.getDefault().post(AnalyticsUpdatedEvent)
        // A message whose package is this app's own gets no "reply sent" notice.
        if (showReplyNotification() && message.packageName != context.packageName) {
            showSentNotification(message, reply)
        }
    }

    private fun showReplyNotification() = preferences.prefs.getBoolean("isShowReplyNotification", true)

    private fun showSentNotification(message: ReceiveMessageModel, reply: String) {
        val title = if (message.fromGroup && message.groupName.isNotBlank()) message.groupName else message.converName
        // The channel id is the app's package name.
        val notification = NotificationCompat.Builder(context, context.packageName)
            .setSmallIcon(R.drawable.ic_notification_reply)
            .setContentTitle(title)
            .setContentText(reply)
            .setStyle(NotificationCompat.BigTextStyle().bigText(reply))
            .setAutoCancel(true)
            .build()
        try {
            // Millis modulo Int.MAX_VALUE always lies from 0 to Int.MAX_VALUE - 1, so toInt stays
            // non-negative. Each notice gets its own id unless two are shown in the same
            // millisecond.
            NotificationManagerCompat.from(context).notify((System.currentTimeMillis() % Int.MAX_VALUE).toInt(), notification)
        } catch (e: SecurityException) {
            // No POST_NOTIFICATIONS grant: the reply was sent, only the notice is dropped.
        }
    }

    // ---- Menu mode ----

    private fun menuApplies(config: MenuConfigModel, message: ReceiveMessageModel): Boolean =
        RuleMatcher.replyToMatches(config.replyTo, message) &&
            RuleMatcher.contactsMatch(
                config.specificContactsOrGroups, config.specificContactsOrGroupsCompareType,
                config.ignoreContactsOrGroups, config.ignoreContactsOrGroupsCompareType, message
            ) &&
            RuleMatcher.scheduleMatches(config.isSpecificTime, config.days, config.dayStartTime, config.dayEndTime)

    /**
     * Answers a chat from the menu tree. A new chat (or one idle longer than the reset time) is at
     * the main menu; a number picks that entry of the current menu (its message, then its own
     * entries if it has any); "0" goes back one level and "00" to the main menu; anything else
     * repeats the current menu. The chat's position is stored in menureplymessage.
     */
    suspend fun sendMenuReply(config: MenuConfigModel?, message: ReceiveMessageModel?, sbn: StatusBarNotification?): Any? {
        // Any missing input returns null, meaning nothing was sent.
        if (config == null || message == null || sbn == null) return null
        val now = System.currentTimeMillis()
        var state = repository.findLatestMenuReplyMessage(message.converName, message.packageName)
        // With resetMenuReplyTime 2, the limit is 7,200,000 ms; a last position older than that is
        // dropped and the chat starts again at the main menu.
        if (state != null && config.isResetMenuReply && now - state.createDate.time >= config.resetMenuReplyTime * 3_600_000L) {
            state = null
        }
        // Only a position with no sub-entries (an answer) can pause, measured from that position's
        // createDate. With pause type 3, the chat stays quiet until a reset drops the position.
        if (state != null && state.menuId.isNotEmpty() && config.pauseMenuType != 2 &&
            repository.getSubMenuReplies(state.menuId).isEmpty() &&
            RuleMatcher.isPaused(config.pauseMenuType, config.pauseMenuTime, state.createDate.time, now)
        ) {
            // The chat reached an answer: the menu stays quiet for the pause time.
            return null
        }
        val input = message.messageText.trim()
        val currentId = state?.menuId ?: ""
        val current = if (currentId.isEmpty()) null else repository.findMenuReply(currentId)
        val text: String
        val next: MenuReplyModel?
        when {
            // With the root option off, "00" falls to the last branch, where toIntOrNull gives 0,
            // outside 1..n, so the current menu is repeated.
            input == "00" && config.isGoToRootMenuMessage -> {
                next = null
                text = menuText(config, null, repository.getActiveRootMenuReplies())
            }
            input == "0" && config.isGoToPreviousMenuMessage && current != null -> {
                // An entry whose parentId equals its own id is top-level, so going back from it
                // lands on the main menu (parent null).
                val parent = if (current.parentId == current.id) null else repository.findMenuReply(current.parentId)
                next = parent
                text = menuText(config, parent, entries(parent))
            }
            else -> {
                val choices = entries(current)
                // "0" at the main menu (current null) also ends here: 0 is out of range and the
                // main menu is repeated.
                val index = input.toIntOrNull()
                if (current != null && choices.isEmpty()) {
                    // The chat had reached an answer: a new message starts at the main menu.
                    next = null
                    text = menuText(config, null, repository.getActiveRootMenuReplies())
                } else if (index != null && index in 1..choices.size) {
                    next = choices[index - 1]
                    text = menuText(config, next, entries(next))
                } else {
                    next = current
                    text = menuText(config, current, choices)
                }
            }
        }
        // No menu and no main menu message yet: nothing to send.
        if (text.isEmpty()) return null
        // The new position is stored before the reply is sent, so it moves on even if no action
        // takes the text. Empty ids (next null) mean the main menu, and findLatestMenuReplyMessage
        // reads the newest row next time.
        val newState = MenuReplyMessageModel()
        newState.menuId = next?.id ?: ""
        newState.parentId = next?.parentId ?: ""
        newState.rootId = next?.rootId ?: ""
        newState.packageName = message.packageName
        newState.converName = message.converName
        newState.groupName = message.groupName
        newState.fromGroup = message.fromGroup
        repository.insertMenuReplyMessage(newState)

        val reply = compose(text, config.textStyle, message)
        val actions = sbn.notification.actions
        var sent = false
        // With one platform action, that action is tried. With two or more, or with none at all,
        // the wearable extender's actions are tried instead. Every action with remote inputs gets
        // the text.
        if (actions != null && actions.size < 2) {
            for (action in actions) if (action.remoteInputs != null && deliver(null, action, reply)) sent = true
        } else {
            for (action in NotificationCompat.WearableExtender(sbn.notification).actions) {
                if (action.remoteInputs != null && deliver(action, null, reply)) sent = true
            }
        }
        // Stored with rule id 0, so no rule pause starts from a menu reply.
        if (sent) record(0L, message, reply)
        // Any built text returns 0, sent or not; null means nothing was built.
        return Integer.valueOf(0)
    }

    /**
     * At the main menu the entries are the active root entries; below it, only active sub-entries
     * are offered.
     */
    private suspend fun entries(node: MenuReplyModel?): List<MenuReplyModel> =
        if (node == null) repository.getActiveRootMenuReplies() else repository.getSubMenuReplies(node.id).filter { it.isActive }

    /**
     * A main menu message "Pick one" with entries A and B builds "Pick one\n1) A\n2) B", plus the
     * hint if set; trim drops the last newline. The "0)" and "00)" lines appear only below the
     * main menu. No header and no entries give "", which sendMenuReply treats as nothing to send.
     */
    private fun menuText(config: MenuConfigModel, node: MenuReplyModel?, choices: List<MenuReplyModel>): String {
        val builder = StringBuilder()
        if (node == null) {
            if (config.isMainMenuMessage && config.mainMenuMessage.isNotBlank()) builder.append(config.mainMenuMessage).append('\n')
        } else if (node.message.isNotBlank()) {
            builder.append(node.message).append('\n')
        }
        choices.forEachIndexed { i, item -> builder.append(i + 1).append(") ").append(item.title).append('\n') }
        if (node != null) {
            if (config.isGoToPreviousMenuMessage && config.goPreviousMenuMessage.isNotBlank()) {
                builder.append("0) ").append(config.goPreviousMenuMessage).append('\n')
            }
            if (config.isGoToRootMenuMessage && config.goRootMenuMessage.isNotBlank()) {
                builder.append("00) ").append(config.goRootMenuMessage).append('\n')
            }
        }
        if (choices.isNotEmpty() && config.isHintMessage && config.hintMessage.isNotBlank()) builder.append(config.hintMessage)
        return builder.toString().trim()
    }

    // ---- AI history ----

    private fun chatKey(message: ReceiveMessageModel) =
        message.packageName + "/" + if (message.fromGroup) message.groupName else message.converName

    /**
     * Only the newest HISTORY_SIZE entries are kept; adding one past the limit drops the oldest.
     */
    private fun remember(message: ReceiveMessageModel, role: String, text: String) {
        val deque = history.getOrPut(chatKey(message)) { ArrayDeque() }
        synchronized(deque) {
            deque.addLast(role to text)
            while (deque.size > HISTORY_SIZE) deque.removeFirst()
        }
    }

    /** The chat's earlier exchanges, taken before the message being answered is stored. */
    private fun earlier(message: ReceiveMessageModel): List<Pair<String, String>> {
        // A copy is returned under the deque's lock, so later additions do not change the list the
        // AI sources receive.
        val deque = history[chatKey(message)] ?: return emptyList()
        return synchronized(deque) { deque.toList() }
    }

    /** The rule's instructions for the AI (its prompt) as the system message, then the chat's history. */
    private fun gptHistory(prompt: String, past: List<Pair<String, String>>) =
        ArrayList((if (prompt.isBlank()) past else listOf("system" to prompt.trim()) + past).map { (role, text) ->
            GptMessageModel().apply { this.role = role; content = text }
        })

    /**
     * Roles are kept as stored except "assistant", which becomes "model"; no prompt is added here.
     */
    private fun geminiHistory(past: List<Pair<String, String>>) = ArrayList(past.map { (role, text) ->
        GeminiMessageModel().apply { this.role = if (role == "assistant") "model" else role; content = text }
    })

    companion object {
        /** The apps of the rules' waAppType, by index. */
        val APPS = listOf("com.whatsapp", "com.whatsapp.w4b", "com.gbwhatsapp", "com.gbwhatsapp3")
        // Counts single entries, not exchanges: ten entries of alternating messages and replies
        // are about five exchanges.
        const val HISTORY_SIZE = 10
    }
}
