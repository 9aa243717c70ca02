/*
 * Checks data rules through the repository and raw SQL on the same database. sql reads and
 * overwrites columns past the converters, so the tests can see how values are stored and how
 * damaged rows read back. The remaining tests cover the received-message lookup, reply counts per
 * rule and chat, welcome-message lookups, importing and reordering rules, LiveData lists that
 * follow writes, and the menu tree. awaitList turns a LiveData into a list by observing it and
 * pumping the main looper until the expected size arrives or ten seconds pass.
 */
package com.prilavex.autoreply.data

import app.autoreply.dao.AutoReplyRepository
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.data.local.db.AutoReplyDb
import com.prilavex.autoreply.models.AugmentedSkuDetails
import com.prilavex.autoreply.models.IapProductModel
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.ReceiveMessageModel
import com.prilavex.autoreply.models.ReplyMessageModel
import com.prilavex.autoreply.models.WelcomeMessageModel
import androidx.lifecycle.Observer
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * The data rules the jobs rest on, through the repository Koin hands out: the type converters
 * (dates, JSON lists, day flags) on their way in and out of the file, the received-message dedupe
 * lookup of the reply engine, the pause and reply-limit lookups, and the menu tree queries.
 */
@RunWith(RobolectricTestRunner::class)
class DataRulesTest : AppTest() {

