/*
 * Covers the rules screens end to end under Robolectric. It saves a rule from the editor, checks
 * that the list shows it, reopens it from its row and saves again to update it. It also checks
 * that a save without reply text is refused. On rules stored directly with storeRules, it works
 * the list's search, pull to refresh, active switch, copy and delete. It then drags a row on the
 * reorder screen and checks the stored positions. Every step waits on settle or rowView, because
 * rule loads and writes run on Room's threads and only later reach the main looper.
 */
package com.prilavex.autoreply.rules

import android.widget.RadioButton
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.ui.AddEditRuleActivity
import com.prilavex.autoreply.ui.ArrangeRuleIndexActivity
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.ui.rules.RulesFragment
import databinding.MainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A rule made in the editor, the rules list's delete, and the reorder screen. */
@RunWith(RobolectricTestRunner::class)
class RulesScreensTest : AppTest() {

    @Test
    fun ruleSavedFromEditorIsStoredAndListed() {
        val main = startMain()
        val editor = openEditor(main)
        val b = editor.binding
        // "Only at these times" is off on a new rule, so its days list is not shown.
        assertFalse(b.chkSendMedia.isChecked)
        assertEquals(android.view.View.GONE, b.rvSelectedMedia.visibility)
        b.edtRuleLabel.setText("Opening hours")
        // Match type "exact" (child 1), so the pattern typed is kept.
        (b.rgMatchType.getChildAt(1) as RadioButton).isChecked = true
        typeInRow(b.rvReceiveMessages, 0, "when open")
        typeInRow(b.rvReplyMessages, 0, "9 to 5")
        // Two boxes ticked in quick succession both reach the rule.
        b.cbSpecificModes.performClick()
        // Ticking specific modes reveals the charging box, which must be shown before it can be
        // clicked.
        assertTrue(b.cbOnChargingMode.isShown)
        b.cbOnChargingMode.performClick()
        assertTrue(b.cbOnChargingMode.isChecked)
        // A new rule's reply settings are shown (only the sent-replies count waits for a stored rule).
        assertFalse(b.tvReplyCount.isShown)
        // Child 1 of the reply-mode group is the all-replies option; it is stored as replyType 1
        // below.
        val allReplies = b.rgReplyMode.getChildAt(1) as RadioButton
        assertTrue(allReplies.isShown && b.etReplyTimes.isShown && b.etMessageGap.isShown)
        allReplies.performClick()
        // Lets the earlier clicks' posted work run before the save reads the form.
        idle(1)
        b.fabSave.performClick()
        settle { db { dao.getAutoReplyRules() }.isNotEmpty() }
        // The new rule is picked by its label, not by its position in the result.
        val saved = db { dao.getAutoReplyRules() }.single { it.ruleLabel == "Opening hours" }
        assertEquals(listOf("when open"), saved.receivedPatterns)
        assertEquals(listOf("9 to 5"), saved.replyMessages)
        // Both boxes ticked above are stored as true.
        assertTrue(saved.replyOnly && saved.onCharging)
        assertEquals(1, saved.replyType)
        // The editor confirms the save; its button closes the editor.
        confirmLatestDialog()
        assertTrue(editor.isFinishing)
        val fragment = main.shownFragment() as RulesFragment
        // The list adapter reloads after the editor closes, so the test waits for the new row to
        // appear.
        assertTrue(settle { fragment.callback!!.items.any { (it as MessageRuleModel).ruleLabel == "Opening hours" } })

        // Its row opens it in the editor again; a second save updates the same rule.
        idle(1)
        // rowView polls until the row tagged with this rule's id is laid out; clicking its
        // container starts the editor and records the intent.
        rowView(fragment.binding!!.layout.getRecyclerView()!!, R.id.item_container) { (it as? MessageRuleModel)?.id == saved.id }.performClick()
        val intent = shadowOf(main).nextStartedActivity
        // The recorded intent carries the rule, so the second editor opens already filled with it.
        val again = Robolectric.buildActivity(AddEditRuleActivity::class.java, intent).setup().get()
        settle { again.replyMessagesAdapter != null }
        assertEquals("Opening hours", again.binding.edtRuleLabel.text.toString())
        again.binding.edtRuleLabel.setText("Hours")
        idle(1)
        again.binding.fabSave.performClick()
        // Still a single rule, now relabeled; the unchanged id shows that the second save updated
        // the rule and did not insert a new one.
        assertTrue(settle { db { dao.getAutoReplyRules() }.single().ruleLabel == "Hours" })
        assertEquals(saved.id, db { dao.getAutoReplyRules() }.single().id)
    }

    @Test
    fun savingWithoutReplyTextShowsTheMessageAndStoresNothing() {
        val main = startMain()
        // Counted first, so the final check holds whatever the store already contains.
        val before = db { dao.getAutoReplyRules() }.size
        val editor = openEditor(main)
        val b = editor.binding
        (b.rgMatchType.getChildAt(1) as RadioButton).isChecked = true
        typeInRow(b.rvReceiveMessages, 0, "price")
        b.fabSave.performClick()
        // No reply row was typed into, so the save shows the empty-reply message instead of
        // storing a rule.
        assertTrue(settle { textsUnder(editor.window.decorView).contains(editor.getString(R.string.err_reply_message_empty)) })
        assertEquals(before, db { dao.getAutoReplyRules() }.size)
        // A refused save leaves the editor open for correction.
        assertFalse(editor.isFinishing)
    }

