/*
 * Tests the Google account features of the settings screen under Robolectric against a local Drive
 * and Sheets server whose URL is written into the preferences before each test. Data is seeded
 * either through a Sheets API client pointed at that server or straight through the repository and
 * database, and the UI is then driven by view ids and menu items. The activity built by
 * openSettings or a test is kept in main and controller, which navigate, current, click and the
 * waits all read, so a test must build it before calling them. waitFor polls with the main looper
 * idled between checks and fails after 20 seconds with the preferences, the settings screen's
 * pending action and the server's requests in its message.
 */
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
import com.google.android.gms.common.SignInButton
import com.google.api.client.googleapis.auth.oauth2.GoogleCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.sheets.v4.Sheets
import com.google.api.services.sheets.v4.model.Spreadsheet
import com.google.api.services.sheets.v4.model.SpreadsheetProperties
import com.google.api.services.sheets.v4.model.ValueRange
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.R
import com.prilavex.autoreply.rules.shownTexts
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
import androidx.work.ListenableWorker
import androidx.work.WorkInfo
import androidx.work.WorkManager
import androidx.work.DefaultWorkerFactory
import androidx.work.WorkerParameters
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor
import androidx.work.workDataOf
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import com.prilavex.autoreply.ui.spreadsheet.dialog.CreateSpreadsheetBottomSheetDialog
import com.prilavex.autoreply.workmanager.PeriodicSpreadsheetBackgroundWorker
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import model.SpreadsheetInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import standin.GoogleDriveServer

/**
 * The Google account jobs from the settings screen, against the Drive and Sheets
 * stand-in: sign-in through the Credential Manager stand-in, linking and syncing a sheet, a
 * spreadsheet rule answering from its rows, and the Drive backup and restore.
 */
@RunWith(RobolectricTestRunner::class)
class GoogleCloudTest : AppTest() {

