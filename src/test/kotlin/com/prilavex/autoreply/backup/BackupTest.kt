package com.prilavex.autoreply.backup

import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.dao.AutoReplyRepository
import app.autoreply.jobs.BackupViewModel
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.R
import com.prilavex.autoreply.data.local.db.AutoReplyDb
import com.prilavex.autoreply.models.MenuConfigModel
import com.prilavex.autoreply.models.MenuReplyModel
import com.prilavex.autoreply.models.MessageRuleModel
import com.prilavex.autoreply.models.TagModel
import com.prilavex.autoreply.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import java.io.File

@RunWith(RobolectricTestRunner::class)
class BackupTest : AppTest() {

    private val repo get() = GlobalContext.get().get<AutoReplyRepository>()

    private fun counts() = runBlocking {
        listOf(repo.dao.loadRules().size, repo.dao.loadAutoReplies().size, repo.dao.loadMessages().size,
            if (repo.dao.loadMenu() != null) 1 else 0)
    }

    private fun seed() = runBlocking {
        repo.dao.insertRule(MessageRuleModel().apply { ruleLabel = "Greeting"; receivedPatterns = arrayListOf("hi"); replyMessages = arrayListOf("Hello") })
        repo.dao.saveTag(TagModel().apply { tagTitle = "site"; message = "https://example.org" })
        repo.dao.saveMenuConfig(MenuConfigModel())
        repo.dao.saveMenuReply(MenuReplyModel().apply { title = "Prices"; message = "1. Tea" })
    }

    @Test
    fun backupFromSettingsRestoresIntoEmptyDatabase() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        idle(2)
        seed()
        val nav = main.findNavController(R.id.nav_host_fragment)
        nav.navigate(R.id.settingsFragment)
        idle(2)
        main.findViewById<View>(R.id.btn_backup).performClick()
        idle(3)
        val files = File(BackupViewModel.getBackupDirectory()).listFiles()!!.filter { it.name.endsWith(".autoreply") }
        assertEquals(1, files.size)

        GlobalContext.get().get<AutoReplyDb>().clearAllTables()
        assertEquals(listOf(0, 0, 0, 0), counts())

        nav.navigate(R.id.backupFilesFragment)
        idle(2)
        val list = main.findViewById<com.prilavex.autoreply.widgets.AutoReplyConstraintLayout>(R.id.conversation_view).getRecyclerView()!!
        list.measure(0, 0); list.layout(0, 0, 1000, 2000)
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        idle()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle(3)
        assertEquals(listOf(1, 1, 1, 1), counts())
    }
}
