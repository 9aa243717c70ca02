/*
 * Exercises the menu-reply screens through their UI and checks what they store and what the engine
 * answers. buildMenu creates a root with two items, openRoot returns to the menu list and opens a
 * root's detail screen, and addSalesOptions adds a third level under "Sales"; each leaves the
 * screen the next step expects. The tests check the stored tree's parent, root and position
 * fields, in-place edits and cascading deletes. The last test also saves menu settings and sends
 * WhatsAppChat messages through the notification service to walk the menu.
 */
package com.prilavex.autoreply.menureply

import android.view.View
import android.widget.Button
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.rules.confirmLatestDialog
import com.prilavex.autoreply.rules.db
import com.prilavex.autoreply.rules.navController
import com.prilavex.autoreply.rules.tapDrawerRow
import com.prilavex.autoreply.rules.rowView
import com.prilavex.autoreply.rules.settle
import com.prilavex.autoreply.rules.WhatsAppChat
import com.prilavex.autoreply.rules.notificationService
import com.prilavex.autoreply.rules.shownFragment
import com.prilavex.autoreply.rules.startMain
import com.prilavex.autoreply.rules.typeInRow
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.ui.menureply.CreateMenuReplyFragment
import com.prilavex.autoreply.ui.menureply.CreateSubMenuReplyFragment
import com.prilavex.autoreply.ui.menureply.MenuConfigFragment
import com.prilavex.autoreply.ui.menureply.MenuReplyDetailFragment
import com.prilavex.autoreply.ui.menureply.MenuReplyFragment
import com.prilavex.autoreply.ui.menureply.dialog.EditMenuMessageDialogFragment
import databinding.MainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The menu tree and the menu settings made on the menu-reply screens, as the engine answers with them. */
@RunWith(RobolectricTestRunner::class)
class MenuReplyScreensTest : AppTest() {

    /** From the bottom navigation's menu tab: a root item "Choose:" with the items "Sales" and "Support". */
    private fun buildMenu(main: MainActivity): CreateMenuReplyFragment {
        (main.binding as MainBinding).bottomNavigation.selectedItemId = R.id.menuReplyFragment
        // Selecting the tab navigates to the menu list; idle lets the navigation finish before
        // shownFragment is read.
        idle(2)
        (main.shownFragment() as MenuReplyFragment).binding!!.addButton.performClick()
        idle(2)
        val create = main.shownFragment() as CreateMenuReplyFragment
        val b = create.binding!!
        // Both buttons must be visible before the form is filled.
        assertTrue(b.button.isShown && b.fab.isShown)
        fillForm(b.messageInput, b.button, b.fab, b.recyclerView, "Choose:", "Sales", "Support")
        // The preview numbers the options from 1, in the order they were added.
        assertEquals("Choose:\n1) Sales\n2) Support", b.preview.previewText.text.toString())
        b.fab.performClick()
        // Saving is asynchronous; this waits until both options are stored under the new root's
        // id.
        settle { db { dao.getSubMenuReplies(create.model.id) }.size == 2 }
        // Returned so the caller can compare the screen's model id with the stored root.
        return create
    }

    /** The menu list's row of the root [rootId] opened: the root's detail screen. */
    private fun openRoot(main: MainActivity, rootId: String): MenuReplyDetailFragment {
        // inclusive false keeps the menu list itself as the current screen.
        main.navController().popBackStack(R.id.menuReplyFragment, false)
        idle(2)
        val list = main.shownFragment() as MenuReplyFragment
        // The row is picked by the bound model's id, not by its position in the list.
        rowView(list.binding!!.layout.getRecyclerView()!!, R.id.item_container) { (it as? MenuReplyModel)?.id == rootId }.performClick()
        idle(2)
        return main.shownFragment() as MenuReplyDetailFragment
    }

    /** A third level from the screen of "Sales", which has no options yet: its message "Our prices" and the options "Prices" and "Offers". */
    private fun addSalesOptions(main: MainActivity, rootDetail: MenuReplyDetailFragment) {
        // This button on the "Sales" row opens that item's own detail screen.
        rowView(rootDetail.binding!!.layout.getRecyclerView()!!, R.id.material_button_0117) { (it as? MenuReplyModel)?.title == "Sales" }.performClick()
        idle(2)
        val salesDetail = main.shownFragment() as MenuReplyDetailFragment
        // Takes the first row that has the add-option button; "Sales" has no options yet, so this
        // is its add row.
        val addOption = rowView(salesDetail.binding!!.layout.getRecyclerView()!!, R.id.material_button_0111) { true }
        assertTrue(addOption.isShown)
        addOption.performClick()
        idle(2)
        val sub = (main.shownFragment() as CreateSubMenuReplyFragment).binding!!
        fillForm(sub.messageInput, sub.button, sub.fab, sub.recyclerView, "Our prices", "Prices", "Offers")
        sub.fab.performClick()
        // Waits for the two new options stored under "Sales".
        settle { db { dao.getSubMenuReplies(salesDetail.model!!.id) }.size == 2 }
    }