    /**
     * Positions follow argument order (1, 2, 3). Each rule's pattern is its label and its reply is
     * "re " plus the label, so a search for "re two" matches only "two".
     */
    private fun storeRules(vararg labels: String) = labels.forEachIndexed { i, label ->
        db { dao.insertRule(MessageRuleModel().apply { ruleLabel = label; position = i + 1L; receivedPatterns = arrayListOf(label); replyMessages = arrayListOf("re $label") }) }
    }

    @Test
    fun rowActionsSearchSwitchCopyAndDeleteRules() {
        storeRules("one", "two", "three")
        val main = startMain()
        val fragment = main.shownFragment() as RulesFragment
        val adapter = fragment.callback!!
        val rv = fragment.binding!!.layout.getRecyclerView()!!
        fun shown() = adapter.itemList.map { (it as MessageRuleModel).ruleLabel }
        fun stored() = db { dao.getAutoReplyRules() }
        assertTrue(settle { shown().size == 3 })
        // Top to bottom in the order the engine checks the rules (highest position first).
        assertEquals(listOf("three", "two", "one"), shown())
        // The repository's lookup by key "0" also returns "three" first, matching the list order.
        assertEquals("three", db { dao.findRulesByKey("0") }.first().messageRuleModel.ruleLabel)
        val two = stored().single { it.ruleLabel == "two" }

        // The search also matches reply text: "re two" leaves only rule "two".
        fragment.binding!!.searchEditText.setText("re two")
        assertTrue(settle { shown() == listOf("two") })
        // A pull to refresh clears the search and reads the rules again.
        val swipe = fragment.binding!!.layout.getSwipeRefreshLayout()!!
        // SwipeRefreshLayout has no public getter for its listener, so the listener is read from
        // the private field and called directly, as a pull gesture would.
        swipe.isRefreshing = true
        (androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener")
            .apply { isAccessible = true }.get(swipe) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        assertTrue(settle { shown().size == 3 && !swipe.isRefreshing })
        assertEquals("", fragment.binding!!.searchEditText.text.toString())

        // The row's switch flips the rule's stored active flag.
        rowView(rv, R.id.item_active_button) { (it as? MessageRuleModel)?.id == two.id }.performClick()
        assertTrue(settle { stored().single { it.id == two.id }.active == !two.active })

        idle(1)
        // Copy stores a fourth rule with the same patterns and replies and a new id.
        rowView(rv, R.id.item_copy_button) { (it as? MessageRuleModel)?.id == two.id }.performClick()
        assertTrue(settle { stored().size == 4 && shown().size == 4 })
        // The copy is told apart from the original by its id, since its pattern is also "two".
        val copy = stored().single { it.id != two.id && it.receivedPatterns == listOf("two") }
        assertEquals(two.replyMessages, copy.replyMessages)

        idle(1)
        rowView(rv, R.id.item_delete_button) { (it as? MessageRuleModel)?.id == two.id }.performClick()
        // Delete asks first; the rule goes only after the positive button is pressed.
        confirmLatestDialog()
        assertTrue(settle { shown().size == 3 })
        assertFalse(stored().any { it.id == two.id })
    }

    @Test
    fun draggingARuleOnTheReorderScreenStoresTheNewOrder() {
        storeRules("one", "two", "three")
        val main = startMain()
        main.tapDrawerRow(R.string.nav_arrange_rules)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ArrangeRuleIndexActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(ArrangeRuleIndexActivity::class.java, intent).setup()
        // Lets the screen's rule load reach the main looper before the list is read.
        idle(2)
        val screen = controller.get()
        // Ids in ascending stored position, the order the reorder screen lists them.
        val before = db { dao.getAutoReplyRules() }.sortedBy { it.position }.map { it.id }
        assertTrue(before.size >= 2)
        val rv = screen.binding.arrangeMessageNotes.getRecyclerView()!!
        layout(rv)
        // ItemTouchHelper attaches as an item decoration, so it is found among the list's
        // decorations; its callback sits in a private field read by reflection.
        val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val first = rv.findViewHolderForAdapterPosition(0)!!
        val second = rv.findViewHolderForAdapterPosition(1)!!
        // onMove swaps the first two rows. clearView ends the drag, after which the new order is
        // stored and the screen finishes.
        callback.onMove(rv, first, second)
        callback.clearView(rv, first)
        settle { screen.isFinishing }
        val after = db { dao.getAutoReplyRules() }.sortedBy { it.position }.map { it.id }
        // With ids a, b, c in that order before the drag, the stored order afterwards is b, a, c.
        assertEquals(listOf(before[1], before[0]) + before.drop(2), after)
        assertTrue(screen.isFinishing)
    }
}
