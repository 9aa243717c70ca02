/*
 * Implements one Function1 whose caseId picks one of 29 unrelated branches (0 to 27 plus else),
 * each casting target and p1 to the types that branch needs. A target or argument of another type
 * makes invoke throw ClassCastException. The branches update reply previews, set up RecyclerViews,
 * time the splash hand-off and react to spreadsheet-creation results. Others load startup modules
 * into a session, read spreadsheetmessage rows into models, build serialization descriptors and
 * fill a Gemini GenerationConfig from a rule. Side-effect branches return Unit; the rest return a
 * computed value such as a Boolean, a list, a string or the result of the call they forward to.
 */
package app.autoreply.callbacks

import app.banner.AdViewWrapper as AdviewModel

import app.reply.GeminiReply

import android.content.Context
import android.view.View
import android.widget.Toast

import androidx.lifecycle.MediatorLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import app.autoreply.rulestore.BindingDispatcher
import app.autoreply.rulestore.DaoHolder
import databinding.SubMenuHeaderBinding as SubMenuPreviewBinding

import com.google.ai.client.generativeai.type.GenerationConfig
import com.google.firebase.datastorage.JavaDataStorage
import com.prilavex.autoreply.AppAutoReply
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.SpreadSheetMessageModel
import com.prilavex.autoreply.ui.analytic.ChatMessageHistoryFragment
import com.prilavex.autoreply.ui.analytic.ExportChatMessageHistoryFragment
import com.prilavex.autoreply.ui.menureply.CreateMenuReplyFragment
import com.prilavex.autoreply.ui.menureply.CreateSubMenuReplyFragment
import com.prilavex.autoreply.ui.menureply.MenuReplyDetailFragment
import com.prilavex.autoreply.ui.splash.SplashActivity
import com.prilavex.autoreply.ui.spreadsheet.ManageSpreadsheetFragment
import com.prilavex.autoreply.ui.spreadsheet.ViewSpreadsheetFragment
import com.prilavex.autoreply.ui.spreadsheet.dialog.CreateSpreadsheetBottomSheetDialog
import com.prilavex.autoreply.utils.WrapContentLinearLayoutManager

import app.core2.Session

import database.SupportDatabase

import databinding.CreateMenuReplyBinding as MenuReplyBinding
import databinding.SpreadsheetDialogBinding
import databinding.SubMenuReplyBinding

import decoration.SpacingItemDecoration

import descriptors.ClassDescriptor
import descriptors.Descriptor
import descriptors.DescriptorBuilder
import descriptors.DescriptorKinds

import di.AppModules

import dialogs.DialogHelper as Dialogs

import errors.IllegalStateError

import files.FilePath
import files.FileSystemWrapper

import app.future.ProtoWriteUtils

import java.io.IOException
import java.util.concurrent.ConcurrentHashMap

import kotlin.reflect.KClass

import lambdas.ContextDeclarer

import app.logging.AbstractLogger
import app.logging.AndroidKoinLogger
import logging.LogLevel

import app.nativead.NativeAdContent as ReplyItem

import modules.DefinitionModule

import navigation.BackStackEntry

import navigator.EntryCallback
import navigator.EntryNavigator

import okhttp3.internal.cache.DiskLruCache
import okhttp3ext.d
import app.autoreply.dao.DataConverters as DateConverters

import serialinternal.GeneratedSerialDescriptor
import serialinternal.StringDescriptorHolder
import serialinternal.ThreePartSerializer

import serializers.BaseClassSerializer

import state.SpreadsheetSuccess as PendingState
import state.ReadState
import state.SpreadsheetError
import state.SpreadsheetResult
import state.SpreadsheetMessageError as SpreadsheetSuccess

import app.storage.Database as SqliteConnection

import startup.StartupScope

import state.SplashState

import storage.DatabaseHolder

import sync.SyncConfig
import sync.SyncWorker

import app.autoreply.ui.CursorQueryTask

import text.IndexedLookup