    /** A menu form's message and two options, added with the button under the message (the round button saves). */
    private fun fillForm(message: EditText, add: Button, save: View, rows: RecyclerView, text: String, first: String, second: String) {
        message.setText(text)
        // The label checks make sure add and save were passed in the right order, since both are
        // plain views given by position.
        assertEquals(app.getString(R.string.l_add_an_option), add.text.toString())
        assertEquals(app.getString(R.string.l_save), save.contentDescription)
        // Two clicks give two option rows; idling after each makes sure a row exists before typing
        // into rows 0 and 1.
        add.performClick()
        idle(1)
        add.performClick()
        idle(1)
        typeInRow(rows, 0, first)
        typeInRow(rows, 1, second)
    }

    @Test
    fun rootWithTwoItemsIsStoredAsATreeInOrder() {
        val main = startMain()
        val create = buildMenu(main)
        val root = db { dao.getRootMenuReplies() }.single { it.title == "Choose:" }
        // The root is stored under the create screen's model id.
        assertEquals(create.model.id, root.id)
        // A root is its own parent.
        assertEquals(root.id, root.parentId)
        val children = db { dao.getSubMenuReplies(root.id) }.sortedBy { it.position }
        assertEquals(listOf("Sales", "Support"), children.map { it.title })
        // Each item points to the root as both parent and root.
        assertTrue(children.all { it.parentId == root.id && it.rootId == root.id })
    }

    @Test
    fun deletingTheRootDeletesItsItems() {
        val main = startMain()
        buildMenu(main)
        val root = db { dao.getRootMenuReplies() }.single { it.title == "Choose:" }
        val detail = openRoot(main, root.id)
        val detailList = detail.binding!!.layout.getRecyclerView()!!
        // An item's title edited in its dialog.
        rowView(detailList, R.id.app_compat_image_button_0119) { (it as? MenuReplyModel)?.title == "Support" }.performClick()
        idle(2)
        // The edit button opens a dialog fragment, which then becomes the shown fragment.
        val dialog = main.shownFragment() as EditMenuMessageDialogFragment
        dialog.viewBinding!!.editTextInput.setText("Help desk")
        dialog.viewBinding!!.btnSave.performClick()
        // The titles are sorted because stored order is not what this assertion checks.
        assertTrue(settle { db { dao.getSubMenuReplies(root.id) }.map { it.title }.sorted() == listOf("Help desk", "Sales") })
        idle(2)
        // Reuses the root's detail screen opened above.
        addSalesOptions(main, detail)
        val sales = db { dao.getSubMenuReplies(root.id) }.single { it.title == "Sales" }
        assertEquals(listOf("Prices", "Offers"), db { dao.getSubMenuReplies(sales.id) }.sortedBy { it.position }.map { it.title })

        // On the screen of "Sales", its header's edit button edits the message the header shows,
        // and its delete button deletes "Sales" and leaves the screen.
        val rootDetail = openRoot(main, root.id)
        // Opens the detail screen of "Sales" from the freshly opened root screen.
        rowView(rootDetail.binding!!.layout.getRecyclerView()!!, R.id.material_button_0117) { (it as? MenuReplyModel)?.id == sales.id }.performClick()
        idle(2)
        val salesDetail = main.shownFragment() as MenuReplyDetailFragment
        val salesList = salesDetail.binding!!.layout.getRecyclerView()!!
        val edit = rowView(salesList, R.id.app_compat_image_button_0119) { (it as? MenuReplyModel)?.id == sales.id }
        assertTrue(edit.isShown)
        edit.performClick()
        idle(2)
        // The header's edit button opens the sub-menu message dialog; it is popped without saving.
        assertEquals(R.id.createSubMenuMessageDialogFragment, main.navController().currentDestination!!.id)
        main.navController().popBackStack()
        idle(2)
        val delete = rowView(salesList, R.id.app_compat_image_button_011d) { (it as? MenuReplyModel)?.id == sales.id }
        assertTrue(delete.isShown)
        delete.performClick()
        // Deleting asks for confirmation; nothing is removed until the dialog is confirmed.
        confirmLatestDialog()
        // Only the renamed item remains under the root.
        assertTrue(settle { db { dao.getSubMenuReplies(root.id) }.map { it.title } == listOf("Help desk") })
        idle(2)
        // After the delete, the screen returns to the root's detail screen.
        assertEquals(rootDetail.javaClass, main.shownFragment().javaClass)

        main.navController().popBackStack(R.id.menuReplyFragment, false)
        idle(2)
        val list = main.shownFragment() as MenuReplyFragment
        // Deletes the whole root from the menu list.
        rowView(list.binding!!.layout.getRecyclerView()!!, R.id.item_delete_button) { (it as? MenuReplyModel)?.id == root.id }.performClick()
        confirmLatestDialog()
        settle { db { dao.loadMessages() }.none { it.rootId == root.id } }
        // Neither the root nor any row under it, down to the third level, is left.
        assertEquals(0, db { dao.loadMessages() }.count { it.rootId == root.id || it.id == root.id })
        // The list's adapter also drops the root.
        assertTrue(settle { list.adapter!!.items.none { (it as MenuReplyModel).id == root.id } })
    }