    /**
     * JUnit makes a new instance for every test, so each test gets its own server, started in
     * startServer and closed in stopServer.
     */
    private val server = GoogleDriveServer()
    private lateinit var main: MainActivity
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun startServer() {
        server.start()
        // Drive and Sheets both point at the same server; commit writes synchronously, so the
        // values are in place before the activity is built.
        prefs().edit().putString(ServerAddresses.DRIVE_KEY, server.url).putString(ServerAddresses.SHEETS_KEY, server.url)
            .putBoolean("isPolicyAgree", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        // The notification listener setting holds the flattened component name of
        // NotificationService.
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationService::class.java).flattenToString())
    }

    @org.junit.After
    fun stopServer() = server.close()

    @Test
    fun signedInSheetIsCreatedLinkedSyncedShownAnswersAndUnlinked() {
        // Two rows, A1:B2, each a received text in column A and its reply in column B.
        val sheetId = seedSheet("Prices", listOf(listOf("price", "10$"), listOf("opening hours", "9 to 5")))
        openSettings()
        click(SIGN_IN)
        // Sign-in counts as done once the stored email equals the account helper's default email.
        waitFor("signed in") { prefs().getString("loginUserEmail", "") == StandInAccount.DEFAULT_EMAIL }
        assertEquals(View.VISIBLE, (current() as SettingsFragment).binding!!.layoutSignedIn.visibility)

        // The account's sheets; a new one made from the list's button is listed too.
        navigate(R.id.manageSpreadsheetFragment)
        click(R.id.btn_add_spreadsheet)
        val add = waitForFragment<AddSpreadsheetFragment>()
        // Only the seeded sheet exists yet.
        waitFor("the account's sheets listed") { add.adapter?.itemCount == 1 }
        // Each list's loading spinner goes once its items came.
        assertFalse(spinning(add.binding!!.psrList))
        // A pull on the list lists the sheets again, and its spinner stops when they came.
        val swipe = add.binding!!.psrList.getSwipeRefreshLayout()!!
        // SwipeRefreshLayout keeps its listener in the private field mListener with no getter, so
        // it is read by reflection to fire a refresh as a pull would.
        val pull = androidx.swiperefreshlayout.widget.SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        // Set as a pull would set it, so the later assertFalse shows that the screen itself
        // stopped the spinner.
        swipe.isRefreshing = true
        // Cleared so the wait sees only the requests this refresh made.
        server.requests.clear()
        (pull.get(swipe) as androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener).onRefresh()
        waitFor("the sheets listed again") { server.requests.isNotEmpty() && add.adapter?.itemCount == 1 }
        idle(2)
        assertFalse(swipe.isRefreshing)
        click(R.id.fab_add)
        // The create dialog is shown in the add screen's child fragment manager.
        val create = waitFor("create dialog") { add.childFragmentManager.fragments.firstOrNull() as? CreateSpreadsheetBottomSheetDialog }
        create.binding!!.nameInput.setText("Orders")
        create.binding!!.createButton.performClick()
        // The seeded sheet plus the new one.
        waitFor("the new sheet listed") { add.adapter?.itemCount == 2 }
        assertEquals(setOf("Prices", "Orders"), server.spreadsheets.values.map { it.title }.toSet())

        // Choosing a sheet links it and reads its rows.
        val list = add.binding!!.psrList.getRecyclerView()!!
        // View holders exist only once the list is laid out.
        layOut(list)
        (0 until 2).map { list.findViewHolderForAdapterPosition(it)!!.itemView }
            .single { (it.tag as SpreadsheetInfo).title.title == "Prices" }.performClick()
        // The two seeded rows, polled from the dao until both are stored.
        val rows = waitForRows(sheetId, 2)
        assertEquals(listOf("price" to "10$", "opening hours" to "9 to 5"), rows.map { it.receiveMessage to it.replyMessage })
        // Exactly one sheet is linked.
        assertEquals("Prices", runBlocking { repository().dao.getSpreadSheets() }.single().spreadsheetTitle)

        // The linked sheet's menu: view its rows.
        dismissDialogs()
        navigate(R.id.manageSpreadsheetFragment)
        val manage = waitForFragment<ManageSpreadsheetFragment>()
        waitFor("the linked sheet listed") { manage.listAdapter.itemCount == 1 }
        assertFalse(spinning(manage.binding!!.psrList))
        // With a sheet linked, no text on the screen says none is.
        assertFalse(shownTexts(manage.requireView()).contains(app.getString(R.string.no_spreadsheet_linked_title)))
        // Opens the linked sheet's rows through its popup menu.
        menu(manage, R.id.action_view_spreadsheet)
        val view = waitForFragment<ViewSpreadsheetFragment>()
        waitFor("rows shown") { (view.listAdapter?.items?.size ?: 0) == 2 }
        assertEquals(listOf("price", "opening hours"),
            view.listAdapter!!.items.map { (it as SpreadSheetMessageModel).receiveMessage })
        assertFalse(spinning((view.binding as databinding.ViewSpreadsheetBinding).psrList))
        // The header counts the sheet's rules.
        assertEquals("Rules: 2", (view.binding as databinding.ViewSpreadsheetBinding).countText.text.toString())
        // Turned or restored, the screen shows the same sheet's rows again.
        main = controller.recreate().get()
        idle(2)
        waitFor("rows shown again") { ((current() as? ViewSpreadsheetFragment)?.listAdapter?.items?.size ?: 0) == 2 }

        // A spreadsheet rule answers from the sheet's column B.
        runBlocking {
            // The rule is tied to the linked sheet by its id.
            repository().dao.insertRule(MessageRuleModel().apply {
                spreadsheetEnabled = true; spreadsheetId = sheetId; replyOption = 2
            })
        }
        val chat = Chat(app)
        chat.post("Kim", "opening hours")
        // The row whose column A matches the posted text gives the reply from column B.
        assertEquals(listOf("9 to 5"), chat.awaitReplies(1))

        // A sheet gone from Drive is reported as not found, not as a network error.
        server.spreadsheets.remove(sheetId)
        navigate(R.id.manageSpreadsheetFragment)
        val manageGone = waitForFragment<ManageSpreadsheetFragment>()
        waitFor("the linked sheet listed") { manageGone.listAdapter.itemCount == 1 }
        // The sync is run on a sheet the server no longer has.
        menu(manageGone, R.id.action_sync_spreadsheet)
        // Searched in the whole window, not only in the fragment's view.
        waitFor("not found shown") { shownTexts(main.window.decorView).contains("File not found") }

        // Removing the link drops the sheet, its rows and its rules.
        navigate(R.id.manageSpreadsheetFragment)
        val manageAgain = waitForFragment<ManageSpreadsheetFragment>()
        waitFor("the linked sheet listed") { manageAgain.listAdapter.itemCount == 1 }
        menu(manageAgain, R.id.action_remove_spreadsheet)
        // Removal asks for confirmation first.
        confirmDialog()
        // The sheet goes first, then its rows, then its rules.
        waitFor("sheet unlinked") { runBlocking { repository().dao.getAutoReplyRules() }.isEmpty() }
        assertTrue(runBlocking { repository().dao.getSpreadSheets() }.isEmpty())
        // The sheet's rows are read by its id, as in waitForRows.
        assertTrue(runBlocking { repository().dao.getReplyByPhone(sheetId) }.isEmpty())
    }

    @Test
    fun autoSyncSchedulesTheWorkerThatReadsLinkedSheetsAgain() {
        val sheetId = seedSheet("Menu", listOf(listOf("tea", "2$")))
        // The signed-in state is written straight into the preferences, without the sign-in flow.
        prefs().edit().putString("loginUserEmail", StandInAccount.DEFAULT_EMAIL)
            .putString("loginUserToken", StandInAccount.idToken(StandInAccount.DEFAULT_EMAIL)).commit()
        // The sheet is linked directly in the database.
        runBlocking { repository().dao.updateSheet(ActiveSpreadSheetModel().apply { spreadsheetId = sheetId; spreadsheetTitle = "Menu" }) }
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(2)
        navigate(R.id.manageSpreadsheetFragment)
        val manage = waitForFragment<ManageSpreadsheetFragment>()
        waitFor("the linked sheet listed") { manage.listAdapter.itemCount == 1 }
        manage.binding!!.checkboxAutoSyncGsheet.performClick()
        idle(1)
        // single asserts that exactly one work runs under that unique name.
        val work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("SyncSpreadsheetWork").get().single()
        assertEquals(WorkInfo.State.ENQUEUED, work.state)
        // 360 minutes, six hours, is 21,600,000 ms.
        assertEquals(360 * 60_000L, work.periodicityInfo!!.repeatIntervalMillis)

        // A row added on the sheet reaches spreadsheetmessage when the worker runs.
        sheetsClient().spreadsheets().values().update(sheetId, "Sheet1!A2:B2", ValueRange().setValues(listOf(listOf("coffee", "3$"))))
            .setValueInputOption("RAW").execute()
        // The worker is built by hand and run with runBlocking instead of through WorkManager's
        // scheduler; its progress and foreground updaters throw, so the run fails if the worker
        // uses either.
        val executor = Executors.newSingleThreadExecutor()
        val params = WorkerParameters(work.id, workDataOf("work_tag_param" to "SyncSpreadsheetWork"), work.tags,
            WorkerParameters.RuntimeExtras(), 0, 0, executor, Dispatchers.Default, WorkManagerTaskExecutor(executor),
            DefaultWorkerFactory, { _, _, _ -> throw UnsupportedOperationException() },
            { _, _, _ -> throw UnsupportedOperationException() })
        val result = runBlocking { PeriodicSpreadsheetBackgroundWorker(app, params).doWork() }
        assertEquals(ListenableWorker.Result.success(), result)
        // The first row is kept and the row written to A2 is added after it.
        assertEquals(listOf("tea", "coffee"), runBlocking { repository().dao.getReplyByPhone(sheetId) }.map { it.receiveMessage })
    }

    @Test
    fun driveButtonsAskForSignInFirstThenBackUpAndRestoreTheRules() {
        runBlocking {
            // Two rules to back up and restore.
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
        // No email was stored, so no sign-in happened.
        assertEquals("", prefs().getString("loginUserEmail", ""))
        assertEquals(View.VISIBLE, (current() as SettingsFragment).binding!!.layoutSignedOut.visibility)
        // The server saw no request at all.
        assertTrue(server.requests.isEmpty())

        // With the account, the backup signs in first, then uploads.
        prefs().edit().remove(StandInAccount.EMAIL_KEY).commit()
        click(DRIVE_BACKUP)
        // A file named waautoreply with content shows the upload finished.
        waitFor("backup uploaded") { server.files.values.any { it.name == "waautoreply" && it.content.isNotEmpty() } }
        assertEquals(StandInAccount.DEFAULT_EMAIL, prefs().getString("loginUserEmail", ""))
        // Exactly one file is on the server.
        val backup = server.files.values.single()
        assertEquals("text/plain", backup.mimeType)

        // The rules table is emptied with SQL, bypassing the dao, so only the restore can bring
        // the rules back.
        GlobalContext.get().get<AutoReplyDb>().openHelper.writableDatabase.execSQL("DELETE FROM replyrule")
        assertTrue(runBlocking { repository().dao.getAutoReplyRules() }.isEmpty())
        click(DRIVE_RESTORE)
        confirmDialog()
        waitFor("rules restored") { runBlocking { repository().dao.getAutoReplyRules() }.size == 2 }
        assertEquals(setOf("greeting", "prices"), runBlocking { repository().dao.getAutoReplyRules() }.map { it.ruleLabel }.toSet())

        // A Drive backup whose token request fails (the account gone from the device) is not run later, by
        // reopening the settings or by the sign-out.
        prefs().edit().putString(StandInAccount.EMAIL_KEY, "none").commit()
        click(DRIVE_BACKUP)
        idle(2)
        // Dialogs shown so far; a later backup run would add its own dialog.
        val dialogs = ShadowDialog.getShownDialogs().size
        navigate(R.id.helpFragment)
        // Going back rebuilds the settings screen, which must not run the failed backup again.
        main.onBackPressedDispatcher.onBackPressed()
        idle(2)
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
        click(SIGN_OUT)
        waitFor("signed out") { (current() as SettingsFragment).binding!!.layoutSignedOut.visibility == View.VISIBLE }
        assertEquals("", prefs().getString("loginUserEmail", ""))
        idle(2)
        // No backup's "Please wait" dialog.
        assertEquals(dialogs, ShadowDialog.getShownDialogs().size)
    }

    // ---- helpers ----

    private fun spinning(list: android.view.ViewGroup) = (0 until list.childCount).any { list.getChildAt(it) is android.widget.ProgressBar && list.getChildAt(it).isShown }

    /**
     * The preferences file is named after the package and is private to the app.
     */
    private fun prefs() = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)

    private fun repository() = GlobalContext.get().get<AutoReplyRepository>()

    /** A spreadsheet of the account with [rows] in Sheet1, made through the Sheets client. */
    private fun seedSheet(title: String, rows: List<List<String>>): String {
        val sheets = sheetsClient()
        // The new sheet's id is returned by the create call.
        val id = sheets.spreadsheets().create(Spreadsheet().setProperties(SpreadsheetProperties().setTitle(title))).execute().spreadsheetId
        // With two rows the range is "Sheet1!A1:B2"; RAW stores values as entered without parsing
        // them, so "10$" stays text.
        sheets.spreadsheets().values().update(id, "Sheet1!A1:B" + rows.size, ValueRange().setValues(rows))
            .setValueInputOption("RAW").execute()
        // Cleared so a test sees only the requests its own steps make.
        server.requests.clear()
        return id
    }

    /**
     * The client's root URL points at the local server.
     */
    private fun sheetsClient() = Sheets.Builder(NetHttpTransport(), GsonFactory(), GoogleCredential().setAccessToken("seed"))
        .setRootUrl(server.url).setApplicationName("test").build()

    /** Chooses [item] in the menu of the first linked sheet of the manage screen. */
    private fun menu(manage: ManageSpreadsheetFragment, item: Int) {
        val list = manage.binding!!.psrList.getRecyclerView()!!
        layOut(list)
        // Position 0 is the first linked sheet; performIdentifierAction runs the menu item without
        // showing the popup.
        val holder = list.findViewHolderForAdapterPosition(0) as SpreadsheetViewHolder
        holder.popupMenu.menu.performIdentifierAction(item, 0)
        idle(1)
    }

    /** Lays a list out at screen size, as the next frame would. */
    private fun layOut(list: View) {
        // Exact specs give the list the full 1080 by 1920 size.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
    }

    private fun openSettings() {
        // setup takes the activity through create, start, resume and visible; controller is kept
        // for recreate.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        main = controller.get()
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
        // findViewById returns null for an id the current screen lacks, and the assertion names
        // that id.
        assertTrue("view $id not shown", view != null)
        // Google's sign-in button passes on the clicks of the button inside it.
        if (view is SignInButton) view.getChildAt(0).performClick() else view.performClick()
        idle(1)
    }

    private fun confirmDialog() {
        idle(1)
        // The latest dialog must be an AlertDialog, or the cast throws.
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(1)
    }

    /**
     * Only a dialog still showing is dismissed.
     */
    private fun dismissDialogs() {
        (ShadowDialog.getLatestDialog() as? AlertDialog)?.takeIf { it.isShowing }?.dismiss()
        idle(1)
    }

    /**
     * rows is set inside the check, so the returned list is the one that met the count.
     */
    private fun waitForRows(sheetId: String, count: Int): List<SpreadSheetMessageModel> {
        var rows: List<SpreadSheetMessageModel> = emptyList()
        waitFor("$count rows in spreadsheetmessage") {
            rows = runBlocking { repository().dao.getReplyByPhone(sheetId) }
            rows.size == count
        }
        return rows
    }

    /**
     * Returns the first value that is neither null nor false: Boolean checks give true, other
     * checks give the object found, such as the create dialog.
     */
    private fun <T : Any> waitFor(what: String, check: () -> T?): T {
        val end = System.currentTimeMillis() + 20_000
        while (true) {
            val value = check()
            // Comparing with false lets one helper accept both Boolean checks and checks that
            // return an object.
            if (value != null && value != false) return value
            if (System.currentTimeMillis() > end) fail("timed out waiting for: $what; prefs " + prefs().all + "; pending " + (current() as? SettingsFragment)?.pendingAction + "; server got " +
                server.requests.map { it.method + " " + it.path })
            shadowOf(android.os.Looper.getMainLooper()).idle()
            Thread.sleep(50)
        }
    }

    /**
     * View ids of the settings screen's buttons.
     */
    companion object {
        const val DRIVE_BACKUP = R.id.btn_drive_backup
        const val DRIVE_RESTORE = R.id.btn_drive_restore
        const val SIGN_IN = R.id.btn_google_sign_in
        const val SIGN_OUT = R.id.btn_sign_out
    }
}
