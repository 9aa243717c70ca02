package com.prilavex.autoreply.cloud

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import app.api.ServerAddresses
import app.autoreply.dao.AutoReplyRepository
import app.spreadsheet.ui.SpreadsheetViewHolder
import androidx.credentials.playservices.StandInAccount
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.sheets.v4.Sheets
import com.google.api.services.sheets.v4.model.Spreadsheet
import com.google.api.services.sheets.v4.model.SpreadsheetProperties
import com.google.api.services.sheets.v4.model.ValueRange
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ai.Chat
import com.prilavex.autoreply.data.local.db.AutoReplyDb
import com.prilavex.autoreply.ui.settings.SettingsFragment
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.SpreadSheetMessageModel
import com.prilavex.autoreply.notification.NotificationService
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.ui.spreadsheet.AddSpreadsheetFragment
import com.prilavex.autoreply.ui.spreadsheet.ManageSpreadsheetFragment
import com.prilavex.autoreply.ui.spreadsheet.ViewSpreadsheetFragment
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.GoogleDriveServer

/**
 * The Google account jobs from the settings screen (jobs 16 to 20), against the Drive and Sheets
 * stand-in: sign-in through the Credential Manager stand-in, linking and syncing a sheet, a
 * spreadsheet rule answering from its rows, and the Drive backup and restore.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleCloudTest : AppTest() {

    private val server = GoogleDriveServer()
    private lateinit var main: MainActivity

    @Before
    fun startServer() {
        org.robolectric.shadows.ShadowLog.stream = System.out
        server.start()
        prefs().edit().putString(ServerAddresses.DRIVE_KEY, server.url).putString(ServerAddresses.SHEETS_KEY, server.url)
            .putBoolean("isPolicyAgree", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationService::class.java).flattenToString())
    }

    @org.junit.After
    fun stopServer() = server.close()

    @Test
    fun signedInSheetIsLinkedSyncedShownAndAnswersMessages() {
        val sheetId = seedSheet("Prices", listOf(listOf("price", "10$"), listOf("opening hours", "9 to 5")))
        openSettings()
        click(SIGN_IN)
        waitFor("signed in") { prefs().getString("loginUserEmail", "") == StandInAccount.DEFAULT_EMAIL }
        assertEquals(View.VISIBLE, (current() as SettingsFragment).binding!!.layoutSignedIn.visibility)

        navigate(R.id.manageSpreadsheetFragment)
        click(2131362066)
        val add = waitForFragment<AddSpreadsheetFragment>()
        waitFor("the account's sheets listed") { add.adapter?.itemCount == 1 }
        val list = add.binding!!.psrList.getRecyclerView()!!
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()

        val rows = waitForRows(sheetId, 2)
        assertEquals(listOf("price" to "10$", "opening hours" to "9 to 5"), rows.map { it.receiveMessage to it.replyMessage })
        val linked = runBlocking { repository().dao.getSpreadSheets() }.single()
        assertEquals("Prices", linked.spreadsheetTitle)

        // The linked sheet's menu: view its rows.
        dismissDialogs()
        navigate(R.id.manageSpreadsheetFragment)
        val manage = waitForFragment<ManageSpreadsheetFragment>()
        waitFor("the linked sheet listed") { manage.listAdapter.itemCount == 1 }
        val manageList = manage.binding!!.psrList.getRecyclerView()!!
        val holder = manageList.findViewHolderForAdapterPosition(0) as SpreadsheetViewHolder
        holder.popupMenu.menu.performIdentifierAction(R.id.action_view_spreadsheet, 0)
        val view = waitForFragment<ViewSpreadsheetFragment>()
        waitFor("rows shown") { (view.listAdapter?.items?.size ?: 0) == 2 }
        assertEquals(listOf("price", "opening hours"),
            view.listAdapter!!.items.map { (it as SpreadSheetMessageModel).receiveMessage })

        // A spreadsheet rule answers from the sheet's column B.
        runBlocking {
            repository().dao.insertRule(MessageRuleModel().apply {
                spreadsheetEnabled = true; spreadsheetId = sheetId; replyOption = 2
            })
        }
        val chat = Chat(app)
        chat.post("Kim", "opening hours")
        assertEquals(listOf("9 to 5"), chat.awaitReplies(1))
    }

    @Test
    fun driveButtonsAskForSignInFirstThenBackUpAndRestoreTheRules() {
        runBlocking {
            repository().dao.insertRule(MessageRuleModel().apply { ruleLabel = "greeting"; receivedPattern = "hi"; replyMessages = arrayListOf("hello") })
            repository().dao.insertRule(MessageRuleModel().apply { ruleLabel = "prices"; receivedPattern = "price"; replyMessages = arrayListOf("10$") })
        }
        // No Google account on the device: both buttons ask for the sign-in, which fails, and
        // Drive is never reached.
        prefs().edit().putString(StandInAccount.EMAIL_KEY, "none").commit()
        openSettings()
        click(DRIVE_BACKUP)
        idle(2)
        click(DRIVE_RESTORE)
        confirmDialog()
        idle(2)
        assertEquals("", prefs().getString("loginUserEmail", ""))
        assertEquals(View.VISIBLE, (current() as SettingsFragment).binding!!.layoutSignedOut.visibility)
        assertTrue(server.requests.isEmpty())

        // With the account, the backup signs in first, then uploads.
        prefs().edit().remove(StandInAccount.EMAIL_KEY).commit()
        click(DRIVE_BACKUP)
        waitFor("backup uploaded") { server.files.values.any { it.name == "waautoreply" && it.content.isNotEmpty() } }
        assertEquals(StandInAccount.DEFAULT_EMAIL, prefs().getString("loginUserEmail", ""))
        val backup = server.files.values.single()
        assertEquals("text/plain", backup.mimeType)

        GlobalContext.get().get<AutoReplyDb>().openHelper.writableDatabase.execSQL("DELETE FROM replyrule")
        assertTrue(runBlocking { repository().dao.getAutoReplyRules() }.isEmpty())
        click(DRIVE_RESTORE)
        confirmDialog()
        waitFor("rules restored") { runBlocking { repository().dao.getAutoReplyRules() }.size == 2 }
        assertEquals(setOf("greeting", "prices"), runBlocking { repository().dao.getAutoReplyRules() }.map { it.ruleLabel }.toSet())
    }

    // ---- helpers ----

    private fun prefs() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    private fun repository() = GlobalContext.get().get<AutoReplyRepository>()

    /** A spreadsheet of the account with [rows] in Sheet1, made through the Sheets client. */
    private fun seedSheet(title: String, rows: List<List<String>>): String {
        val sheets = Sheets.Builder(NetHttpTransport(), GsonFactory(), GoogleCredential().setAccessToken("seed"))
            .setRootUrl(server.url).setApplicationName("test").build()
        val id = sheets.spreadsheets().create(Spreadsheet().setProperties(SpreadsheetProperties().setTitle(title))).execute().spreadsheetId
        sheets.spreadsheets().values().update(id, "Sheet1!A1:B" + rows.size, ValueRange().setValues(rows))
            .setValueInputOption("RAW").execute()
        server.requests.clear()
        return id
    }

    private fun openSettings() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(2)
        navigate(R.id.settingsFragment)
    }

    private fun navigate(id: Int) {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        host.navController.navigate(id)
        idle(1)
    }

    private fun current(): Fragment? {
        val host = main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        return host.childFragmentManager.primaryNavigationFragment
    }

    private inline fun <reified T : Fragment> waitForFragment(): T {
        waitFor(T::class.java.simpleName + " shown") { current() is T }
        return current() as T
    }

    private fun click(id: Int) {
        val view = current()!!.requireView().findViewById<View>(id)
        assertTrue("view $id not shown", view != null)
        view.performClick()
        idle(1)
    }

    private fun confirmDialog() {
        idle(1)
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
    }

    private fun dismissDialogs() {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.dismiss()
        idle(1)
    }

    private fun waitForRows(sheetId: String, count: Int): List<SpreadSheetMessageModel> {
        var rows: List<SpreadSheetMessageModel> = emptyList()
        waitFor("$count rows in spreadsheetmessage") {
            rows = runBlocking { repository().dao.getReplyByPhone(sheetId) }
            rows.size == count
        }
        return rows
    }

    private fun waitFor(what: String, check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for: $what; prefs " + prefs().all + "; pending " + (current() as? SettingsFragment)?.pendingAction + "; server got " +
                server.requests.map { it.method + " " + it.path })
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    companion object {
        const val DRIVE_BACKUP = 2131362072
        const val DRIVE_RESTORE = 2131362076
        const val SIGN_IN = 2131362081
    }
}