    @Test
    fun menuAndSettingsSavedOnTheScreensAreWhatTheEngineAnswersWith() {
        val main = startMain()
        buildMenu(main)
        val root = db { dao.getRootMenuReplies() }.single { it.title == "Choose:" }
        addSalesOptions(main, openRoot(main, root.id))
        main.navController().popBackStack(R.id.menuReplyFragment, false)
        idle(2)
        // Menu mode on (the switch turns rule mode off).
        val list = main.shownFragment() as MenuReplyFragment
        // The switch turns menu mode on and rule mode off.
        list.binding!!.enableSwitch.performClick()
        idle()
        main.tapDrawerRow(R.string.menu_settings)
        idle(2)
        val configScreen = main.shownFragment() as MenuConfigFragment
        // The config loads asynchronously; the form is read only after menuConfig is set.
        settle { configScreen.menuConfig != null }
        val b = configScreen.binding!!
        // The days list and the restart time show only while their boxes are ticked.
        assertEquals(android.view.View.GONE, b.menuList.visibility)
        assertEquals(android.view.View.GONE, b.textInputLayout.visibility)
        // Each box is clicked only when it is not already in the wanted state, so the test works
        // whatever the stored defaults are.
        if (!b.checkWhatsapp.isChecked) b.checkWhatsapp.performClick()
        if (!b.mainMenuSwitch.isChecked) b.mainMenuSwitch.performClick()
        if (b.hintSwitch.isChecked) b.hintSwitch.performClick()
        b.mainMenuText.setText("Welcome")
        // The round button saves the settings; loadMenu stays null until it does.
        b.floatingActionButton.performClick()
        settle { db { dao.loadMenu() } != null }
        val stored = db { dao.loadMenu() }!!
        assertEquals("Welcome", stored.mainMenuMessage)
        assertTrue(stored.waAppTypes.contains("com.whatsapp"))

        val chat = WhatsAppChat(app)
        val service = notificationService()
        service.onNotificationPosted(chat.message("hi"))
        settle { chat.replies.size == 1 }
        // Any text gets the main menu: "Welcome" followed by the numbered roots, here only
        // "Choose:".
        assertEquals(listOf("Welcome\n1) Choose:"), chat.replies)
        // A chat's menu position is stored to the second: each answer comes a second later.
        Thread.sleep(1000)
        // "1" picks the root, which answers with its message and its two items.
        service.onNotificationPosted(chat.message("1"))
        settle { chat.replies.size == 2 }
        // The options are numbered as the create screen's preview showed them.
        assertTrue(chat.replies.toString(), chat.replies.getOrNull(1).orEmpty().startsWith("Choose:\n1) Sales\n2) Support"))
        Thread.sleep(1000)
        service.onNotificationPosted(chat.message("1"))
        settle { chat.replies.size == 3 }
        // "1" now picks "Sales", the first item, which answers with the third level.
        assertTrue(chat.replies.toString(), chat.replies.getOrNull(2).orEmpty().startsWith("Our prices\n1) Prices\n2) Offers"))

        // The text style picked by its label is the style stored (the engine writes replies in it).
        val group = b.textStyleGroup
        (0 until group.childCount).map { group.getChildAt(it) as android.widget.RadioButton }
            .first { it.text == app.getString(R.string.l_bold) }.performClick()
        (b.rgSpecificCompare.getChildAt(1) as android.widget.RadioButton).performClick()
        // Saves again with the bold style and the compare set from child 1.
        b.floatingActionButton.performClick()
        assertTrue(settle { db { dao.loadMenu() }!!.textStyle >= 0 })
        // textStyle is an index into the login_style array, and that entry must read "Bold".
        assertEquals("Bold", app.resources.getStringArray(R.array.login_style)[db { dao.loadMenu() }!!.textStyle])

        // The compare of the "only these contacts" list is shown checked when the screen opens again.
        assertEquals(1, db { dao.loadMenu() }!!.specificContactsOrGroupsCompareType)
        main.navController().popBackStack()
        idle(2)
        main.tapDrawerRow(R.string.menu_settings)
        idle(2)
        val again = main.shownFragment() as MenuConfigFragment
        // The screen is read only once it has loaded its stored config.
        settle { again.isInitialized }
        idle(1)
        val compare = again.binding!!.rgSpecificCompare
        // The checked child's index must be 1, matching the stored compare type.
        assertEquals(1, compare.indexOfChild(compare.findViewById(compare.checkedRadioButtonId)))
    }
}
