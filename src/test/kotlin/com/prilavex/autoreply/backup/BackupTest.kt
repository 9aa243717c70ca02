/*
 * Exercises the backup flow end to end through MainActivity: writing a .autoreply file from
 * settings, listing and restoring it, rejecting damaged files, importing one opened from outside,
 * and the default rules seeded on first start. State is read back through counts, which sizes six
 * tables via the repository, and through messages, which collects snackbar texts from the window.
 * Screens are reached through the nav host, and restoreListed lays out the backup list by hand
 * before clicking a row and confirming the dialog.
 */
package com.prilavex.autoreply.backup

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.navigation.findNavController
import app.autoreply.dao.AutoReplyRepository
import app.autoreply.jobs.BackupViewModel
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.rules.buildMain
import com.prilavex.autoreply.R
import com.prilavex.autoreply.data.local.db.AutoReplyDb
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import com.prilavex.autoreply.models.MenuConfigModel
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.SpreadSheetMessageModel
import com.prilavex.autoreply.models.TagModel
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.ui.settings.BackupFilesFragment
import com.prilavex.autoreply.ui.splash.SplashActivity
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File

/** Local backup, restore, import of a .autoreply file and the first-run default rules. */
@RunWith(RobolectricTestRunner::class)
class BackupTest : AppTest() {

    private val repo get() = GlobalContext.get().get<AutoReplyRepository>()
    /**
     * The same directory the app's backup code writes to, read through BackupViewModel.
     */
    private val backupDir get() = File(BackupViewModel.getBackupDirectory())

    /** Rules, tags, menu replies, menu configurations, linked sheets, sheet rows. */
    private fun counts() = runBlocking {
        // The menu configuration is one row or none, so it counts as 1 or 0; after seed the list
        // reads [1, 1, 1, 1, 1, 1].
        listOf(repo.dao.loadRules().size, repo.dao.loadAutoReplies().size, repo.dao.loadMessages().size,
            if (repo.dao.loadMenu() != null) 1 else 0, repo.dao.loadActiveSheets().size, repo.dao.loadSpreadsheetMessages().size)
    }

    private fun waitUntil(check: () -> Boolean): Boolean {
        repeat(300) {
            // Unlike the clock-driven wait in the report tests, this runs only what is already due
            // on the main looper, then sleeps 20 ms for database threads; 300 rounds allow about 6
            // seconds.
            shadowOf(Looper.getMainLooper()).idle()
            if (check()) return true
            Thread.sleep(20)
        }
        return check()
    }

    /**
     * One row of each kind counted by counts; the sheet row points at the linked sheet through
     * spreadsheetId "sheet1".
     */
    private fun seed() = runBlocking {
        repo.dao.insertRule(MessageRuleModel().apply { ruleLabel = "Greeting"; receivedPatterns = arrayListOf("hi"); replyMessages = arrayListOf("Hello") })
        repo.dao.saveTag(TagModel().apply { tagTitle = "site"; message = "https://example.org" })
        repo.dao.saveMenuConfig(MenuConfigModel())
        repo.dao.saveMenuReply(MenuReplyModel().apply { title = "Prices"; message = "1. Tea" })
        repo.dao.saveActiveSheet(ActiveSpreadSheetModel().apply { spreadsheetId = "sheet1"; spreadsheetTitle = "Orders" })
        repo.dao.saveSpreadsheetMessages(listOf(SpreadSheetMessageModel().apply { rowId = "2"; spreadsheetId = "sheet1"; receiveMessage = "price"; replyMessage = "5" }))
    }

