/*
 * Holds the checks that decide whether a rule or the menu configuration answers a message.
 * NotificationHandler chains them (reply-to, contacts, schedule, device mode, then text) and drops
 * the rule at the first false. isPaused serves both the rule pause and the menu pause. Only
 * deviceModeMatches and isCharging read device state; the schedule and pause checks use the
 * current time unless one is passed in.
 */
package app.reply.notification

import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.media.AudioManager
import android.os.BatteryManager
import android.os.PowerManager
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import java.util.Calendar

/**
 * The tests a rule (or the menu configuration) puts on an incoming message.
 *
 * Match options (replyOption, the order of the rule editor's match-type radios):
 * 0 every message, 1 exact (ignore case), 2 contains, 3 starts with, 4 ends with, 5 contains none
 * of the patterns, 6 similar by at least similarityThreshhold percent, 7 exact (case-sensitive),
 * 8 contains the pattern as a whole word, 9 regular expression, 10 every message no other rule
 * answered.
 * Reply to (replyTo): 0 everyone, 1 individual chats only, 2 groups only.
 * Contact lists are comma-separated names; compare type 0 = the name equals an entry (ignore
 * case), 1 = the name contains an entry.
 */
object RuleMatcher {

    const val MATCH_ALL = 0
    const val MATCH_UNANSWERED = 10

    /** The incoming text matches one of the rule's patterns (for option 5: none of them). */
    fun textMatches(option: Int, patterns: List<String>, text: String, threshold: Int): Boolean {
        // These options match any text, even with no patterns.
        if (option == MATCH_ALL || option == MATCH_UNANSWERED) return true
        val list = patterns.filter { it.isNotBlank() }
        // Blank patterns are dropped; if none are left nothing matches, option 5 included.
        if (list.isEmpty()) return false
        // Option 5 searches the untrimmed text: pattern "spam" rejects "no spam here".
        if (option == 5) return list.none { text.contains(it.trim(), ignoreCase = true) }
        return list.any { patternMatches(option, it.trim(), text.trim(), threshold) }
    }

    /**
     * Options with no case here (0, 5 or 10 when called directly) fall back to exact match,
     * ignoring case.
     */
    fun patternMatches(option: Int, pattern: String, text: String, threshold: Int): Boolean = when (option) {
        1 -> text.equals(pattern, ignoreCase = true)
        2 -> text.contains(pattern, ignoreCase = true)
        3 -> text.startsWith(pattern, ignoreCase = true)
        4 -> text.endsWith(pattern, ignoreCase = true)
        // "helo" against pattern "hello" scores 80, so threshold 80 matches and 81 does not.
        6 -> similarity(text, pattern) >= threshold
        7 -> text == pattern
        // Pattern "hi" matches "oh hi!" but not "this", because a word character before or after
        // fails the \W test.
        8 -> Regex("(^|\\W)" + Regex.escape(pattern) + "($|\\W)", RegexOption.IGNORE_CASE).containsMatchIn(text)
        9 -> try {
            // A pattern that does not compile counts as no match instead of throwing.
            Regex(pattern, RegexOption.IGNORE_CASE).containsMatchIn(text)
        } catch (e: Exception) {
            false
        }
        else -> text.equals(pattern, ignoreCase = true)
    }

    /** Similarity of two texts in percent: 100 minus the edit distance relative to the longer one. */
    fun similarity(a: String, b: String): Int {
        // Case is ignored by lowering both texts.
        val x = a.lowercase()
        val y = b.lowercase()
        val longest = maxOf(x.length, y.length)
        if (longest == 0) return 100
        // The edit distance is kept in two rows: previous holds the costs for the first i - 1
        // letters of x, and current is built from it.
        var previous = IntArray(y.length + 1) { it }
        for (i in 1..x.length) {
            val current = IntArray(y.length + 1)
            current[0] = i
            for (j in 1..y.length) {
                val cost = if (x[i - 1] == y[j - 1]) 0 else 1
                current[j] = minOf(previous[j] + 1, current[j - 1] + 1, previous[j - 1] + cost)
            }
            previous = current
        }
        // Integer division rounds down: "hello" and "helo" differ by 1 with a longest length of 5,
        // so (5 - 1) * 100 / 5 = 80.
        return ((longest - previous[y.length]) * 100) / longest
    }

    /**
     * Any value other than 1 or 2 lets every chat through.
     */
    fun replyToMatches(replyTo: Int, message: ReceiveMessageModel): Boolean = when (replyTo) {
        1 -> !message.fromGroup
        2 -> message.fromGroup
        else -> true
    }

    /** The chat's names: the sender, and the group for a group message. */
    private fun names(message: ReceiveMessageModel): List<String> =
        listOf(message.converName, message.groupName, message.number).filter { it.isNotBlank() }

    fun contactListed(list: String, compareType: Int, message: ReceiveMessageModel): Boolean {
        // "Sam, Lee" gives entries Sam and Lee. Compare type 0 matches the name "sam", and type 1
        // also matches "Samira".
        val entries = list.split(",").map { it.trim() }.filter { it.isNotEmpty() }
        return names(message).any { name ->
            entries.any { entry ->
                if (compareType == 1) name.contains(entry, ignoreCase = true) else name.equals(entry, ignoreCase = true)
            }
        }
    }

