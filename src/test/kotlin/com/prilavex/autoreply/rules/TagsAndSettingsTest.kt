/*
 * Robolectric tests that drive the tags tab and the settings screen through their views, then
 * check the effect in the Room store, in shared preferences and in the replies the notification
 * service sends. The first test creates a tag in the editor, switches it off from its list row and
 * deletes it, with waits for each background save. The second test ticks settings checkboxes,
 * checks that the preference is written at once, and then posts a notification that no rule
 * matches. It expects the default reply text back. Both tests rely on AppTest helpers to run
 * pending work and to wait.
 */
package com.prilavex.autoreply.rules

import app.prefs.AppPreferences
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.TagModel
import com.prilavex.autoreply.ui.settings.SettingsFragment
import com.prilavex.autoreply.ui.tags.CreateEditTagFragment
import com.prilavex.autoreply.ui.tags.TagsFragment
import databinding.MainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

/** A tag made in the tag editor, and a reply setting the engine reads. */
@RunWith(RobolectricTestRunner::class)
class TagsAndSettingsTest : AppTest() {

    @Test
    fun tagCreatedInTheEditorIsStoredAndListed() {
        val main = startMain()
        (main.binding as MainBinding).bottomNavigation.selectedItemId = R.id.tagsFragment
        // Switching tabs goes through navigation, so the pending work runs before the shown
        // fragment is read.
        idle(2)
        val tags = main.shownFragment() as TagsFragment
        // The tab's own add button shows; the main screen's add-rule button is hidden here.
        assertTrue(tags.binding!!.addTagButton.isShown)
        assertFalse((main.binding as MainBinding).fab.isShown)
        tags.binding!!.addTagButton.performClick()
        idle(2)
        val editor = main.shownFragment() as CreateEditTagFragment
        val b = editor.binding!!
        b.tagNameInput.setText("shop address")
        b.tagDescriptionInput.setText("Main street 5")
        b.saveButton.performClick()
        // Saving happens off the click, so this waits until the row exists. The typed name "shop
        // address" is stored as "#shop_address", with a hash in front and the space turned into an
        // underscore.
        settle { db { dao.getAllTags() }.any { it.tagTitle == "#shop_address" } }
        // single fails on zero or on two matching rows, so a tag saved twice also fails here.
        val stored = db { dao.getAllTags() }.single { it.tagTitle == "#shop_address" }
        assertEquals("Main street 5", stored.message)
        // The "saved" message; closing it returns to the list.
        confirmLatestDialog()
        idle(1)
        val list = main.shownFragment() as TagsFragment
        // The list reloads after the dialog closes, so this waits for the new row in the adapter.
        assertTrue(settle { list.itemAdapter!!.items.any { (it as TagModel).tagTitle == "#shop_address" } })

        // Its row switches it off, then deletes it.
        val rv = list.binding!!.tagsLayout.getRecyclerView()!!
        idle(1)
        // The row is picked by the item's id rather than its position, so other tags in the list
        // don't change which row is tapped.
        rowView(rv, R.id.item_active_button) { (it as? TagModel)?.id == stored.id }.performClick()
        // This compares with the flipped stored value instead of false, so the check holds
        // whatever active state a new tag starts with.
        assertTrue(settle { db { dao.getAllTags() }.single { it.id == stored.id }.isActive == !stored.isActive })
        idle(1)
        rowView(rv, R.id.item_delete_button) { (it as? TagModel)?.id == stored.id }.performClick()
        // This answers the delete confirmation.
        confirmLatestDialog()
        assertTrue(settle { list.itemAdapter!!.itemList.none { (it as TagModel).id == stored.id } })
        // The tag is gone from the store as well as from the adapter.
        assertTrue(db { dao.getAllTags() }.none { it.id == stored.id })
    }

    @Test
    fun settingsCheckBoxesChangeWhatTheEngineReads() {
        val main = startMain()
        main.tapDrawerRow(R.string.nav_settings)
        idle(2)
        val settings = main.shownFragment() as SettingsFragment
        // This is the same SharedPreferences instance the checkbox writes, taken from Koin's
        // global container.
        val prefs = GlobalContext.get().get<AppPreferences>().prefs
        assertEquals(false, prefs.getBoolean("isOnlyFirstMatchReply", false))
        // A single click writes the preference straight away, with no separate save step.
        settings.binding!!.cbOnlyFirstMatchReply.performClick()
        assertEquals(true, prefs.getBoolean("isOnlyFirstMatchReply", false))
        // The default reply: the engine answers a chat no rule matches with it.
        if (!settings.binding!!.cbDefaultReplyMessage.isChecked) settings.binding!!.cbDefaultReplyMessage.performClick()
        settings.binding!!.etDefaultMessage.setText("We are closed today")
        // chat.replies collects what the service sends back to this chat.
        val chat = WhatsAppChat(app)
        notificationService().onNotificationPosted(chat.message("anyone there?"))
        settle { chat.replies.isNotEmpty() }
        // Exactly one reply is expected, and it is the default text. The message "anyone there?"
        // matches no rule here.
        assertEquals(listOf("We are closed today"), chat.replies)
    }
}
