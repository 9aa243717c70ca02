/*
 * Drives the analytics screens under Robolectric with messages stored straight into the
 * repository, so each test controls how many messages and replies fall on which day. A test seeds
 * data through receive, builds the main activity, navigates to a screen and then polls its views,
 * because the screens load their numbers in the background and show them later. waitUntil advances
 * the main looper between checks, shown returns the fragment the navigation host currently shows,
 * and rows reads the received-message rows of a report list.
 */
package com.prilavex.autoreply.analytics

import android.app.Activity
import android.app.DatePickerDialog
import android.content.DialogInterface
import android.net.Uri
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.dao.AutoReplyRepository
import app.ui.adapters.ReportListAdapter
import app.ui.base.BaseFragment
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.rules.buildMain
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import com.prilavex.autoreply.models.ReplyMessageModel
import com.prilavex.autoreply.models.ReportModel
import com.prilavex.autoreply.models.TotalMessageModel
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.ui.analytic.ChatMessageHistoryFragment
import com.prilavex.autoreply.ui.analytic.ExportChatMessageHistoryFragment
import com.prilavex.autoreply.ui.analytic.MessageAnalyticsFragment
import com.prilavex.autoreply.ui.analytic.MessageHistoryFragment
import databinding.FragmentAnalyticsBinding
import databinding.FragmentExportBinding
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.util.Calendar
import java.util.Date

/** Analytics of a day, message history search and pages, CSV export. */
@RunWith(RobolectricTestRunner::class)
class AnalyticsTest : AppTest() {

    /**
     * Looked up in the Koin global context on every access, so it always reaches the repository of
     * the application the current test started.
     */
    private val repo get() = GlobalContext.get().get<AutoReplyRepository>()

    /**
     * Every message is set to 10:00 plus minute with seconds zeroed, so messages with the same
     * daysAgo fall on one calendar day and are ordered only by minute; day(2, 24) is two days back
     * at 10:24.
     */
    private fun day(daysAgo: Int, minute: Int = 0): Date = Calendar.getInstance().apply {
        add(Calendar.DAY_OF_YEAR, -daysAgo); set(Calendar.HOUR_OF_DAY, 10); set(Calendar.MINUTE, minute); set(Calendar.SECOND, 0)
    }.time

    /** Stores a received message of [chat] (in [group] if given) with [replies] replies of rule [ruleId]. */
    private fun receive(chat: String, group: String?, text: String, daysAgo: Int, replies: Int = 0, ruleId: Long = 1, minute: Int = 0) = runBlocking {
        // A null group makes a direct chat: groupName becomes empty and fromGroup false, and the
        // group flag is copied onto each reply too.
        val message = ReceiveMessageModel().apply {
            packageName = "com.whatsapp"; converName = chat; groupName = group ?: ""; fromGroup = group != null
            messageText = text; createDate = day(daysAgo, minute); updateDate = createDate
        }
        // The id returned by the dao links every reply to this message through rmid.
        val id = repo.dao.saveReceivedMessage(message)
        repeat(replies) {
            repo.insertReplyMessage(ReplyMessageModel().apply {
                rmid = id; mrid = ruleId; fromGroup = group != null; replyMessageText = "reply to $text"
                // Replies take the message's creation time, so they are counted on the same day as
                // the message.
                createDate = message.createDate; updateDate = createDate
            })
        }
    }

