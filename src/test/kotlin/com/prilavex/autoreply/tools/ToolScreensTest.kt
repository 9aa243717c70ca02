/*
 * Robolectric tests for the drawer's tool screens: direct message, status saver, repeat text and
 * themes. Each test opens MainActivity, taps a drawer row and works the screen's views. It then
 * checks the intent started, the text shown, the files written or the preference stored. The
 * status test installs StatusFolderProvider under the system documents authority and feeds a
 * picker result. After that it polls with waitFor, because listing, copying and deleting run on
 * background threads. layOut forces a full-screen measure and layout so that ViewPager2 and
 * RecyclerView bind their items before they are read.
 */
package com.prilavex.autoreply.tools

import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Context
import android.content.Intent
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import android.os.Environment
import android.provider.DocumentsContract
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.status.listeners.ReplyGroupViewHolder
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.R
import com.prilavex.autoreply.rules.shownTexts
import com.prilavex.autoreply.models.StatusModel
import com.prilavex.autoreply.ui.repeattext.RepeatTextFragment
import com.prilavex.autoreply.ui.settings.ThemesFragment
import com.prilavex.autoreply.ui.status.ImagePreviewActivity
import com.prilavex.autoreply.ui.status.StatusFragment
import com.prilavex.autoreply.ui.wadirect.WaDirectFragment
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File

/** The drawer's tools: direct message, status saver, repeat text and themes. */
@RunWith(RobolectricTestRunner::class)
class ToolScreensTest : AppTest() {

    @Test
    fun directMessageOpensChatLinkAndRefusesEmptyNumber() {
        val main = openMain()
        tapDrawer(main, R.string.nav_wa_direct)
        val b = (main.shownFragment() as WaDirectFragment).binding!!
        b.fab.performClick()
        // With an empty number the field shows an error and no activity is started.
        assertNotNull(b.textEditText.error)
        assertNull(shadowOf(main).nextStartedActivity)

        idle()
        // Country code 91 is joined with the number stripped of spaces, giving 919876543210. The
        // message is URL-encoded, so its space becomes "+".
        b.countryCodePicker.setCountryForPhoneCode(91)
        b.textEditText.setText("98765 43210")
        b.messageEditText.setText("Hi there")
        b.radioButton.isChecked = true
        b.fab.performClick()
        val chat = shadowOf(main).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, chat.action)
        assertEquals("https://api.whatsapp.com/send?phone=919876543210&text=Hi+there", chat.dataString)
        // The checked radio button selects the business app's package.
        assertEquals("com.whatsapp.w4b", chat.`package`)

