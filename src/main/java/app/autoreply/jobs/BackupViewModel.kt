package app.autoreply.jobs

import android.content.Context
import android.content.res.AssetManager
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.autoreply.data.AutoReplyRepository
import app.autoreply.state.ErrorState
import app.autoreply.state.LoadingState
import app.autoreply.state.SpreadsheetError
import app.cloud.DriveSyncService
import app.prefs.AppPreferences
import com.google.gson.GsonBuilder
import com.prilavex.autoreply.AppAutoReply
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.BackupDataModel
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.launch

class BackupViewModel(
    val context: Context,
    val backupSource: AutoReplyRepository,
    val preferences: AppPreferences,
    val driveSync: DriveSyncService,
) : BaseViewModel() {
    /**
     * Holds a LoadingState, ErrorState or SpreadsheetError, or null once clearStates has run.
     */
    val importState = MutableLiveData<Any?>()
    val exportState = MutableLiveData<Any?>()

    /**
     * Clearing both lets an observer that subscribes again skip a result it has already shown.
     */
    fun clearStates() {
        exportState.value = null
        importState.value = null
    }

    /**
     * loadMenu may return null, so menus ends up with zero or one entry.
     */
    suspend fun buildBackupModel(): BackupDataModel {
        return BackupDataModel().apply {
            rules.addAll(backupSource.dao.loadRules())
            autoReplies.addAll(backupSource.dao.loadAutoReplies())
            messages.addAll(backupSource.dao.loadMessages())
            backupSource.dao.loadMenu()?.let {
                menus.add(it)
            }
            activeSheets.addAll(backupSource.dao.loadActiveSheets())
            spreadsheetMessages.addAll(backupSource.dao.loadSpreadsheetMessages())
        }
    }

    // Serializes the whole backup to JSON, encodes it and returns it as Base64 ("" on failure).
    suspend fun exportBackup(): String {
        return  try {
            val model = buildBackupModel()
            // The import side parses with ExposeExclusionStrategy(2) instead of 1.
            val json = GsonBuilder().setExclusionStrategies(ExposeExclusionStrategy(1)).create().toJson(model)
            val encoded = F2.k_2.e.get(F2.c_2::class.java).a(Z6.g_2(json), U6.h_2(0)) as F2.c_2

            // Any exception, including one from buildBackupModel, returns "", so callers must
            // treat an empty string as failure.
            Base64.encodeToString(w1.k_2(7, false).i(encoded),
                Base64.DEFAULT
            )
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    /**
     * A missing isFirstTime flag counts as a first run. Later runs report success without changing
     * any data.
     */
    suspend fun importDefaultRules(jSon: AssetManager, path: String) {
        try {
            if (preferences.prefs.getBoolean("isFirstTime", true)) {
                jSon.open("default_rule.autoreply").copyTo(File(path).outputStream(), 1024)
                // The saving runs in a launched coroutine, so it posts its own final state after
                // the one set on the next line.
                importFromFile(path)
                importState.value = SpreadsheetError(R.string.default_rules_imported_successfully)
            } else {
                importState.value = SpreadsheetError(R.string.default_rules_imported_successfully)
            }
        } catch (e: Exception) {
            importState.value = ErrorState(R.string.default_rules_import_failed)
        }
    }

    /**
     * The file is read on the calling thread. Only parsing and saving are asynchronous.
     */
    fun importFromFile(filePath: String) {
        importState.value = LoadingState(false, false)
        try {
            if (filePath.isEmpty()) importState.value = ErrorState(R.string.default_rules_import_failed)
            else {
                val file: File = File(filePath)
                if (file.exists()) {
                    FileInputStream(file).run {
                        importBackupJson(reader().readText().trim())
                    }
                } else importState.value = ErrorState(R.string.default_rules_import_failed)
            }
        } catch (e: Exception) {
            importState.value = ErrorState(R.string.default_rules_import_failed)
        }
    }

    /**
     * Steps run in order, and those already done are not undone here if a later one throws.
     */
    fun importBackupJson(rawJson: String) {
        viewModelScope.launch {
            try {
                val model = GsonBuilder()
                    .setExclusionStrategies(ExposeExclusionStrategy(2))
                    .create()
                    .fromJson(rawJson, BackupDataModel::class.java)

                backupSource.saveRules(model.rules)
                backupSource.saveAutoReplies(model.autoReplies)
                backupSource.dao.saveMessages(model.messages)
                if (model.menus.isNotEmpty()) {
                    val menu = model.menus.first()
                    backupSource.nextMenuId()
                    backupSource.dao.saveMenuConfig(menu)
                }
                if (model.activeSheets.isNotEmpty()) {
                    // Skips ids already stored or seen earlier in this loop. Existing [A] with
                    // incoming [A, B, B] saves only B.
                    val existing = backupSource.dao.loadActiveSheets().map { it.spreadsheetId }.toMutableList()
                    model.activeSheets.forEach {
                        if (!existing.contains(it.spreadsheetId)) {
                            backupSource.dao.saveActiveSheet(it)
                            existing.add(it.spreadsheetId)
                        }
                    }
                    val incomingMessages = model.spreadsheetMessages
                    // Clearing each incoming sheet's messages first makes a re-import replace them
                    // rather than duplicate them. Without any activeSheets, spreadsheetMessages
                    // are ignored.
                    backupSource.clearMessagesFor(incomingMessages.map { it.spreadsheetId }.distinct())
                    backupSource.dao.saveSpreadsheetMessages(incomingMessages)
                }
                importState.value = SpreadsheetError(R.string.default_rules_imported_successfully)
            } catch (e: Exception) {
                importState.value = ErrorState(R.string.import_failed_invalid_format)
            }
        }
    }

    companion object {
        fun backupDirectory(): String {
            return try {
                // A null context or directory becomes the text "null", giving "null/AutoReply".
                AppAutoReply.appContext?.getExternalFilesDir(null).toString() + "/AutoReply"
            } catch (e: Exception) {
                ""
            }
        }
    }


}

fun BackupViewModel.launchRestore(isRuleRelated:Int) {
    viewModelScope.launch { backupSource.restoreData(false, this@launchRestore,isRuleRelated) }
}