    /**
     * Resolved from Koin on each use.
     */
    private val repository get() = GlobalContext.get().get<AutoReplyRepository>()
    /**
     * Raw access to the database Room uses, for reading stored text and writing rows the
     * converters did not produce.
     */
    private val sql get() = GlobalContext.get().get<AutoReplyDb>().openHelper.writableDatabase
    /**
     * The text form that dates are stored in, as the first test's raw query shows.
     */
    private val format = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH)

    @Test
    fun convertersKeepDatesAndFallBackOnBlankOrBrokenColumns() = runBlocking {
        val created = format.parse("2021-03-04 05:06:07")!!
        // createDate is set by the test instead of left to a default.
        val id = repository.insertRule(MessageRuleModel().apply { createDate = created; ruleLabel = "dated" })
        // The stored column holds the formatted text, not a number of milliseconds.
        assertEquals("2021-03-04 05:06:07", sql.query("SELECT createDate FROM replyrule WHERE id = $id").use { it.moveToFirst(); it.getString(0) })
        // Read back, the text parses to the same Date.
        assertEquals(created, repository.dao.findMessageRule(id.toString())!!.createDate)

        // A row as an older build or a backup may leave it: blank, "null" and broken JSON, no dates.
        sql.execSQL("UPDATE replyrule SET replyMessages = '', receivedMessagePatterns = 'null', webServerHeaderKey = '[broken', days = 'x', createDate = '' WHERE id = $id")
        // A second of slack, so a createDate filled in from the current clock is sure to land at
        // or after this bound.
        val before = System.currentTimeMillis() - 1000
        val back = repository.dao.findMessageRule(id.toString())!!
        // An empty string, "null" and a broken array all read back as empty lists.
        assertEquals(emptyList<String>(), back.replyMessages)
        assertEquals(emptyList<String>(), back.receivedPatterns)
        assertEquals(emptyList<String>(), back.webServerHeaderKeys)
        // Unparseable day flags become seven false values.
        assertArrayEquals(arrayOf(false, false, false, false, false, false, false), back.days)
        // A blank createDate comes back as a current time, not null.
        assertTrue(back.createDate!!.time >= before)
    }

    @Test
    fun receivedMessageIsFoundAgainOnlyByItsTagTextAndTime() = runBlocking {
        // The tag string is stored as given and matched exactly.
        val message = ReceiveMessageModel().apply {
            mgt = "0|com.whatsapp|1|key"; messageText = "hi"; time = 1_000L; converName = "Ann"; packageName = "com.whatsapp"
        }
        val id = repository.saveReceivedMessage(message)
        // Tag, text and time all equal finds the saved message.
        assertEquals(id, (repository.getReceivedMessageByTime("0|com.whatsapp|1|key", "hi", 1_000L) as ReceiveMessageModel).id)
        // A time one millisecond off finds nothing.
        assertNull(repository.getReceivedMessageByTime("0|com.whatsapp|1|key", "hi", 1_001L))
        // A different text finds nothing.
        assertNull(repository.getReceivedMessageByTime("0|com.whatsapp|1|key", "hi!", 1_000L))
        // A different tag finds nothing.
        assertNull(repository.getReceivedMessageByTime("other", "hi", 1_000L))
    }

    @Test
    fun pauseAndReplyLimitLookupsSeeOnlyTheirRuleAndChat() = runBlocking {
        // fromGroup is true exactly when a group name is given.
        fun received(chat: String, group: String, pkg: String) = ReceiveMessageModel().apply {
            converName = chat; groupName = group; fromGroup = group.isNotEmpty(); packageName = pkg; messageText = "m"
        }
        // A reply ties rule mrid to received message rmid and copies its group flag.
        fun reply(rule: Long, to: ReceiveMessageModel) = ReplyMessageModel().apply { mrid = rule; rmid = to.id; fromGroup = to.fromGroup }
        val ann = received("Ann", "", "com.whatsapp")
        val annBusiness = received("Ann", "", "com.whatsapp.w4b")
        val inGroup = received("Bob", "Family", "com.whatsapp")
        // The three messages are saved before any reply refers to them.
        for (m in listOf(ann, annBusiness, inGroup)) repository.saveReceivedMessage(m)
        // Rule 5 answers Ann twice; rule 6 once; rule 5 also answers Ann on the other package and
        // the group.
        repository.insertReplyMessage(reply(5, ann))
        repository.insertReplyMessage(reply(5, ann))
        repository.insertReplyMessage(reply(6, ann))
        repository.insertReplyMessage(reply(5, annBusiness))
        repository.insertReplyMessage(reply(5, inGroup))

        // 2: rule 5's two replies to Ann on this package, not rule 6's reply or the other
        // package's.
        assertEquals(2, repository.countRuleRepliesToChat(5, "Ann", "com.whatsapp", false, null))
        // Group chats are matched by group name, so "Family" gives rule 5's one reply there.
        assertEquals(1, repository.countRuleRepliesToChat(5, "Family", "com.whatsapp", true, null))
        // With a time a minute ahead, no reply is counted.
        assertEquals(0, repository.countRuleRepliesToChat(5, "Ann", "com.whatsapp", false, format.format(System.currentTimeMillis() + 60_000)))
        // 4: every reply of rule 5, whatever the chat.
        assertEquals(4, repository.countRuleReplies(5))

        // Nothing is found before a welcome message is stored.
        assertNull(repository.findWelcomeMessage(5, "Ann", "com.whatsapp"))
        val first = WelcomeMessageModel().apply { mrid = 5; converName = "Ann"; packageName = "com.whatsapp"; createDate = format.parse("2024-01-01 10:00:00") }
        val last = WelcomeMessageModel().apply { mrid = 5; converName = "Ann"; packageName = "com.whatsapp"; createDate = format.parse("2024-01-02 10:00:00") }
        repository.insertWelcomeMessage(first)
        repository.insertWelcomeMessage(last)
        // With two entries for the same rule and chat, the later createDate is returned.
        assertEquals(last.createDate, repository.findWelcomeMessage(5, "Ann", "com.whatsapp")!!.createDate)
        // A different package does not match.
        assertNull(repository.findWelcomeMessage(5, "Ann", "com.whatsapp.w4b"))
        // A different rule does not match.
        assertNull(repository.findWelcomeMessage(6, "Ann", "com.whatsapp"))
    }

    @Test
    fun importReplacesRulesByIdAndReorderStoresPositions() = runBlocking {
        val first = MessageRuleModel().apply { ruleLabel = "first"; position = 1 }
        // The generated id is written back so the import below can reuse it.
        first.id = repository.insertRule(first)
        // A backup holds the same rule (its id) changed, and a new one.
        val imported = MessageRuleModel().apply { id = first.id; ruleLabel = "first, restored"; position = 1; replyMessages = arrayListOf("x") }
        // saveRules replaces the rule with a matching id and adds id 40.
        repository.saveRules(listOf(imported, MessageRuleModel().apply { id = 40; ruleLabel = "second"; position = 2 }))
        // Two rules, not three: the old "first" was replaced, and the order follows position.
        assertEquals(listOf("first, restored", "second"), repository.dao.getAutoReplyRules().map { it.ruleLabel })

        // Swaps the positions, so 40 gets 1 and the other rule gets 2.
        val reordered = repository.dao.getAutoReplyRules().onEach { it.position = if (it.id == 40L) 1 else 2 }
        // filterRules stores the new positions.
        repository.filterRules(reordered)
        val back = repository.dao.getAutoReplyRules()
        // Read back, id 40 now comes first.
        assertEquals(listOf(40L, first.id), back.map { it.id })
        // Reordering kept the imported reply list.
        assertEquals(listOf("x"), back.last().replyMessages)
    }

    /** Observes [data] and waits (main looper and query threads) until its list has [size] items. */
    @Suppress("UNCHECKED_CAST")
    private fun awaitList(source: androidx.lifecycle.LiveData<*>, size: Int): List<*> {
        // Cast to LiveData<Any?> so an observer of any type can be attached.
        val data = source as androidx.lifecycle.LiveData<Any?>
        var last: List<*>? = null
        // Keeps the latest delivered list.
        val observer = Observer<Any?> { last = it as List<*> }
        // observeForever needs no lifecycle owner and stays attached until removed below.
        data.observeForever(observer)
        val end = System.currentTimeMillis() + 10_000
        // Sleeps, then runs the main looper so deliveries from query threads reach the observer;
        // the loop stops at the wanted size or after 10 seconds.
        while (last?.size != size && System.currentTimeMillis() < end) { Thread.sleep(20); idle(0) }
        // Removed before asserting, so an observer never outlives a call.
        data.removeObserver(observer)
        // On timeout, the assert reports the last size seen, or null if nothing was delivered.
        assertEquals(size, last?.size)
        return last!!
    }

    @Test
    fun observedListsFollowWritesOfRulesAndProducts() {
        // observeSearchItems lists the rules.
        val rules = repository.dao.observeSearchItems()
        // The table starts empty.
        awaitList(rules, 0)
        val rule = MessageRuleModel().apply { ruleLabel = "watched" }
        rule.id = runBlocking { repository.insertRule(rule) }
        // An insert reaches the observed list.
        assertEquals("watched", (awaitList(rules, 1).single() as MessageRuleModel).ruleLabel)
        runBlocking { repository.deleteMessageRule(rule) }
        // A delete reaches it too.
        awaitList(rules, 0)

        // The Pro screen's products: stored in a transaction block, listed from augmentedSkuDetails.
        runBlocking { repository.insertIapProduct(IapProductModel("Monthly", "m", "1 USD", "subs", "monthly_subscription", "d", "t")) }
        // observeBackupItems delivers AugmentedSkuDetails built from the stored product.
        val product = awaitList(repository.dao.observeBackupItems(), 1).single() as AugmentedSkuDetails
        assertEquals("monthly_subscription", product.sku)
        assertEquals("1 USD", product.price)
    }

    @Test
    fun menuTreeQueriesAndDeleteTakeTheItemsUnderAMenu() = runBlocking {
        // A root has itself as parent and root; the other items point to their parent and to the
        // root of their tree.
        fun item(id: String, parent: String, root: String, position: Long, active: Boolean = true) = MenuReplyModel().apply {
            this.id = id; parentId = parent; rootId = root; title = id; this.position = position; isActive = active
        }
        // Two trees: r1 holds c1 and c2, and c1 holds g1; r2 is inactive and holds d1.
        repository.saveMessages(listOf(
            item("r1", "r1", "r1", 2), item("r2", "r2", "r2", 1, active = false),
            item("c1", "r1", "r1", 2), item("c2", "r1", "r1", 1), item("g1", "c1", "r1", 1), item("d1", "r2", "r2", 1)
        ))
        // Roots are ordered by position ascending (r2 at 1, r1 at 2), inactive ones included.
        assertEquals(listOf("r2", "r1"), repository.getRootMenuReplies().map { it.id })
        // Only active roots.
        assertEquals(listOf("r1"), repository.getActiveRootMenuReplies().map { it.id })
        // Direct children of r1 by position: c2 at 1, then c1 at 2.
        assertEquals(listOf("c2", "c1"), repository.getSubMenuReplies("r1").map { it.id })
        // g1 sits under c1, not under r1.
        assertEquals(listOf("g1"), repository.getSubMenuReplies("c1").map { it.id })
        assertEquals("c1", repository.findMenuReply("g1")!!.parentId)
        // r1 has two direct items, c1 and c2, and the lookup gives 2.
        assertEquals(2L, repository.getMenuRepliesByKey("r1"))

        // An inner item goes with its own items; its parent and siblings stay.
        repository.deleteMenuReplies("c1")
        // c1 itself is gone.
        assertNull(repository.findMenuReply("c1"))
        // Its sibling stays.
        assertEquals(listOf("c2"), repository.getSubMenuReplies("r1").map { it.id })
        // Its own item g1 went with it.
        assertEquals(emptyList<String>(), repository.getSubMenuReplies("c1").map { it.id })
        // A root takes its whole tree; the other tree stays.
        repository.deleteMenuReplies("r1")
        // Filtering out items that are their own parent leaves only the non-root items; only d1 is
        // left.
        assertEquals(listOf("d1"), repository.loadMessages().filter { it.id != it.parentId }.map { it.id })
        // r2's tree was untouched.
        assertEquals(listOf("r2"), repository.getRootMenuReplies().map { it.id })
        // d1 can still be found by id.
        assertNotNull(repository.findMenuReply("d1"))
    }
}