    private fun openBackupFiles(main: MainActivity): BackupFilesFragment {
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.backupFilesFragment)
        idle(2)
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment)!!
        // The cast fails if navigation did not land on the backup files screen.
        return host.childFragmentManager.primaryNavigationFragment as BackupFilesFragment
    }

    /** Picks the listed file [name] and confirms the restore in the dialog. */
    private fun restoreListed(fragment: BackupFilesFragment, name: String) {
        val list = fragment.requireView().findViewById<AutoReplyConstraintLayout>(R.id.conversation_view).getRecyclerView()!!
        // Measuring and laying the list out at 1000 by 2000 makes the recycler create view
        // holders; before that findViewHolderForAdapterPosition returns null.
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        // Each row's view carries its file name as tag, which is how the wanted row is found;
        // first throws if no row has it.
        val row = (0 until list.adapter!!.itemCount).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .first { it.tag == name }
        row.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /** The texts of the messages (snackbars) showing in [activity]. */
    private fun messages(activity: Activity): List<String> {
        val found = ArrayList<String>()
        fun walk(view: View) {
            // snackbar_text is the Material library's id for a snackbar's text view.
            if (view is TextView && view.id == com.google.android.material.R.id.snackbar_text) found.add(view.text.toString())
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        // Starting at the decor view reaches snackbars wherever they are attached; an empty list
        // means none is showing.
        walk(activity.window.decorView)
        return found
    }

    @Test
    fun backupFromSettingsRestoresIntoEmptyDatabaseAndAgainOnTheSameOne() {
        val main = buildMain()
        seed()
        main.findNavController(R.id.nav_host_fragment).navigate(R.id.settingsFragment)
        idle(2)
        main.findViewById<View>(R.id.btn_backup).performClick()
        // The screen reports the file written.
        assertTrue(waitUntil { messages(main).any { it.contains(backupDir.path + "/autoreply") } })
        // The name is autoreply, five two-digit groups and one four-digit group joined by
        // underscores, then .autoreply; single fails if not exactly one file matches.
        val file = backupDir.listFiles()!!.single { it.name.matches(Regex("autoreply\\d{2}_\\d{2}_\\d{4}_\\d{2}_\\d{2}_\\d{2}\\.autoreply")) }

        // Room refuses clearAllTables on the main thread, where the test runs, so it runs on a
        // separate thread the test joins before counting.
        Thread { GlobalContext.get().get<AutoReplyDb>().clearAllTables() }.apply { start(); join() }
        assertEquals(listOf(0, 0, 0, 0, 0, 0), counts())

        val fragment = openBackupFiles(main)
        restoreListed(fragment, file.name)
        // Restoring into the empty database brings back exactly one row of each kind.
        assertTrue(waitUntil { counts() == listOf(1, 1, 1, 1, 1, 1) })
        val rule = runBlocking { repo.dao.loadRules().single() }
        assertEquals("Greeting", rule.ruleLabel)
        // replyMessages comes back as the same list it was saved with.
        assertEquals(listOf("Hello"), rule.replyMessages)
        assertEquals("Prices", runBlocking { repo.dao.loadMessages().single().title })

        // The same file restored again onto the device that made it replaces rows by id.
        idle(5)
        restoreListed(fragment, file.name)
        // The whole list of shown messages must be the success text alone, and counts stay at one
        // each: the restored rows replaced the existing ones instead of adding copies.
        assertTrue(waitUntil { messages(main) == listOf(main.getString(R.string.default_rules_imported_successfully)) })
        assertEquals(listOf(1, 1, 1, 1, 1, 1), counts())
    }

    @Test
    fun damagedFileReportsItsErrorAndChangesNothing() {
        val main = buildMain()
        seed()
        backupDir.mkdirs()
        // Cut off inside a string, so the file is not valid JSON.
        File(backupDir, "broken.autoreply").writeText("{\"rules\": [{\"ruleLabel\": \"Half")
        // Valid JSON whose rules field is a string instead of a list, which is reported as an
        // invalid format rather than a failed import.
        File(backupDir, "wrong.autoreply").writeText("{\"rules\": \"none\", \"autoReplies\": [{\"tagTitle\": \"x\"}]}")
        val fragment = openBackupFiles(main)
        val errors = listOf(main.getString(R.string.default_rules_import_failed), main.getString(R.string.import_failed_invalid_format))
        // zip pairs each file with its expected message in order.
        for ((name, error) in listOf("broken.autoreply", "wrong.autoreply").zip(errors)) {
            idle(5)
            restoreListed(fragment, name)
            // Each round compares the full list of shown messages with one text, so only that
            // round's message may be showing.
            assertTrue(name, waitUntil { messages(main) == listOf(error) })
            idle(2)
            // Neither failure touched the seeded rows: all six counts are still 1.
            assertEquals(listOf(1, 1, 1, 1, 1, 1), counts())
        }

        // The same damaged file chosen in the system picker.
        idle(5)
        val pick = fragment.requireView().findViewById<TextView>(R.id.backup_export)
        // The button opens the system picker to restore a file, and says so.
        assertTrue(pick.isShown)
        assertEquals(main.getString(R.string.l_restore), pick.text.toString())
        pick.performClick()
        // The click's picker request is recorded by the shadow activity, and receiveResult hands
        // back the file Uri as if the user had chosen it.
        val request = shadowOf(main).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, request.intent.action)
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(File(backupDir, "broken.autoreply"))))
        // A file chosen in the picker reports failed_to_import_backup, a different text from the
        // listed-file failure above.
        assertTrue(waitUntil { messages(main) == listOf(main.getString(R.string.failed_to_import_backup)) })
        assertEquals(listOf(1, 1, 1, 1, 1, 1), counts())
    }

    @Test
    fun fileOpenedWithTheAppIsImported() {
        val file = File(app.cacheDir, "shared.autoreply")
        // A file holding only a rules list with one rule, id 7; the other five kinds are absent
        // from it.
        file.writeText("{\"rules\": [{\"id\": 7, \"ruleLabel\": \"Shared\", \"replyMessages\": [\"Hi there\"]}]}")
        // MainActivity starts with ACTION_VIEW on the file Uri, as when another app hands the file
        // to this one.
        buildMain(Intent(Intent.ACTION_VIEW, Uri.fromFile(file)))
        assertTrue(waitUntil { counts()[0] == 1 })
        assertEquals("Shared", runBlocking { repo.dao.loadRules().single().ruleLabel })
    }

    @Test
    fun firstStartImportsTheDefaultRulesOnce() {
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        prefs.edit().putBoolean("isPolicyAgree", true).commit()
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // The defaults are three rules and one tag, nothing else, and isFirstTime is then stored
        // false.
        assertTrue(waitUntil { counts() == listOf(3, 1, 0, 0, 0, 0) })
        assertFalse(prefs.getBoolean("isFirstTime", true))
        // The default tag is named as the tag editor names every tag, so its copied name works in a reply.
        assertEquals(listOf("#my_website"), runBlocking { repo.dao.loadAutoReplies().map { it.tagTitle } })

        // A second start finds isFirstTime false and imports nothing: still three rules, not six.
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        idle(5)
        assertEquals(3, counts()[0])
    }
}