    /** Empty specific list: everyone passes; a listed ignored contact never passes. */
    fun contactsMatch(
        specific: String, specificType: Int, ignored: String, ignoredType: Int, message: ReceiveMessageModel
    ): Boolean {
        if (specific.isNotBlank() && !contactListed(specific, specificType, message)) return false
        // The ignored list is checked after the specific one, so a name in both lists is rejected.
        if (ignored.isNotBlank() && contactListed(ignored, ignoredType, message)) return false
        return true
    }

    /**
     * Day flags start with Sunday; times are "HH:mm". An end before the start spans midnight
     * (22:00-06:00).
     */
    fun scheduleMatches(
        specificTime: Boolean, days: Array<Boolean>?, starts: List<String>?, ends: List<String>?,
        now: Calendar = Calendar.getInstance()
    ): Boolean {
        if (!specificTime) return true
        // DAY_OF_WEEK is 1 for Sunday, so Sunday is index 0.
        val day = now.get(Calendar.DAY_OF_WEEK) - 1
        // A day that is not flagged, or is missing from a short array, never matches.
        if (days == null || days.size <= day || !days[day]) return false
        // A missing or unparsable time for the day leaves the whole day open.
        val start = minutes(starts?.getOrNull(day)) ?: return true
        val end = minutes(ends?.getOrNull(day)) ?: return true
        val current = now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)
        // 22:00-06:00 gives start 1320 and end 360: 23:30 (1410) and 06:00 (360) match, 12:00
        // (720) does not. Both ends are inclusive.
        return if (start <= end) current in start..end else current >= start || current <= end
    }

    private fun minutes(time: String?): Int? {
        val parts = time?.trim()?.split(":") ?: return null
        // "9:5" gives 545; hours and minutes are not range-checked.
        if (parts.size < 2) return null
        val h = parts[0].toIntOrNull() ?: return null
        val m = parts[1].toIntOrNull() ?: return null
        return h * 60 + m
    }

    /**
     * "Reply only when" (isReplyOnly): the rule answers only while the device is in one of the
     * chosen modes. Without the switch, or with no mode chosen, it always answers.
     */
    fun deviceModeMatches(context: Context, rule: MessageRuleModel): Boolean {
        if (!rule.replyOnly) return true
        val wanted = listOf(rule.onScreenOff, rule.onCharging, rule.onSilent, rule.onVibrate, rule.onRinging, rule.onDoNotDisturb)
        // The chosen modes are alternatives: any one of them being on lets the rule answer.
        if (wanted.none { it }) return true
        val audio = context.getSystemService(Context.AUDIO_SERVICE) as AudioManager?
        val ringer = audio?.ringerMode ?: AudioManager.RINGER_MODE_NORMAL
        if (rule.onScreenOff) {
            val power = context.getSystemService(Context.POWER_SERVICE) as PowerManager?
            if (power != null && !power.isInteractive) return true
        }
        if (rule.onCharging && isCharging(context)) return true
        // Without an audio service the ringer counts as normal, so only onRinging can match.
        if (rule.onSilent && ringer == AudioManager.RINGER_MODE_SILENT) return true
        if (rule.onVibrate && ringer == AudioManager.RINGER_MODE_VIBRATE) return true
        if (rule.onRinging && ringer == AudioManager.RINGER_MODE_NORMAL) return true
        if (rule.onDoNotDisturb) {
            val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager?
            val filter = manager?.currentInterruptionFilter ?: NotificationManager.INTERRUPTION_FILTER_ALL
            // Any filter above ALL (priority, alarms or none) counts as do-not-disturb; UNKNOWN is
            // below ALL and does not.
            if (filter > NotificationManager.INTERRUPTION_FILTER_ALL) return true
        }
        return false
    }

    private fun isCharging(context: Context): Boolean {
        // The sticky battery broadcast is read by registering a null receiver, so no receiver
        // stays registered.
        val battery = context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED)) ?: return false
        val status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1)
        // Full, or plugged into any source, also counts as charging.
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL ||
            battery.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0) != 0
    }

    /**
     * Pause after a reply to the same chat (pauseRuleType / pauseMenuType): 0 for [time] minutes,
     * 1 for [time] hours, 2 never paused, 3 answered once only. [lastReplyAt] is the time of the
     * last reply to this chat, or null.
     */
    fun isPaused(type: Int, time: Int, lastReplyAt: Long?, now: Long = System.currentTimeMillis()): Boolean {
        // With no earlier reply nothing is paused, type 3 included.
        if (lastReplyAt == null) return false
        return when (type) {
            // With type 0 and time 30, a reply 10 minutes ago gives 600,000 < 1,800,000, so the
            // chat is paused.
            0 -> now - lastReplyAt < time * 60_000L
            1 -> now - lastReplyAt < time * 3_600_000L
            // Type 3 stays paused for as long as an earlier reply exists.
            3 -> true
            else -> false
        }
    }
}