        // A number in its national form loses the trunk prefix.
        idle()
        // With GB picked, "07700 900123" drops its leading 0 and takes 44 in front, giving
        // 447700900123.
        b.countryCodePicker.setCountryForNameCode("GB")
        b.textEditText.setText("07700 900123")
        b.fab.performClick()
        assertEquals("https://api.whatsapp.com/send?phone=447700900123&text=Hi+there", shadowOf(main).nextStartedActivity.dataString)
        // A number typed with its own country code keeps it, whatever country is picked.
        idle()
        b.countryCodePicker.setCountryForNameCode("DE")
        // "+33 6 12 34 56 78" gives 33612345678, and the picked DE code is ignored.
        b.textEditText.setText("+33 6 12 34 56 78")
        b.fab.performClick()
        assertEquals("https://api.whatsapp.com/send?phone=33612345678&text=Hi+there", shadowOf(main).nextStartedActivity.dataString)
    }

    @Test
    fun statusInChosenFolderIsListedAndSaved() {
        // This folder is the one the provider lists. It holds a single 4-byte file.
        val folder = File(app.cacheDir, "statuses").apply { mkdirs() }
        File(folder, "status1.jpg").writeBytes(byteArrayOf(1, 2, 3, 4))
        // The folder is set before the provider is created, since query reads it on every call.
        StatusFolderProvider.folder = folder
        // The provider is registered under the external-storage documents authority, so the tree
        // and document URIs below resolve to it.
        Robolectric.setupContentProvider(StatusFolderProvider::class.java, AUTHORITY)

        val main = openMain()
        tapDrawer(main, R.string.nav_status_saver)
        val fragment = main.shownFragment() as StatusFragment
        // The user picks WhatsApp's status folder in the system picker.
        fragment.binding!!.actionButton.performClick()
        val picker = shadowOf(main).nextStartedActivityForResult.intent
        assertEquals(Intent.ACTION_OPEN_DOCUMENT_TREE, picker.action)
        // The tree URI is for document "primary:Statuses". The document URI names the file inside
        // that tree, matching the document id the provider returns.
        val tree = DocumentsContract.buildTreeDocumentUri(AUTHORITY, "primary:Statuses")
        val document = DocumentsContract.buildDocumentUriUsingTree(tree, "primary:Statuses/status1.jpg")
        // Opening the document URI streams the real file from the folder.
        shadowOf(app.contentResolver).registerInputStreamSupplier(document) { File(folder, "status1.jpg").inputStream() }
        // This delivers the picker's result as if the user chose the tree.
        shadowOf(main).receiveResult(picker, Activity.RESULT_OK, Intent().setData(tree))
        // Slot 0 of the pager adapter holds the first page's list, which is filled in the
        // background.
        waitFor { (fragment.pagerAdapter!!.items.getOrNull(0) as? List<*>)?.isNotEmpty() == true }

        val pager = fragment.binding!!.viewPager
        // ViewPager2 keeps its pages in an internal RecyclerView, its first child.
        val pages = pager.getChildAt(0) as RecyclerView
        layOut(pager)
        val page = pages.findViewHolderForAdapterPosition(0) as ReplyGroupViewHolder
        val grid = page.binding.h as RecyclerView
        layOut(grid)
        // Null entries are dropped before counting.
        val listed = (grid.adapter as app.status.listeners.StatusAdapter).items.filterNotNull()
        assertEquals(1, listed.size)
        assertTrue(listed[0].path!!.endsWith("status1.jpg"))
        // The grid is shown, not the empty panel its page showed before the pick.
        assertTrue(grid.isShown)
        assertTrue(shownTexts(page.itemView).none { it == app.getString(R.string.no_status_images) })
        // Its cancel, share and save buttons show only once a status is selected.
        assertTrue(listOf(page.binding.c, page.binding.d, page.binding.e).none { (it as View).isShown })

        // Tapping it opens the preview, whose save button copies it to the saved folder.
        grid.getChildAt(0).performClick()
        val preview = shadowOf(main).nextStartedActivity
        assertEquals(ImagePreviewActivity::class.java.name, preview.component?.className)
        val activity = Robolectric.buildActivity(ImagePreviewActivity::class.java, preview).setup().get()
        idle()
        // This view id saves in a preview opened from the status page, and deletes in the
        // saved-file preview further down.
        activity.findViewById<View>(R.id.menu_action_delete).performClick()
        // Copies land in Pictures/AutoReply/StatusImages under the original file name.
        val saved = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "AutoReply/StatusImages/status1.jpg")
        // The length is checked too, so a file still being copied doesn't pass.
        waitFor { saved.exists() && saved.length() == 4L }
        assertArrayEquals(byteArrayOf(1, 2, 3, 4), saved.readBytes())

        // On the saved page, the "Share selected" button leaves the saved file in place.
        waitFor { (fragment.pagerAdapter!!.items.getOrNull(2) as? List<*>)?.isNotEmpty() == true }
        // Passing false skips the smooth scroll, so the pager is on page 2 at once.
        pager.setCurrentItem(2, false)
        layOut(pager)
        val savedPage = pages.findViewHolderForAdapterPosition(2) as ReplyGroupViewHolder
        val savedGrid = savedPage.binding.h as RecyclerView
        layOut(savedGrid)
        // A long click selects the item.
        savedGrid.getChildAt(0).performLongClick()
        assertTrue((savedPage.binding.d as View).isShown)
        (savedPage.binding.d as View).performClick()
        // There is no change to poll for, because the file should stay. About a second of idling
        // gives any background work time to run.
        repeat(20) { idle(); Thread.sleep(50) }
        assertTrue(saved.exists())

        // A saved status opens in a preview whose red button is told as, and does, delete.
        savedGrid.getChildAt(0).performClick()
        val savedPreview = Robolectric.buildActivity(ImagePreviewActivity::class.java, shadowOf(main).nextStartedActivity).setup().get()
        idle()
        val delete = savedPreview.findViewById<View>(R.id.menu_action_delete)
        assertEquals(app.getString(R.string.l_delete), delete.contentDescription)
        delete.performClick()
        // Deletion runs in the background, so this waits for the file to go.
        waitFor { !saved.exists() }
    }

    @Test
    fun repeatTextRepeatsWithTheChosenSeparator() {
        val main = openMain()
        tapDrawer(main, R.string.nav_repeat_text)
        val b = (main.shownFragment() as RepeatTextFragment).binding!!
        b.firstButton.performClick()
        // An empty input puts an error on the input layout.
        assertNotNull(b.inputLayout.error)

        idle()
        b.firstEditText.setText("ab")
        // progress sets the repeat count. With 3 copies of "ab" joined by single spaces the result
        // is "ab ab ab", with no trailing separator.
        b.bar.progress = 3
        b.thirdCheckBox.isChecked = true
        b.firstButton.performClick()
        assertEquals("ab ab ab", b.firstTextView.text.toString())
    }

    @Test
    fun chosenThemeIsStoredAndUsedByTheNextActivity() {
        // The controller is kept so the activity is read again through it after a theme is picked.
        val controller = openMainController()
        tapDrawer(controller.get(), R.string.nav_themes)
        val list = (controller.get().shownFragment() as ThemesFragment).binding!!.colorRecyclerView
        layOut(list)
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        idle()
        // The picked position is stored under active_theme.
        assertEquals(4, app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getInt("active_theme", -1))

        val next = controller.get()
        val color = android.util.TypedValue()
        next.theme.resolveAttribute(androidx.appcompat.R.attr.colorPrimary, color, true)
        // The resolved colorPrimary must be entry 4 of the apptheme colour array, the same index
        // as the row tapped.
        assertEquals(app.resources.getIntArray(R.array.apptheme)[4], color.data)
    }

    /** Waits for work the screens hand to background threads. */
    private fun waitFor(done: () -> Boolean) {
        // The loop makes up to 100 rounds of idling, checking and sleeping 50 ms, about 5 s in
        // all. The final assert checks once more and fails with "timed out".
        for (i in 0 until 100) { idle(); if (done()) return; Thread.sleep(50) }
        assertTrue("timed out", done())
    }

    private fun layOut(view: View) {
        // 1080 by 1920 px with EXACTLY specs gives the view a fixed full-screen size, whatever its
        // content.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        idle()
    }

    /** The system's external-storage documents provider, listing one folder as the picked tree. */
    class StatusFolderProvider : ContentProvider() {
        /**
         * The folder is kept in the companion because the test sets it before the provider
         * instance is created.
         */
        companion object { lateinit var folder: File }

        override fun onCreate() = true

        /**
         * Every query lists every file in the folder, whatever URI is asked for. A null projection
         * gives a single display-name column.
         */
        override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, order: String?): Cursor {
            val columns = projection ?: arrayOf(DocumentsContract.Document.COLUMN_DISPLAY_NAME)
            val cursor = MatrixCursor(columns)
            // listFiles() returns null if the folder is missing, and !! then throws.
            for (file in folder.listFiles()!!) cursor.addRow(columns.map {
                // The document id matches the one built in the test. The MIME type is always JPEG,
                // and any other column, such as the display name, gets the file name.
                when (it) {
                    DocumentsContract.Document.COLUMN_DOCUMENT_ID -> "primary:Statuses/" + file.name
                    DocumentsContract.Document.COLUMN_MIME_TYPE -> "image/jpeg"
                    else -> file.name
                }
            })
            return cursor
        }

        override fun getType(uri: Uri): String = "image/jpeg"
        /**
         * Writes are accepted and do nothing: no URI comes back, and no rows are counted.
         */
        override fun insert(uri: Uri, values: ContentValues?): Uri? = null
        override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
    }

    companion object {
        /**
         * This is the system's external-storage documents authority, so the URIs look like the
         * ones a real folder pick returns.
         */
        const val AUTHORITY = "com.android.externalstorage.documents"
    }
}