import util.Utilities

import work.Configuration
import app.room.WorkRepository

/** Runs one of several bundled callbacks, chosen by [caseId], on [target]. */
class CallbackDispatcher(
    val target: Any,
    val caseId: Int,
) : Function1<Any?, Any?> {

    /**
     * Binds the worker with caseId 18, the branch that calls finish(null) on it; config is not
     * kept by the object.
     */
    constructor(worker: SyncWorker, config: SyncConfig) : this(worker, 18)

    /**
     * p1 means something different in each branch, and the return type follows the branch: Unit
     * for setup work, a value for comparisons, lookups and queries.
     */
    override fun invoke(p1: Any?): Any? = when (caseId) {
        0 -> {
            target as CreateMenuReplyFragment
            // When binding is null the safe calls skip the assignment entirely. When only
            // messageInput is null the template prints the word null as the first line.
            val binding = target.binding as MenuReplyBinding?
            binding?.preview?.previewText?.text =
                "${binding?.messageInput?.let { android.support.v4.media.session.a_2.t(it) }}\n${p1 as String}"
            Unit
        }
        1 -> {
            // Same preview update as case 0, but for the sub-menu screen, whose preview comes from
            // the SubMenuPreviewBinding alias.
            target as CreateSubMenuReplyFragment
            val binding = target.binding as SubMenuReplyBinding?
            val preview: SubMenuPreviewBinding? = binding?.preview
            preview?.previewText?.text =
                "${binding?.messageInput?.let { android.support.v4.media.session.a_2.t(it) }}\n${p1 as String}"
            Unit
        }
        2 -> {
            target as MenuReplyDetailFragment
            // p1 is the list being set up. clipToPadding false lets rows scroll through the top
            // and bottom padding instead of being cut off at it.
            with(p1 as RecyclerView) {
                val padding: Int = resources.getDimension(R.dimen.recycler_view_vertical_spacing_small).toInt()
                setClipToPadding(false)
                setPadding(0, padding, 0, padding)
                addItemDecoration(SpacingItemDecoration(0))
                // Orientation 1 is vertical and the layout is not reversed, so item 0 sits at the
                // top.
                layoutManager = LinearLayoutManager(target.requireActivity(), 1, false)
                adapter = target.listAdapter
            }
            Unit
        }
        // Returns a new EntryCallback built from the navigator and back stack entry rather than
        // Unit.
        3 -> EntryCallback(0, target as EntryNavigator, p1 as BackStackEntry)
        4 -> {
            target as SplashActivity
            SplashActivity.counter
            val viewModel = target.viewModel
            val openNext = target.openNextRunnable
            // Continue at once when the state is ready, otherwise after a short delay.
            if ((viewModel.uiState.value as SplashState).data != null) {
                openNext.run()
            } else {
                // The same runnable is posted to the activity's handler; 3000L is milliseconds, so
                // a state without data waits three seconds before moving on.
                target.handler.postDelayed(openNext, 3000L)
            }
            Unit
        }
        5 -> {
            target as ManageSpreadsheetFragment
            with(p1 as RecyclerView) {
                val padding: Int = resources.getDimension(R.dimen.recycler_view_vertical_spacing_normal).toInt()
                setClipToPadding(false)
                setPadding(0, padding, 0, padding)
                val spacing: Int = resources.getDimension(R.dimen.recycler_view_vertical_spacing_normal).toInt()
                addItemDecoration(SpacingItemDecoration(spacing))
                // Fixed size tells RecyclerView that adapter changes never resize the view itself,
                // so it can skip a relayout of its parent.
                setHasFixedSize(true)
                // reverseLayout true together with stackFromEnd true fills the list from the
                // bottom with item 0 lowest. For items A, B and C, C is drawn at the top and A at
                // the bottom.
                layoutManager = LinearLayoutManager(target.requireActivity(), 1, true).apply {
                    stackFromEnd = true
                }
                adapter = target.listAdapter
            }
            Unit
        }
        6 -> {
            target as ViewSpreadsheetFragment
            with(p1 as RecyclerView) {
                val padding: Int = resources.getDimension(R.dimen.recycler_view_vertical_spacing_normal).toInt()
                setClipToPadding(false)
                setPadding(0, padding, 0, padding)
                val spacing: Int = resources.getDimension(R.dimen.recycler_view_vertical_spacing_larger).toInt()
                addItemDecoration(SpacingItemDecoration(spacing))
                setHasFixedSize(true)
                // The apply block overrides the constructor's reverse flag. The result is a plain
                // top-down list, unlike case 5.
                layoutManager = LinearLayoutManager(target.requireActivity(), 1, true).apply {
                    stackFromEnd = false
                    reverseLayout = false
                }
                adapter = target.listAdapter
            }
            Unit
        }
        7 -> {
            target as CreateSpreadsheetBottomSheetDialog
            // The state may be null, and null is handled as a no-op below.
            val state = p1 as SpreadsheetResult?
            try {
                (target.binding as SpreadsheetDialogBinding?)?.loadingView?.visibility = View.GONE
                (target.binding as SpreadsheetDialogBinding?)?.contentView?.visibility = View.VISIBLE
                when (state) {
                    is SpreadsheetError -> {
                        // Shows a dialog with the error title, message and got_it button, whose
                        // click handling goes to DialogClickListener(target, 4).
                        Dialogs.showDialog(
                            target.requireContext(),
                            R.string.create_spreadsheet_error_title,
                            R.string.create_spreadsheet_error_message,
                            false,
                            R.string.got_it,
                            DialogClickListener(target, 4),
                            null,
                            null,
                            true,
                            480
                        )
                    }
                    is SpreadsheetSuccess -> {
                        // SpreadsheetSuccess here is the import alias of
                        // state.SpreadsheetMessageError, and PendingState is the alias of
                        // state.SpreadsheetSuccess. The toast shows that type's message.
                        Toast.makeText(target.context, state.message, Toast.LENGTH_SHORT).show()
                    }
                    is ReadState, is PendingState, null -> {}
                    else -> throw IllegalStateError(10)
                }
            } catch (e: Exception) {
            }
            // Any exception inside the try, including IllegalStateError(10) for an unlisted state,
            // ends in the catch, and the branch still returns Unit.
            Unit
        }
        // Returns whatever the task's call produces.
        8 -> (target as CursorQueryTask).call()
        9 -> {
            (target as DatabaseHolder).database = p1 as SupportDatabase
            Unit
        }
        10 -> (target as WorkRepository).create(p1 as Configuration)
        11 -> (target as Function0<*>).invoke()
        // Returns a Boolean that is true only when both wrappers carry the same adviewObjectId.
        12 -> (p1 as AdviewModel).adviewObjectId == (target as AdviewModel).adviewObjectId
        // Same identity test for native ad items, compared by adViewId.
        13 -> (p1 as ReplyItem).adViewId == (target as ReplyItem).adViewId
        14 -> (target as IndexedLookup).lookup(p1 as Int)
        15 -> {
            target as AppAutoReply
            val startup = p1 as StartupScope
            AppAutoReply.instance
            val level = LogLevel.INFO
            val session: Session = startup.session
            // A fresh logger at INFO replaces the session's logger before anything is loaded, so
            // the messages below go through it.
            val logger: AbstractLogger = AndroidKoinLogger(1)
            logger.level = level
            session.logger = logger
            if (logger.isAt(level)) {
                val current = session.logger as AbstractLogger
                current.log(level, "[init] declare Android Context")
            }
            // The Android context declaration goes into its own new module. That module is loaded
            // alone with override allowed (true), before the app's main and extra modules.
            val declaration = ContextDeclarer(target, 3)
            val module = DefinitionModule()
            declaration.invoke(module)
            session.loadModules(ProtoWriteUtils.singletonList(module), true)
            // The app modules load after the context module, with the override flag the startup
            // scope supplies.
            val modules = listOf(AppModules.mainModule, AppModules.extraModule)
            val allowOverride = startup.allowOverride
            if ((session.logger as AbstractLogger).isAt(level)) {
                val nanoTime: Long = System.nanoTime()
                session.loadModules(modules, allowOverride)
                // Elapsed nanoseconds divided by 1E06 give milliseconds; for example 2,500,000 ns
                // gives 2.5 ms.
                val d: Double = (System.nanoTime() - nanoTime) / 1E06
                // The reported definition count is the size of the registry's first map after
                // loading.
                val size: Int = ((session.registry as DaoHolder).first as ConcurrentHashMap<*, *>).size
                (session.logger as AbstractLogger).write(level, "Started $size definitions in $d ms")
            } else {
                // Same load without timing when INFO logging is off.
                session.loadModules(modules, allowOverride)
            }
            Unit
        }
        // postValue may be called from any thread. LiveData hands the value to the main thread,
        // and if several posts arrive before it runs, only the last is delivered.
        16 -> {
            (target as MediatorLiveData<Any?>).postValue(p1)
            Unit
        }
        17 -> {
            target as BindingDispatcher
            val converters = target.converters as DateConverters
            val statement = (p1 as SqliteConnection).prepare("SELECT * FROM spreadsheetmessage")
            try {
                // Every column index is resolved before the first row, so a missing column throws
                // before anything is read.
                val rowIdIndex = Utilities.columnIndexOrThrow(statement, "rowId")
                val spreadsheetIdIndex = Utilities.columnIndexOrThrow(statement, "spreadsheetId")
                val receiveMessageIndex = Utilities.columnIndexOrThrow(statement, "receiveMessage")
                val replyMessageIndex = Utilities.columnIndexOrThrow(statement, "replyMessage")
                val idIndex = Utilities.columnIndexOrThrow(statement, "id")
                val createDateIndex = Utilities.columnIndexOrThrow(statement, "createDate")
                val updateDateIndex = Utilities.columnIndexOrThrow(statement, "updateDate")
                val list = ArrayList<SpreadSheetMessageModel>()
                // step returns false after the last row, so an empty table yields an empty list.
                while (statement.step()) {
                    val model = SpreadSheetMessageModel()
                    // A NULL text column becomes an empty text. Only id is read without a null
                    // check.
                    model.rowId = (if (statement.isNull(rowIdIndex)) null else statement.getText(rowIdIndex)) ?: ""
                    model.spreadsheetId =
                        (if (statement.isNull(spreadsheetIdIndex)) null else statement.getText(spreadsheetIdIndex)) ?: ""
                    model.receiveMessage =
                        (if (statement.isNull(receiveMessageIndex)) null else statement.getText(receiveMessageIndex)) ?: ""
                    model.replyMessage =
                        (if (statement.isNull(replyMessageIndex)) null else statement.getText(replyMessageIndex)) ?: ""
                    model.id = statement.getLong(idIndex)
                    // A NULL date column passes null to the converter, which decides the resulting
                    // date.
                    model.createDate = converters.toDate(
                        if (statement.isNull(createDateIndex)) null else statement.getText(createDateIndex)
                    )
                    model.updateDate = converters.toDate(
                        if (statement.isNull(updateDateIndex)) null else statement.getText(updateDateIndex)
                    )
                    list.add(model)
                }
                // The list is the value invoke returns for this branch; the finally block closes
                // the statement whether reading succeeds or throws.
                list
            } finally {
                statement.close()
            }
        }
        // Ends the worker with a null argument; this is the branch the secondary constructor
        // selects.
        18 -> {
            (target as SyncWorker).finish(null)
            Unit
        }
        // The storage's migrations: its old SharedPreferences file of the same name.
        19 -> listOf(androidx.datastore.preferences.SharedPreferencesMigration(p1 as Context, (target as JavaDataStorage).name))
        // Builds a two-element descriptor in fixed order: index 0 is "type" as a string and index
        // 1 is "value".
        20 -> {
            target as BaseClassSerializer
            val builder = p1 as DescriptorBuilder
            DescriptorBuilder.element(builder, "type", StringDescriptorHolder.descriptor)
            DescriptorBuilder.element(
                builder,
                "value",
                Utilities.buildDescriptor(
                    "kotlinx.serialization.Polymorphic<" + target.baseClass.simpleName + ">",
                    DescriptorKinds.nestedKind,
                    arrayOf<Descriptor>()
                )
            )
            Unit
        }
        21 -> {
            target as ClassDescriptor
            // Formats one element as name, colon, serial name; for an element "id" whose
            // descriptor is named kotlin.Int the result is "id: kotlin.Int". An index outside the
            // element range throws.
            val index = p1 as Int
            "${target.elementNames[index]}: ${target.elementDescriptors[index].serialName()}"
        }
        22 -> {
            // Same formatting as case 21, but the element descriptor comes from
            // elementDescriptor(index) rather than the array.
            target as GeneratedSerialDescriptor
            val index = p1 as Int
            "${target.elementNames[index]}: ${target.elementDescriptor(index).serialName()}"
        }
        23 -> {
            // Adds three elements in order, so first, second and third get indices 0, 1 and 2.
            target as ThreePartSerializer
            val builder = p1 as DescriptorBuilder
            DescriptorBuilder.element(builder, "first", target.first.descriptor)
            DescriptorBuilder.element(builder, "second", target.second.descriptor)
            DescriptorBuilder.element(builder, "third", target.third.descriptor)
            Unit
        }
        24 -> {
            target as GeminiReply
            val builder = p1 as GenerationConfig.Builder
            val rule = target.rule
            // Each rule field is stored as text and parsed leniently: "0.7" becomes 0.7f, while ""
            // or "abc" becomes null, which sets that builder field to null.
            builder.temperature = rule.geminiTemperature.toFloatOrNull()
            builder.topK = rule.geminiTopK.toIntOrNull()
            builder.topP = rule.geminiTopP.toFloatOrNull()
            builder.maxOutputTokens = rule.geminiMaxTokens.toIntOrNull()
            Unit
        }
        // The path result is reported under the fixed label "listRecursively".
        25 -> (target as FileSystemWrapper).onPathResult(p1 as FilePath, "listRecursively")
        26 -> DiskLruCache.d(target as DiskLruCache, p1 as IOException)
        27 -> {
            target as ChatMessageHistoryFragment
            with(p1 as RecyclerView) {
                val padding: Int = resources.getDimension(R.dimen.recycler_view_vertical_spacing_normal).toInt()
                setClipToPadding(false)
                setPadding(0, padding, 0, padding)
                val spacing: Int = resources.getDimension(R.dimen.recycler_view_vertical_spacing_normal).toInt()
                addItemDecoration(SpacingItemDecoration(spacing))
                setHasFixedSize(true)
                // The same manager instance is stored on the fragment and set on the list, so the
                // fragment works with the manager the list uses.
                val manager = WrapContentLinearLayoutManager(target.requireActivity(), 1, false)
                target.chatLayoutManager = manager
                layoutManager = manager
                adapter = target.listAdapter
            }
            Unit
        }
        else -> {
            target as ExportChatMessageHistoryFragment
            with(p1 as RecyclerView) {
                val padding: Int = resources.getDimension(R.dimen.recycler_view_vertical_spacing_normal).toInt()
                setClipToPadding(false)
                setPadding(0, padding, 0, padding)
                val spacing: Int = resources.getDimension(R.dimen.recycler_view_vertical_spacing_normal).toInt()
                addItemDecoration(SpacingItemDecoration(spacing))
                setHasFixedSize(true)
                val manager = WrapContentLinearLayoutManager(target.requireActivity(), 1, false)
                target.chatLayoutManager = manager
                layoutManager = manager
                adapter = target.listAdapter
            }
            Unit
        }
    }
}
