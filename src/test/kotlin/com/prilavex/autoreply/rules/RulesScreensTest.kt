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

/** Jobs 9 to 11: a rule made in the editor, the rules list's delete, and the reorder screen. */
@RunWith(RobolectricTestRunner::class)
class RulesScreensTest : AppTest() {

    @Test
    fun ruleSavedFromEditorIsStoredAndListed() {
        val main = startMain()
        val editor = openEditor(main)
        val b = editor.binding
        b.edtRuleLabel.setText("Opening hours")
        // Match type "exact" (child 1), so the pattern typed is kept.
        (b.rgMatchType.getChildAt(1) as RadioButton).isChecked = true
        typeInRow(b.rvReceiveMessages, 0, "when open")
        typeInRow(b.rvReplyMessages, 0, "9 to 5")
        b.fabSave.performClick()
        settle { db { dao.getAutoReplyRules() }.isNotEmpty() }
        val saved = db { dao.getAutoReplyRules() }.single { it.ruleLabel == "Opening hours" }
        assertEquals(listOf("when open"), saved.receivedPatterns)
        assertEquals(listOf("9 to 5"), saved.replyMessages)
        // The editor confirms the save; its button closes the editor.
        confirmLatestDialog()
        assertTrue(editor.isFinishing)
        val fragment = main.shownFragment() as RulesFragment
        assertTrue(settle { fragment.callback!!.items.any { (it as MessageRuleModel).ruleLabel == "Opening hours" } })
    }

    @Test
    fun savingWithoutReplyTextShowsTheMessageAndStoresNothing() {
        val main = startMain()
        val before = db { dao.getAutoReplyRules() }.size
        val editor = openEditor(main)
        val b = editor.binding
        (b.rgMatchType.getChildAt(1) as RadioButton).isChecked = true
        typeInRow(b.rvReceiveMessages, 0, "price")
        b.fabSave.performClick()
        idle(3)
        assertTrue(settle { textsUnder(editor.window.decorView).contains(editor.getString(2132017736)) })
        assertEquals(before, db { dao.getAutoReplyRules() }.size)
        assertFalse(editor.isFinishing)
    }

    private fun storeRules(vararg labels: String) = labels.forEachIndexed { i, label ->
        db { dao.insertRule(MessageRuleModel().apply { ruleLabel = label; position = i + 1L; receivedPatterns = arrayListOf(label); replyMessages = arrayListOf("re $label") }) }
    }

    @Test
    fun deletingARowRemovesTheRule() {
        storeRules("one", "two", "three")
        val main = startMain()
        val fragment = main.shownFragment() as RulesFragment
        val rules = db { dao.getAutoReplyRules() }
        val victim = rules.single { it.ruleLabel == "two" }
        val rv = fragment.binding!!.layout.getRecyclerView()!!
        rowView(rv, R.id.item_delete_button) { (it as? MessageRuleModel)?.id == victim.id }.performClick()
        confirmLatestDialog()
        settle { fragment.callback!!.items.size == rules.size - 1 }
        val left = db { dao.getAutoReplyRules() }
        assertEquals(rules.size - 1, left.size)
        assertFalse(left.any { it.id == victim.id })
        assertFalse(fragment.callback!!.items.any { (it as MessageRuleModel).id == victim.id })
    }

    @Test
    fun draggingARuleOnTheReorderScreenStoresTheNewOrder() {
        storeRules("one", "two", "three")
        val main = startMain()
        main.tapDrawerRow(R.string.nav_arrange_rules)
        val intent = shadowOf(main).nextStartedActivity
        assertEquals(ArrangeRuleIndexActivity::class.java.name, intent.component?.className)
        val controller = Robolectric.buildActivity(ArrangeRuleIndexActivity::class.java, intent).setup()
        idle(2)
        val screen = controller.get()
        val before = db { dao.getAutoReplyRules() }.sortedBy { it.position }.map { it.id }
        assertTrue(before.size >= 2)
        val rv = screen.binding.arrangeMessageNotes.getRecyclerView()!!
        layout(rv)
        val helper = (0 until rv.itemDecorationCount).map { rv.getItemDecorationAt(it) }.first { it is ItemTouchHelper }
        val callback = ItemTouchHelper::class.java.getDeclaredField("mCallback").apply { isAccessible = true }.get(helper) as ItemTouchHelper.Callback
        val first = rv.findViewHolderForAdapterPosition(0)!!
        val second = rv.findViewHolderForAdapterPosition(1)!!
        callback.onMove(rv, first, second)
        callback.clearView(rv, first)
        settle { screen.isFinishing }
        val after = db { dao.getAutoReplyRules() }.sortedBy { it.position }.map { it.id }
        assertEquals(listOf(before[1], before[0]) + before.drop(2), after)
        assertTrue(screen.isFinishing)
    }
}
