/*
 * Replaces #names in a reply with their values. fill first substitutes the user's active tags from
 * the repository, then each built-in name from AppUtils.getTags, asking value for it. Some values
 * are counts read from the repository, and #AppointmentNumber may insert a row.
 */
package app.reply.notification

import android.content.Context
import android.os.BatteryManager
import app.autoreply.dao.AutoReplyRepository
import app.util2.AppUtils
import com.prilavex.autoreply.models.AppointmentModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.random.Random

/**
 * Fills the #variables of a reply (the list AppUtils.getTags offers in the editors) and the
 * user's own tags (tagTitle -> message). Only variables present in the text are computed.
 */
class ReplyVariables(private val context: Context, private val repository: AutoReplyRepository) {

    suspend fun fill(text: String, message: ReceiveMessageModel): String {
        // A text without '#' comes back without any repository call.
        if (!text.contains("#")) return text
        var result = text
        // The user's tags first, so their messages may use the built-in variables too; longest
        // names first, so "#shop-hours" is not eaten by a tag "#shop", and a name is filled only
        // where no further name character follows it, so a tag "#Sender" leaves "#SenderName" alone.
        for (tag in repository.getActiveTags().sortedByDescending { it.tagTitle.trim().removePrefix("#").length }) {
            val title = tag.tagTitle.trim()
            if (title.isEmpty()) continue
            // "Shop" and "#Shop" both become the key "#Shop".
            val key = if (title.startsWith("#")) title else "#$title"
            // With a lambda replacement the tag's message is inserted literally, so '$' or '\' in
            // it are not read as group references.
            result = result.replace(Regex(Regex.escape(key) + "(?![\\p{L}\\p{N}_])")) { tag.message }
        }
        // If the tags left no '#', the built-in list is never read.
        if (!result.contains("#")) return result
        // Longest names first so "#SenderName" is not eaten by a shorter prefix.
        for (name in AppUtils.getTags(null).map { it.tagTitle }.sortedByDescending { it.length }) {
            // replace fills every occurrence with one value, so two "#Random_0_to_100" in a text
            // get the same number. A name not in the text is never computed.
            if (result.contains(name)) result = result.replace(name, value(name, message))
        }
        return result
    }

    private suspend fun value(name: String, message: ReceiveMessageModel): String {
        val now = Date()
        val chat = if (message.fromGroup) message.groupName else message.converName
        // "Sam Lee Park" gives first name "Sam" and last name "Park"; a one-word name has no last
        // name.
        val words = message.converName.trim().split(Regex("\\s+")).filter { it.isNotEmpty() }
        // A name with no case below is left in the text as it is.
        return when (name) {
            "#App_URL" -> "https://play.google.com/store/apps/details?id=" + context.packageName
            "#ReceivedMessage" -> message.messageText
            "#SenderName" -> message.converName
            "#SenderFirstName" -> words.firstOrNull() ?: ""
            "#SenderLastName" -> if (words.size > 1) words.last() else ""
            "#AppointmentNumber" -> appointmentNumber(message, now).toString()
            "#TodayUsersReceivedMessageCount" -> repository.countReceived(message.converName, false, todayStart(now)).toString()
            "#UsersReceivedMessageCount" -> repository.countReceived(message.converName, false, null).toString()
            "#TodayUsersReplyMessageCount" -> repository.countReplies(message.converName, false, todayStart(now)).toString()
            "#UsersReplyMessageCount" -> repository.countReplies(message.converName, false, null).toString()
            "#TodayGroupUserReceivedMessageCount" -> repository.countReceived(chat, true, todayStart(now)).toString()
            "#GroupUserReceivedMessageCount" -> repository.countReceived(chat, true, null).toString()
            "#TodayGroupUserReplyMessageCount" -> repository.countReplies(chat, true, todayStart(now)).toString()
            "#GroupUserReplyMessageCount" -> repository.countReplies(chat, true, null).toString()
            "#BatteryLevel" -> batteryLevel().toString() + "%"
            "#Date" -> format("dd/MM/yyyy", now)
            "#Time_12H" -> format("hh:mm a", now)
            "#Time_24H" -> format("HH:mm", now)
            "#AM_PM" -> format("a", now)
            "#DAY_OF_WEEK" -> format("EEEE", now)
            "#day_of_week" -> format("EEEE", now).lowercase(Locale.getDefault())
            "#DAY_OF_MONTH" -> format("d", now)
            "#DAY_OF_YEAR" -> format("D", now)
            "#MONTH" -> format("MMMM", now)
            "#MONTH_NUMBER" -> format("M", now)
            "#YEAR" -> format("yyyy", now)
            "#Hour_12" -> format("hh", now)
            "#Hour_24" -> format("HH", now)
            "#MINUTE" -> format("mm", now)
            "#Random_A_to_Z" -> ('A' + Random.nextInt(26)).toString()
            "#Random_a_to_z" -> ('a' + Random.nextInt(26)).toString()
            "#Random_ASCII" -> (33 + Random.nextInt(94)).toChar().toString()
            "#Random_0_to_100" -> Random.nextInt(101).toString()
            else -> name
        }
    }

    /** The chat's appointment number for today; a new chat gets the next free number. */
    private suspend fun appointmentNumber(message: ReceiveMessageModel, now: Date): Int {
        val day = format("yyyy-MM-dd", now)
        // A chat already numbered today keeps its number.
        repository.findAppointment(message.converName, day)?.let { return it.appointmentNumber }
        // If numbers 1 and 2 were given today, the next new chat gets 3; the first chat of a day
        // gets 1.
        val next = (repository.maxAppointmentNumber(day) ?: 0) + 1
        val appointment = AppointmentModel()
        appointment.converName = message.converName
        appointment.appointmentDate = day
        appointment.appointmentNumber = next
        repository.insertAppointment(appointment)
        return next
    }

    private fun batteryLevel(): Int {
        // Reads 0 when the battery service is missing.
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager?
        return manager?.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY) ?: 0
    }

    /** In the stored dates' form (ASCII digits, whatever the phone's language). */
    private fun todayStart(now: Date): String = SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(now) + " 00:00:00"

    /**
     * Uses the default locale, so day and month names come in the phone's language.
     */
    private fun format(pattern: String, date: Date): String = SimpleDateFormat(pattern, Locale.getDefault()).format(date)
}
