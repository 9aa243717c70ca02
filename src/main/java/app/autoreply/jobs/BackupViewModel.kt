/*
 * Backs up and restores the app's auto-reply data. Export gathers the rules, replies, messages,
 * the optional menu, active sheets and sheet messages from the DAO into one BackupDataModel,
 * serializes it to JSON, parses that into a Document, encodes it and returns Base64. Import reads
 * a file, decodes its bytes back to JSON and, inside viewModelScope, writes the parsed model
 * through the repository. Results reach the screens through importState and exportState, which
 * several aliases expose, and clearStates resets both.
 */
package app.autoreply.jobs

import android.content.Context
import android.content.res.AssetManager
import android.util.Base64
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.autoreply.dao.AutoReplyRepository
import state.ErrorState
import state.LoadingState
import state.SpreadsheetError
import app.cloud.DriveSyncService
import app.prefs.AppPreferences
import com.google.gson.GsonBuilder
import com.prilavex.autoreply.AppAutoReply
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.BackupDataModel
import app.core2.MultiHolder
import app.document.Document
import app.document.DocumentParsers
import app.options.ParserOptions
import app.reader.StringInput
import codec.BackupDecoder
import java.io.File
import java.io.FileInputStream
import kotlinx.coroutines.launch

class BackupViewModel(
    @JvmField val context: Context,
    val backupSource: AutoReplyRepository,
    val preferences: AppPreferences,
    val driveSync: DriveSyncService,
) : BaseViewModel() {
    /**
     * During a file import this holds a LoadingState, then a SpreadsheetError carrying the success
     * string, or an ErrorState on failure. It is null after clearStates.
     */
    val importState = MutableLiveData<Any?>()
    val exportState = MutableLiveData<Any?>()

    /** The splash screen's state; SplashActivity marks the first-run import done. */
    val uiState = androidx.lifecycle.MutableLiveData(state.SplashState(null))

    /** The screens name importState statusLiveData and exportState exportLiveData. */
    val statusLiveData: MutableLiveData<Any?> get() = importState
    val exportLiveData: MutableLiveData<Any?> get() = exportState

    /** The export state as the message poster (UpdateMessageAction) reads it. */
    @JvmField
    val exportResult: MutableLiveData<Any?> = exportState

    /** The Drive service the Drive backup and restore (AutoReplyLoader) work through. */
    val sheetService: DriveSyncService get() = driveSync

    /** The folder local backups are written to and listed from. */
    val backupDirectory: String get() = Companion.backupDirectory()

    /**
     * Both of these aliases reset importState and exportState through clearStates.
     */
    fun clearState() = clearStates()
    fun clearLiveData() = clearStates()

    suspend fun loadBackupModel(): BackupDataModel = buildBackupModel()

    suspend fun exportBackupJson(): String = exportBackup()

    fun clearStates() {
        exportState.value = null
        importState.value = null
    }

    /**
     * Each DAO result is appended to the fresh model's lists. The menu is added only when loadMenu
     * returns non-null, so menus holds zero or one entry.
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
            // ExposeExclusionStrategy(1) decides which fields are written here. The import side
            // builds its Gson with ExposeExclusionStrategy(2).
            val json = GsonBuilder().setExclusionStrategies(ExposeExclusionStrategy(1)).create().toJson(model)
            // The !! throws if no parser is registered for Document. That exception, like any
            // other in this block, ends in the catch and yields "".
            val encoded = DocumentParsers.parsers.get(Document::class.java)!!.parse(StringInput(json), ParserOptions(0)) as Document

            // Callers must treat an empty string as a failed export, because every Exception is
            // turned into "" instead of propagating.
            Base64.encodeToString(MultiHolder(kind = 7, skip = false).toBytes(encoded),
                Base64.DEFAULT
            )
        } catch (e: java.lang.Exception) {
            ""
        }
    }

    suspend fun importDefaultRules(jSon: AssetManager, path: String) {
        try {
            // The getBoolean default is true, so a missing isFirstTime key counts as a first run
            // and triggers the asset import.
            if (preferences.prefs.getBoolean("isFirstTime", true)) {
                // The bundled asset is copied to path with a 1024-byte buffer and then imported
                // from that copy, not directly from the asset.
                jSon.open("default_rule.autoreply").copyTo(File(path).outputStream(), 1024)
                importFromFile(path)
                importState.value = SpreadsheetError(R.string.default_rules_imported_successfully)
            } else {
                importState.value = SpreadsheetError(R.string.default_rules_imported_successfully)
            }
        } catch (e: Exception) {
            importState.value = ErrorState(R.string.default_rules_import_failed)
        }
    }

    fun importFromFile(filePath: String) {
        // LoadingState is posted before any checks, so observers see progress first and then the
        // result.
        importState.value = LoadingState(false, false)
        try {
            // An empty path, a missing file and a thrown exception all post the same
            // default_rules_import_failed message.
            if (filePath.isEmpty()) importState.value = ErrorState(R.string.default_rules_import_failed)
            else {
                val file: File = File(filePath)
                if (file.exists()) {
                    // readBytes loads the whole file into memory before it is decoded.
                    FileInputStream(file).run {
                        // BackupWriter stores BSON, so the bytes go through the decoder.
                        importBackupJson(BackupDecoder.decode(readBytes()).toString())
                    }
                } else importState.value = ErrorState(R.string.default_rules_import_failed)
            }
        } catch (e: Exception) {
            importState.value = ErrorState(R.string.default_rules_import_failed)
        }
    }

    fun importBackupJson(rawJson: String) {
        // The saves run in viewModelScope, so the caller returns before the data is written. The
        // final state is posted from inside this coroutine.
        viewModelScope.launch {
            try {
                // Malformed JSON makes fromJson throw, which ends in the
                // import_failed_invalid_format message.
                val model = GsonBuilder()
                    .setExclusionStrategies(ExposeExclusionStrategy(2))
                    .create()
                    .fromJson(rawJson, BackupDataModel::class.java)

                backupSource.saveRules(model.rules)
                backupSource.saveAutoReplies(model.autoReplies)
                backupSource.dao.saveMessages(model.messages)
                // Only the first menu is used, and nextMenuId is called before its config is
                // saved.
                if (model.menus.isNotEmpty()) {
                    val menu = model.menus.first()
                    backupSource.nextMenuId()
                    backupSource.dao.saveMenuConfig(menu)
                }
                if (model.activeSheets.isNotEmpty()) {
                    // A sheet is saved only if its spreadsheetId is not yet known, and its id is
                    // added after saving. With existing [A] and incoming [A, B, B], just the first
                    // B is saved.
                    val existing = backupSource.dao.loadActiveSheets().map { it.spreadsheetId }.toMutableList()
                    model.activeSheets.forEach {
                        if (!existing.contains(it.spreadsheetId)) {
                            backupSource.dao.saveActiveSheet(it)
                            existing.add(it.spreadsheetId)
                        }
                    }
                    // Stored messages for every incoming spreadsheet id are cleared and then
                    // replaced. This runs only when the backup contains active sheets.
                    val incomingMessages = model.spreadsheetMessages
                    backupSource.clearMessagesFor(incomingMessages.map { it.spreadsheetId }.distinct())
                    backupSource.dao.saveSpreadsheetMessages(incomingMessages)
                }
                // Success is posted only after every save has finished. An exception from any save
                // posts the invalid-format error instead.
                importState.value = SpreadsheetError(R.string.default_rules_imported_successfully)
            } catch (e: Exception) {
                importState.value = ErrorState(R.string.import_failed_invalid_format)
            }
        }
    }

    companion object {
        fun getBackupDirectory(): String = backupDirectory()

        @JvmStatic
        fun launchRestore(viewModel: BackupViewModel, messageRes: Int) = viewModel.launchRestore(messageRes)

        /**
         * The path is the app's external files directory plus "/AutoReply". An exception while
         * building it returns "".
         */
        fun backupDirectory(): String {
            return try {
                AppAutoReply.appContext?.getExternalFilesDir(null).toString() + "/AutoReply"
            } catch (e: Exception) {
                ""
            }
        }
    }


}

/**
 * restoreData runs in viewModelScope with false and this view model, and the companion's
 * launchRestore forwards here.
 */
fun BackupViewModel.launchRestore(isRuleRelated:Int) {
    viewModelScope.launch { backupSource.restoreData(false, this@launchRestore,isRuleRelated) }
}