    /**
     * Makes up to 300 rounds, each moving the main looper clock on by 100 ms and then sleeping 20
     * ms of real time for background work; it returns the last check's result instead of throwing,
     * so the caller's assertTrue reports the failure.
     */
    private fun waitUntil(check: () -> Boolean): Boolean {
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100))
            if (check()) return true
            Thread.sleep(20)
        }
        return check()
    }

    private fun <T : Fragment> shown(main: MainActivity): T {
        // Idling first lets pending navigation commit before the primary fragment is read; the
        // cast is unchecked, so a wrong T fails only where the caller uses the result.
        idle()
        @Suppress("UNCHECKED_CAST")
        return main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!.childFragmentManager.primaryNavigationFragment as T
    }

    /**
     * Nulls and entries without a received text, such as ad slots, are dropped, leaving one entry
     * per message.
     */
    private fun rows(list: RecyclerView): List<ReportModel> =
        (list.adapter as ReportListAdapter).displayList.filterNotNull().filter { it.receiveMessage != null }

    /**
     * Today holds three messages (two direct, one replied, and one group message, replied) and
     * yesterday four direct ones, three of them replied.
     */
    @Test
    fun analyticsOfOneDayCountOnlyThatDay() {
        receive("Ann", null, "hello", 0, replies = 1)
        receive("Ann", null, "are you there", 0)
        receive("Carl", "Team", "meeting at 5", 0, replies = 1)
        repeat(3) { receive("Ann", null, "old $it", 1, replies = 1) }
        receive("Bob", null, "yesterday", 1)
        val main = buildMain()
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.messageAnalyticsFragment)
        val fragment = shown<MessageAnalyticsFragment>(main)
        val b = fragment.binding as FragmentAnalyticsBinding
        fun shown() = listOf(b.firstValueText, b.secondValueText, b.firstTotalText, b.secondTotalText).map { it.text.toString() }
        // Today's expected values read as direct received 2, direct replied 1, group received 1,
        // group replied 1.
        assertTrue(waitUntil { shown() == listOf("2", "1", "1", "1") })
        // Today's totals: 3 received and 2 replied.
        assertTrue(waitUntil { b.startText.text.toString() == "3" && b.endText.text.toString() == "2" })
        // The pie centres fit the direct chats' 2 + 1 = 3, the group's 1 + 1 = 2 and their sum 5.
        assertEquals(listOf("3", "2", "5"), listOf(b.secondPieChart, b.firstPieChart, b.startPieChart).map { it.centerText.toString() })
        // Each pie's rows are its received and replied counts, under the pie's kind of chat.
        fun label(v: View) = ((v.parent as android.view.ViewGroup).getChildAt(1) as android.widget.TextView).text.toString()
        // Each value's label is the second child of the same parent view.
        assertEquals(listOf("Received", "Replied", "Received", "Replied"),
            listOf(b.firstTotalText, b.secondTotalText, b.firstValueText, b.secondValueText).map(::label))
        assertEquals(listOf(R.string.l_group_chats, R.string.l_individual_chats).map { main.getString(it) },
            listOf(R.id.material_text_view_0515, R.id.material_text_view_051c).map { b.root.findViewById<android.widget.TextView>(it).text.toString() })
        val chats = fragment.adapter!!.itemList.filterIsInstance<TotalMessageModel>()
        // The two direct messages of one chat make a single row counting 2; the group message is
        // left out of this list.
        assertEquals(listOf("Ann" to 2L), chats.map { it.title to it.totalRecivedMessageCount })
        // Group chats are listed under the group's name, not the sender's.
        assertEquals(listOf("Team"), fragment.historyAdapter!!.itemList.filterIsInstance<TotalMessageModel>().map { it.title })

        // Yesterday, picked in the date dialog.
        b.dateButton.performClick()
        // The date dialog takes the zero-based month that Calendar.MONTH returns, so the fields
        // are passed unchanged.
        val yesterday = Calendar.getInstance().apply { time = day(1) }
        (ShadowDialog.getLatestDialog() as DatePickerDialog).apply {
            updateDate(yesterday.get(Calendar.YEAR), yesterday.get(Calendar.MONTH), yesterday.get(Calendar.DAY_OF_MONTH))
            getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        }
        // Yesterday: four direct messages received, three replied, none in a group.
        assertTrue(waitUntil { shown() == listOf("4", "3", "0", "0") })
        // Compared as a set, so the order of the chat rows does not matter.
        assertEquals(setOf("Ann" to 3L, "Bob" to 1L),
            fragment.adapter!!.itemList.filterIsInstance<TotalMessageModel>().map { it.title to it.totalRecivedMessageCount }.toSet())
        // No group chat that day: the chats list shows, the groups list does not.
        assertEquals(listOf(View.VISIBLE, View.GONE), listOf(b.messageRecyclerView, b.historyRecyclerView).map { it.visibility })

        // A chat row opens that chat's history of the chosen day.
        val row = fragment.adapter!!.itemList.filterIsInstance<TotalMessageModel>().first { it.title == "Bob" }
        // A RecyclerView has no child views until it is measured and laid out; each row view's tag
        // holds its model, found below by identity.
        b.messageRecyclerView.measure(0, 0); b.messageRecyclerView.layout(0, 0, 1000, 2000)
        idle(1)
        (0 until b.messageRecyclerView.childCount).map { b.messageRecyclerView.getChildAt(it) }.first { it.tag === row }.performClick()
        idle(2)
        val chat = shown<ChatMessageHistoryFragment>(main)
        assertEquals("Bob", chat.chatName)
        val list = (chat.binding as databinding.ChatHistoryBinding).recyclerView
        // Only the chosen day's message of that chat is listed.
        assertTrue(waitUntil { rows(list).map { it.receiveMessage } == listOf("yesterday") })
    }

    @Test
    fun historySearchFindsAMessageByAWordAndPages() {
        // Twenty-five messages two days back at minutes 0 to 24, plus one message today that the
        // first search should find alone.
        repeat(25) { receive("Dan", null, "invoice number $it", 2, minute = it) }
        receive("Eve", null, "lunch tomorrow?", 0)
        val main = buildMain()
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.messageHistoryFragment)
        val fragment = shown<MessageHistoryFragment>(main)
        val root = fragment.requireView()
        val list = fragment.historyAdapter!!
        root.findViewById<android.widget.EditText>(R.id.search_edit_text).setText("lunch")
        assertTrue(waitUntil { list.displayList.filterNotNull().mapNotNull { it.receiveMessage } == listOf("lunch tomorrow?") })

        root.findViewById<android.widget.EditText>(R.id.search_edit_text).setText("invoice")
        // A search loads its first page of 20 rows.
        assertTrue(waitUntil { list.displayList.filterNotNull().count { it.receiveMessage != null } == 20 })
        val recycler = fragment.binding!!.let { (it as databinding.FragmentMessageHistoryDetailsBinding).recyclerView }
        // Laying the list out at a fixed size and scrolling far past its end makes it ask for the
        // next page.
        recycler.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY))
        recycler.layout(0, 0, 480, 800)
        recycler.scrollBy(0, 100000)
        // The second page adds the remaining 5 rows.
        assertTrue(waitUntil { list.displayList.filterNotNull().count { it.receiveMessage != null } == 25 })
        // Two ad slots: one after each 10 of the first page's 20 rows, while the second page's 5
        // rows make no full page.
        val texts = list.displayList.filterNotNull().mapNotNull { it.receiveMessage }
        // Newest first, so minute 24 comes first and minute 0 last.
        assertEquals((24 downTo 0).map { "invoice number $it" }, texts)
        // Without Pro an ad slot follows every 10 rows of a full page.
        assertEquals(2, list.displayList.count { it != null && it.receiveMessage == null })
    }

    @Test
    fun csvExportHoldsTheFilteredRows() {
        // insertRule returns the new rule's id, which receive stores on each reply as mrid.
        val rule = runBlocking { repo.dao.insertRule(MessageRuleModel().apply { ruleLabel = "Prices"; receivedPatterns = arrayListOf("price") }) }
        val other = runBlocking { repo.dao.insertRule(MessageRuleModel().apply { ruleLabel = "Other" }) }
        // Three messages a day back, two answered by the chosen rule and one by the other rule,
        // and one answered by the chosen rule 40 days back.
        receive("Fay", null, "price of tea", 1, replies = 1, ruleId = rule)
        receive("Gus", "Shop", "price of coffee", 1, replies = 1, ruleId = rule)
        receive("Fay", null, "hi", 1, replies = 1, ruleId = other)
        receive("Fay", null, "price last month", 40, replies = 1, ruleId = rule)
        val main = buildMain()
        val nav = main.findNavController(R.id.nav_host_fragment)
        nav.navigate(R.id.messageAnalyticsFragment)
        idle()
        (shown<MessageAnalyticsFragment>(main).binding as FragmentAnalyticsBinding).reportButton.performClick()
        idle(2)
        val fragment = shown<ExportChatMessageHistoryFragment>(main)
        val b = fragment.binding as FragmentExportBinding
        b.filterSwitch.isChecked = true
        idle()
        // The rows' list starts under the filters, not behind them.
        fun top(v: View) = IntArray(2).also { v.getLocationInWindow(it) }[1]
        assertTrue(b.chooseRulesButton.isShown)
        assertTrue(top(b.contentLayout.getRecyclerView()!!) >= top(b.chooseRulesButton) + b.chooseRulesButton.height)
        b.chooseRulesButton.performClick()
        idle(2)
        val select = shown<com.prilavex.autoreply.ui.analytic.SelectRulesFragment>(main)
        val rules = (select.binding as databinding.FragmentSelectRulesBinding).contentLayout.getRecyclerView()!!
        // Both inserted rules are listed before any filter.
        assertTrue(waitUntil { rules.adapter!!.itemCount == 2 })
        // The list's filter keeps the rules whose patterns or replies hold the text.
        select.ruleAdapter!!.filter.filter("price")
        // Only the rule whose pattern list holds "price" is left.
        assertTrue(waitUntil { rules.adapter!!.itemCount == 1 })
        rules.measure(0, 0); rules.layout(0, 0, 1000, 2000)
        (0 until rules.childCount).map { rules.getChildAt(it) }.first { (it.tag as? MessageRuleModel)?.id == rule }.performClick()
        idle(1)
        (select.binding as databinding.FragmentSelectRulesBinding).addButton.performClick()
        idle(2)
        val export = shown<ExportChatMessageHistoryFragment>(main)
        // The selection comes back to the export screen as the list of rule ids.
        assertEquals(listOf(rule), export.selectedRuleIds)
        val eb = export.binding as FragmentExportBinding
        eb.exportButton.performClick()
        // Export asks for an output file by starting an activity for a result; the test answers
        // with a file in the cache directory.
        assertTrue(waitUntil { shadowOf(main).peekNextStartedActivityForResult() != null })
        val out = File(app.cacheDir, "report.csv")
        val request = shadowOf(main).nextStartedActivityForResult
        // RESULT_OK with the file's URI lets the screen write the CSV into that file.
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, android.content.Intent().setData(Uri.fromFile(out)))
        assertTrue(waitUntil { out.exists() })
        // The header and this week's two messages answered by the chosen rule.
        val rows = out.readText().trim().lines()
        // On failure the message shows every row of the file.
        assertEquals(rows.joinToString("\n"), 3, rows.size)
        // Fields are joined by ",,"; the rule filter leaves out the other rule's message and the
        // date range leaves out the one from 40 days back.
        assertTrue(rows[1].contains(",,Gus,,price of coffee,,reply to price of coffee,,") && rows[2].contains(",,Fay,,price of tea,,"))
    }
}
