/*
 * Drives the auto-reply engine end to end under Robolectric. Rules, menus, tags and preferences
 * are written directly through the Koin-provided DAO and preferences. A hand-built
 * StatusBarNotification is handed to NotificationService.onNotificationPosted, and the reply text
 * is read back from the broadcast that the notification's RemoteInput action fires. The receiver
 * registered before each test collects those texts, and post slices off only the replies that
 * arrived during its own call. The service is built lazily and destroyed after each test, while
 * raw SQL counts check what the engine stored.
 */
package com.prilavex.autoreply.engine

import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Process
import android.provider.Settings
import android.service.notification.StatusBarNotification
import android.view.View
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.NotificationCompat
import androidx.core.app.RemoteInput
import androidx.core.view.GravityCompat
import app.autoreply.dao.AutoReplyRepository
import app.prefs.AppPreferences
import app.reply.notification.RuleMatcher
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.rules.shownFragment
import com.prilavex.autoreply.rules.startMain
import com.prilavex.autoreply.R
import com.prilavex.autoreply.data.local.db.AutoReplyDb
import com.prilavex.autoreply.models.MenuConfigModel
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.TagModel
import com.prilavex.autoreply.notification.NotificationService
import com.prilavex.autoreply.ui.permission.PermissionActivity
import com.prilavex.autoreply.ui.testrule.ReceiveTestMessageModel
import com.prilavex.autoreply.ui.testrule.TestRuleFragment
import com.prilavex.autoreply.ui.notworking.NotWorkingFragment
import databinding.MainBinding
import databinding.TestRuleBinding
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import java.util.Calendar
import java.util.Locale

/**
 * The auto-reply engine as the system reaches it: a chat notification posted to the
 * NotificationService (from WhatsApp, or the test-rule screen's own notification) is answered by
 * the rules saved through the repository, through the notification's RemoteInput action.
 */
@RunWith(RobolectricTestRunner::class)
class ReplyEngineTest : AppTest() {

    /**
     * A getter, not a stored value, so Koin is asked again on every access; prefs below works the
     * same way.
     */
    private val repository get() = GlobalContext.get().get<AutoReplyRepository>()
    private val prefs get() = GlobalContext.get().get<AppPreferences>().prefs
    /**
     * Filled only by the receiver, in arrival order; post reads it by index, so earlier entries
     * are never removed.
     */
    private val replies = mutableListOf<String>()
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // The key "reply" must equal the RemoteInput key built in chat; broadcasts without
            // remote-input results are skipped by the safe calls.
            RemoteInput.getResultsFromIntent(intent)?.getCharSequence("reply")?.let { replies.add(it.toString()) }
        }
    }
    /**
     * Null until service is first read, so a test that never posts creates no service and
     * stopService has nothing to destroy.
     */
    private var controller: ServiceController<NotificationService>? = null
    /**
     * The first read builds and creates the service and keeps its controller, so every post within
     * one test reaches the same instance.
     */
    private val service: NotificationService
        get() = (controller ?: Robolectric.buildService(NotificationService::class.java).create().also { controller = it }).get()
    /**
     * Each chat adds 1000 before use, so successive notifications get distinct, rising times: the
     * first is 1_700_000_001_000, the next 1_700_000_002_000.
     */
    private var time = 1_700_000_000_000L

    @Before
    fun listenForReplies() {
        // Not exported; chat's intent is pinned to this app's package, so its broadcasts still
        // arrive here.
        app.registerReceiver(receiver, IntentFilter("test.REPLY"), Context.RECEIVER_NOT_EXPORTED)
    }

    @After
    fun stopService() {
        controller?.destroy()
    }

    /**
     * Reads the first column of the first row, so sql must be a single-row aggregate such as
     * COUNT(*); the result of moveToFirst is not checked.
     */
    private fun count(sql: String): Int =
        GlobalContext.get().get<AutoReplyDb>().openHelper.readableDatabase.query(sql).use { it.moveToFirst(); it.getInt(0) }

    /**
     * Polls up to 100 times with 50 ms sleeps, about five seconds, and returns as soon as check
     * passes. If check never passes it returns silently, and the caller's assertion reports the
     * failure.
     */
    private fun waitUntil(check: () -> Boolean) {
        repeat(100) {
            idle(1)
            if (check()) return
            Thread.sleep(50)
        }
    }

    /**
     * A fixed wait of 8 rounds of 40 ms, about a third of a second, so replies beyond the expected
     * count can still arrive and show up in the result.
     */
    private fun settle() = repeat(8) { idle(1); Thread.sleep(40) }

    /**
     * Defaults are replyOption 1 with one pattern and one reply; setup runs last, so it can
     * override them, as replyTypesRepeatCountAndDelays does with replyMessages. The returned id is
     * what replymessage.mrid refers to.
     */
    private fun rule(pattern: String, reply: String, setup: MessageRuleModel.() -> Unit = {}): Long = runBlocking {
        repository.dao.insertRule(MessageRuleModel().apply {
            replyOption = 1; receivedPatterns = arrayListOf(pattern); replyMessages = arrayListOf(reply); setup()
        })
    }

    /** A WhatsApp chat notification: a "mark as read" and a "reply" action, the reply one also for wearables. */
    private fun chat(text: String, title: String = "Ann", pkg: String = "com.whatsapp", tag: String = "12345@s.whatsapp.net"): StatusBarNotification {
        // Both actions share one PendingIntent; FLAG_MUTABLE lets the sender fill the RemoteInput
        // results into the intent, and without them the receiver would record nothing.
        val pending = PendingIntent.getBroadcast(app, 0, Intent("test.REPLY").setPackage(app.packageName), PendingIntent.FLAG_MUTABLE)
        val reply = NotificationCompat.Action.Builder(0, "Reply", pending)
            .addRemoteInput(RemoteInput.Builder("reply").setLabel("Reply").build()).build()
        val read = NotificationCompat.Action.Builder(0, "Mark as read", pending).build()
        // Advanced before building, so the notification's when and the StatusBarNotification's
        // post time are the same value.
        time += 1000
        val notification = NotificationCompat.Builder(app, "chat")
            .setSmallIcon(android.R.drawable.sym_def_app_icon).setWhen(time)
            .setContentTitle(title).setContentText(text)
            .addAction(read).addAction(reply)
            .extend(NotificationCompat.WearableExtender().addAction(reply))
            .build()
        return StatusBarNotification(pkg, pkg, 1, tag, 0, 0, notification, Process.myUserHandle(), null, time)
    }

    /** Posts [sbn] to the service and returns the replies it sent, once [expected] have arrived. */
    private fun post(sbn: StatusBarNotification, expected: Int = 1): List<String> {
        // Marks the list length so that the returned slice holds only this call's replies.
        val before = replies.size
        service.onNotificationPosted(sbn)
        // Waits for the expected replies and for at least as many replymessage rows as replies
        // seen so far, so the DB assertions that follow see them stored. With expected 0 there is
        // nothing to wait for and only settle runs.
        if (expected > 0) waitUntil { replies.size >= before + expected && count("SELECT COUNT(*) FROM replymessage") >= replies.size }
        settle()
        return replies.drop(before)
    }

    @Test
    fun whatsAppMessageIsAnsweredByMatchingRule() {
        // The id is needed later to join replymessage back to this rule.
        val id = rule("hi", "hello")
        val sbn = chat("hi")
        assertEquals(listOf("hello"), post(sbn))
        // The same notification posted again (an update of it) is not answered twice.
        assertEquals(emptyList<String>(), post(sbn, expected = 0))
        // Title "Ann" becomes converName, and the tag's part before '@' becomes number.
        assertEquals(1, count("SELECT COUNT(*) FROM receivemessage WHERE messageText = 'hi' AND converName = 'Ann' AND number = '12345'"))
        assertEquals(1, count("SELECT COUNT(*) FROM replymessage r JOIN receivemessage m ON r.rmid = m.id WHERE r.mrid = $id AND r.replymessageText = 'hello'"))
    }

    @Test
    fun rulesThatDoNotMatchSendNothing() {
        val now = Calendar.getInstance()
        // Shifts the current hour and wraps at 24: at 23:15, at(2) gives "01:15" and at(3) gives
        // "02:15", so the window never holds the current time.
        fun at(hours: Int) = "%02d:%02d".format((now.get(Calendar.HOUR_OF_DAY) + hours) % 24, now.get(Calendar.MINUTE))
        // Every rule here matches "hi" but has a condition that fails for this chat or this
        // moment, so none of them may reply.
        rule("hi", "for business app") { waAppType = 1 }
        rule("hi", "ignored") { ignoreContacts = "Bob, Ann" }
        rule("hi", "only Bob") { specificContacts = "Bob" }
        rule("hi", "later") {
            specificTime = true; days = Array(7) { true }
            dayStartTimes = ArrayList(List(7) { at(2) }); dayEndTimes = ArrayList(List(7) { at(3) })
        }
        // The test expects the Robolectric device not to be charging, so this rule stays silent.
        rule("hi", "while charging") { replyOnly = true; onCharging = true }
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so minus one gives index 0 to 6, and the array is
        // true on every day except today.
        rule("hi", "not today") { specificTime = true; days = Array(7) { it != now.get(Calendar.DAY_OF_WEEK) - 1 } }
        // Lowest position: evaluated last, so its reply marks the end of the message's handling.
        rule("hi", "control") { position = 1 }

        // Exactly one reply, from the control rule, shows that every other rule was passed over.
        assertEquals(listOf("control"), post(chat("hi")))
        // An app the service does not listen to is not even stored.
        assertEquals(emptyList<String>(), post(chat("hi", pkg = "org.telegram.messenger"), expected = 0))
        assertEquals(0, count("SELECT COUNT(*) FROM receivemessage WHERE packageName = 'org.telegram.messenger'"))
    }

    @Test
    fun menuModeAnswersAnItemNumberWithThatItemsText() {
        // commit writes synchronously, so menu mode is on before the service reads the
        // preferences.
        prefs.edit().putBoolean("ismenureplyenable", true).putBoolean("isautoreplyenable", false).commit()
        // Menu mode on before any menu or main menu message exists: nothing to send, nothing sent.
        val config = MenuConfigModel().apply { waAppTypes = arrayListOf("com.whatsapp") }
        // First saved with only the app list: no main menu message and no items yet.
        runBlocking { repository.dao.saveMenuConfig(config) }
        assertEquals(emptyList<String>(), post(chat("hi"), expected = 0))
        assertEquals(0, count("SELECT COUNT(*) FROM replymessage"))
        runBlocking {
            // The same config object is changed and saved again, now with the main menu text and
            // the back text.
            repository.dao.saveMenuConfig(config.apply { mainMenuMessage = "Welcome"; goPreviousMenuMessage = "Back" })
            // Inside apply, id is each MenuReplyModel's own id, so each item is its own parent and
            // root, making both items top-level entries at positions 0 and 1.
            repository.dao.saveMessages(listOf("Prices" to "Our prices start at 5", "Hours" to "Open 9 to 5").mapIndexed { i, (title, text) ->
                MenuReplyModel().apply { parentId = id; rootId = id; this.title = title; message = text; position = i.toLong() }
            })
        }
        // This rule would match "1", but isautoreplyenable is false, so only the menu answers.
        rule("1", "rule mode is off")

        // "2" picks the item at position 1, "Hours": its message, followed by the back line
        // numbered 0.
        assertEquals(listOf("Open 9 to 5\n0) Back"), post(chat("2")))
        // The menu choice is recorded per conversation in menureplymessage.
        assertEquals(1, count("SELECT COUNT(*) FROM menureplymessage m JOIN menureply r ON m.menuId = r.id WHERE r.title = 'Hours' AND m.converName = 'Ann'"))
        // Any other text shows the main menu.
        assertEquals(listOf("Welcome\n1) Prices\n2) Hours"), post(chat("hello"), expected = 1).map { it.trim() })
    }

    @Test
    fun testRuleScreenShowsTheReply() {
        rule("hi", "hello")
        val main = startMain()
        // This image button opens the test-rule screen.
        main.findViewById<View>(R.id.app_compat_image_button_029c).performClick()
        idle(1)
        val fragment = main.shownFragment() as TestRuleFragment
        val binding = fragment.binding as TestRuleBinding
        binding.ruleInput.setText("Ann")
        binding.individualRadio.isChecked = true
        binding.replyInput.setText("hi")
        binding.sendButton.performClick()
        idle(1)

        // What the system does with the posted notification: hand it to the listener.
        val posted = shadowOf(app.getSystemService(NotificationManager::class.java)).getNotification(1010)
        assertNotNull(posted)
        service.onNotificationPosted(StatusBarNotification(app.packageName, app.packageName, 1010, null, 0, 0, posted,
            Process.myUserHandle(), null, System.currentTimeMillis()))
        // Each ReceiveTestMessageModel row's sender is read; the assertion expects the reply text
        // there.
        fun shown() = (fragment.adapter!!.items as List<*>).filterIsInstance<ReceiveTestMessageModel>().map { it.sender }
        waitUntil { shown().isNotEmpty() }
        assertEquals(listOf("hello"), shown())
    }

    @Test
    fun drawerSwitchTurnsAutoReplyOffAndTheTestScreensRowTurnsItOn() {
        // Lists the service as an enabled notification listener before the service is created.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationService::class.java).flattenToString())
        rule("hi", "hello")
        // Reading service creates it; with a rule saved, it is expected to run in the foreground.
        assertNotNull(shadowOf(service).lastForegroundNotification)
        assertFalse(shadowOf(service).isForegroundStopped)

        val main = startMain()
        val switch = main.findViewById<SwitchCompat>(R.id.enable_switch)
        assertTrue(switch.isChecked)
        // Turning the switch off writes isenable false and takes the service out of the
        // foreground.
        switch.performClick()
        idle(1)
        assertFalse(prefs.getBoolean("isenable", true))
        assertTrue(shadowOf(service).isForegroundStopped)

        // When disabled, the incoming message is neither answered nor stored.
        assertEquals(emptyList<String>(), post(chat("hi"), expected = 0))
        assertEquals(0, count("SELECT COUNT(*) FROM receivemessage"))

        // The test-rule screen says replies are off; its row's button turns them on again.
        main.findViewById<View>(R.id.app_compat_image_button_029c).performClick()
        idle(1)
        val fragment = main.shownFragment() as TestRuleFragment
        val binding = fragment.binding as TestRuleBinding
        binding.replyInput.setText("hi")
        binding.sendButton.performClick()
        idle(1)
        // The adapter holds the plain string "REPLY_OFF" as the item for the row that reports
        // replies are off.
        assertTrue("REPLY_OFF" in fragment.adapter!!.items as List<*>)
        val list = binding.messagesRecyclerView
        // The RecyclerView creates child views only after measure and layout; a 1080 px width and
        // up to 6000 px of height give its rows room to be bound.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, list.measuredWidth, list.measuredHeight)
        (0 until list.childCount).firstNotNullOf { list.getChildAt(it).findViewById<View>(R.id.material_text_view_0522) }.performClick()
        idle(1)
        // The row's button sets isenable back to true, checks the drawer switch and returns the
        // service to the foreground.
        assertTrue(prefs.getBoolean("isenable", false))
        assertTrue(switch.isChecked)
        assertFalse(shadowOf(service).isForegroundStopped)
    }

    @Test
    fun notificationAccessIsOpenedFromPermissionScreenAndFromTheDrawersNotWorkingRow() {
        // setup() takes the activity through create, start and resume so its views can be clicked.
        val permission = Robolectric.buildActivity(PermissionActivity::class.java).setup().get()
        permission.findViewById<View>(R.id.switch_on_off).performClick()
        // nextStartedActivity pops the recorded intent, so each start is checked once.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(permission).nextStartedActivity.action)

        val main = startMain()
        val drawer = (main.binding as MainBinding).drawerLayout
        // The first screen's class, compared at the end once back leaves the not-working screen.
        val home = main.shownFragment().javaClass
        // The drawer slides by a scroller that moves on each frame drawn.
        fun frames() = repeat(3) { idle(1); main.window.decorView.draw(Canvas(Bitmap.createBitmap(1, 1, Bitmap.Config.ARGB_8888))) }
        // This image button opens the drawer; frames() lets its slide finish before the drawer's
        // state is read.
        main.findViewById<View>(R.id.app_compat_image_button_029b).performClick()
        frames()
        assertTrue(drawer.isDrawerOpen(GravityCompat.START))
        // With the drawer open, back closes the drawer and does not leave the screen.
        main.onBackPressedDispatcher.onBackPressed()
        frames()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))

        main.findViewById<View>(R.id.app_compat_image_button_029b).performClick()
        frames()
        val rows = (main.binding as MainBinding).menuRecyclerView
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.AT_MOST))
        rows.layout(0, 0, rows.measuredWidth, rows.measuredHeight)
        // Drawer rows are found by a String tag that equals the row's title, ignoring case.
        val title = main.getString(R.string.nav_not_working)
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { (it.tag as? String).equals(title, ignoreCase = true) }.performClick()
        frames()
        assertFalse(drawer.isDrawerOpen(GravityCompat.START))
        assertTrue(main.shownFragment() is NotWorkingFragment)
        // The not-working screen's button sends the user to notification-listener settings, the
        // same place the permission screen goes.
        main.shownFragment().requireView().findViewById<View>(R.id.material_button_0127).performClick()
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(main).nextStartedActivity.action)
        main.onBackPressedDispatcher.onBackPressed()
        idle(1)
        // Back from the not-working screen returns to the screen that was shown first.
        assertEquals(home, main.shownFragment().javaClass)
    }

    // ---- The rules the engine rests on ----

    @Test
    fun replyOptionsMatchAsTheEditorNamesThem() {
        // The threshold defaults to 50 and is varied only for option 6 here.
        fun m(option: Int, pattern: String, text: String, threshold: Int = 50) = RuleMatcher.textMatches(option, listOf(pattern), text, threshold)
        // Both 0 and 10 match any text with "*". 1 is a whole-text match that ignores case and
        // outer spaces; 2 is contains, ignoring case; 3 is starts-with; 4 is ends-with; 5 is
        // does-not-contain.
        assertTrue(m(0, "*", "anything"))
        assertTrue(m(1, "Hi", " hi ")); assertFalse(m(1, "hi", "hi there"))
        assertTrue(m(2, "price", "what is the PRICE?")); assertFalse(m(2, "price", "cost"))
        assertTrue(m(3, "hello", "Hello you")); assertFalse(m(3, "hello", "say hello"))
        assertTrue(m(4, "thanks", "many Thanks")); assertFalse(m(4, "thanks", "thanks a lot"))
        assertTrue(m(5, "spam", "good morning")); assertFalse(m(5, "spam", "this is SPAM"))
        // "helo" is 80 % like "hello".
        assertTrue(m(6, "hello", "helo", 80)); assertFalse(m(6, "hello", "helo", 81))
        // 7 is an exact, case-sensitive match; 8 needs a whole word, so "cartoon" misses "car"; 9
        // is a regular expression that ignores case, and an invalid pattern such as "[" matches
        // nothing and does not throw.
        assertTrue(m(7, "Hi", "Hi")); assertFalse(m(7, "Hi", "hi"))
        assertTrue(m(8, "car", "my car, please")); assertFalse(m(8, "car", "cartoon"))
        assertTrue(m(9, "^order #\\d+$", "Order #42")); assertFalse(m(9, "[", "["))
        assertTrue(m(10, "*", "anything"))
    }

    @Test
    fun groupOrIndividualRulesAnswerOnlyTheirChats() {
        // replyTo 2 answers only groups and replyTo 1 only individual chats.
        rule("hi", "to groups") { replyTo = 2 }
        rule("hi", "to people") { replyTo = 1 }
        assertEquals(listOf("to people"), post(chat("hi")))
        // For a group, the title's part before the colon ("Team") is stored as groupName.
        assertEquals(listOf("to groups"), post(chat("hi", title = "Team: Bob", tag = "12345-678@g.us")))
        assertEquals(1, count("SELECT COUNT(*) FROM receivemessage WHERE isFromGroup = 1 AND groupName = 'Team'"))
        // A group id without a creator part, as newer groups have.
        assertEquals(listOf("to groups"), post(chat("hi", title = "Club: Eve", tag = "120363012345678901@g.us")))
        assertEquals(1, count("SELECT COUNT(*) FROM receivemessage WHERE isFromGroup = 1 AND groupName = 'Club'"))
    }

    @Test
    fun pauseAndReplyLimitStopRepeatedAnswersToAChat() {
        // Both "paused" and "once" answer the first message and then fall silent for that chat;
        // "always" keeps answering.
        rule("hi", "paused") { pauseRuleType = 0; pauseRuleTime = 10 }
        rule("hi", "once") { maxReply = 1 }
        rule("hi", "always") { position = 1 }
        // Compared as a set because the three replies' order is not asserted.
        assertEquals(setOf("paused", "once", "always"), post(chat("hi"), expected = 3).toSet())
        assertEquals(listOf("always"), post(chat("hi")))
        // Another chat is answered by every rule again.
        assertEquals(3, post(chat("hi", title = "Carl", tag = "999@s.whatsapp.net"), expected = 3).size)
    }

    @Test
    fun onlyFirstMatchAndDefaultMessagePreferences() {
        rule("hi", "first") { position = 20 }
        rule("hi", "second") { position = 10 }
        // With only-first-match on, one reply is sent; a message that no rule matches gets the
        // default message, with #SenderName filled from the title.
        prefs.edit().putBoolean("isOnlyFirstMatchReply", true)
            .putBoolean("isDefaultMessage", true).putString("defaultMessage", "Away, #SenderName").commit()
        assertEquals(listOf("first"), post(chat("hi")))
        assertEquals(listOf("Away, Ann"), post(chat("something else")))

        prefs.edit().putBoolean("isOnlyFirstMatchReply", false).commit()
        assertEquals(listOf("first", "second"), post(chat("hi"), expected = 2))
    }

    @Test
    fun replyTypesRepeatCountAndDelays() {
        // replyType 1 sends every message in order, with 1-second delays; replyType 2 below sends
        // one chosen message; repeatReply 2 sends the same reply twice.
        rule("all", "a1") { replyType = 1; replyMessages = arrayListOf("a1", "a2"); minDelayInSecond = 1; delayInSecond = 1 }
        rule("any", "r1") { replyType = 2; replyMessages = arrayListOf("r1", "r2") }
        rule("twice", "t") { repeatReply = 2 }
        // Taken before the post, so the two 1-second waits fall within the measured span.
        val start = System.nanoTime()
        assertEquals(listOf("a1", "a2"), post(chat("all"), expected = 2))
        // One second before the first reply and one between the two.
        assertTrue(System.nanoTime() - start >= 2_000_000_000L)
        assertTrue(post(chat("any")).single() in setOf("r1", "r2"))
        assertEquals(listOf("t", "t"), post(chat("twice"), expected = 2))
    }

    @Test
    fun replyTagsAreFilled() {
        // This tag is titled without a leading "#" and is still found as #shop in the reply.
        runBlocking { repository.dao.saveTag(TagModel().apply { tagTitle = "shop"; message = "Main street"; isActive = true }) }
        rule("hi", "Hi #SenderFirstName, we are at #shop. You wrote: #ReceivedMessage")
        // From "Ann Lee", #SenderFirstName gives "Ann"; #ReceivedMessage is the incoming text.
        assertEquals(listOf("Hi Ann, we are at Main street. You wrote: hi"), post(chat("hi", title = "Ann Lee")))
        // A tag whose name begins with another tag's name ("#shop_hours" and the newer "#shop").
        runBlocking {
            repository.dao.saveTag(TagModel().apply { tagTitle = "#shop_hours"; message = "9 to 5"; isActive = true })
            repository.dao.saveTag(TagModel().apply { tagTitle = "#shop"; message = "Main street"; isActive = true })
        }
        rule("when", "Open #shop_hours at #shop")
        // The longer tag is replaced whole, not cut short by the shorter "#shop".
        assertEquals(listOf("Open 9 to 5 at Main street"), post(chat("when")))
        // Today's counts on a phone whose language writes other digits.
        val locale = Locale.getDefault()
        // Under the Arabic locale the count must still read "2" in ASCII digits; the finally block
        // restores the default so later tests are unaffected.
        Locale.setDefault(Locale("ar"))
        try {
            rule("count", "#TodayUsersReceivedMessageCount")
            assertEquals(listOf("2"), post(chat("count", title = "Ann Lee")))
        } finally {
            Locale.setDefault(locale)
        }
        // A tag named like the start of a built-in variable leaves the variable whole.
        runBlocking { repository.dao.saveTag(TagModel().apply { tagTitle = "Sender"; message = "dear guest"; isActive = true }) }
        // #SenderName must stay whole even though the tag "Sender" matches its start, while the
        // lone #Sender gets the tag's text.
        rule("hello there", "Hi #SenderName (#Sender)")
        assertEquals(listOf("Hi Ana Silva (dear guest)"), post(chat("hello there", title = "Ana Silva")))
    }
}
