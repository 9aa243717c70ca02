/*
 * Declares the application's Koin definitions. Nearly every entry hands construction to
 * DefinitionFactory through kind, which turns a number into a definition lambda. The type given in
 * each single or viewModel line decides what the built object is registered as. mainModule also
 * pulls in two prebuilt modules and builds three plain singletons directly, while extraModule
 * holds only view models.
 */
package di

import analytics.AnalyticsLogger
import android.content.SharedPreferences
import app.autoreply.dao.AutoReplyRepository
import app.autoreply.dao.DataConverters
import app.autoreply.jobs.BackupViewModel
import app.autoreply.jobs.ChatSearchViewModel
import app.autoreply.jobs.HomeViewModel
import app.autoreply.jobs.ImportViewModel
import app.autoreply.jobs.MediaSummaryViewModel
import app.autoreply.jobs.MediaViewModel
import app.autoreply.jobs.MenuReplyViewModel
import app.autoreply.jobs.ProgressViewModel
import app.autoreply.jobs.RestoreViewModel
import app.autoreply.jobs.SearchViewModel
import app.autoreply.jobs.SettingsViewModel
import app.autoreply.jobs.StatusViewModel
import app.autoreply.jobs.TagViewModel
import app.prefs.AppPreferences
import app.setup.AppDefinitions
import app.setup.AutoReplyDefinitions
import billing.BillingRepository
import com.prilavex.autoreply.data.local.db.AutoReplyDb
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module

/**
 * The two modules the application start loads (CallbackDispatcher kind 15).
 * mainModule: the singletons, i.e. the services of app.setup.DependencyDefinitions and the
 * compiled definitions of DefinitionFactory (preferences, billing, the Room database, the
 * repository over its DAOs, analytics) plus the type converters.
 * extraModule: the view models the screens resolve; kinds 16 to 28 of DefinitionFactory are the
 * view models it builds. Add one line per new definition.
 */
object AppModules {

    /** A DefinitionFactory kind as a Koin definition (receiver = the scope, arg = the parameters). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> kind(kind: Int): Scope.(ParametersHolder) -> T =
        { params -> DefinitionFactory(kind).invoke(this, params) as T }

    /**
     * Each kind lambda creates a fresh DefinitionFactory and invokes it with the resolving scope
     * and parameters. The cast to T is unchecked, so a kind whose object does not match the
     * declared type fails only where the value is used.
     */
    val mainModule: Module = module {
        // The definitions of the included modules join this module's in the same container.
        includes(AppDefinitions, AutoReplyDefinitions)
        // A single is built when it is first resolved and then reused for the life of the
        // container.
        single<SharedPreferences>(definition = kind(9))
        single<BillingRepository>(definition = kind(10))
        single<AutoReplyDb>(definition = kind(11))
        single<AppPreferences>(definition = kind(12))
        single<AutoReplyRepository>(definition = kind(13))
        single<AnalyticsLogger>(definition = kind(14))
        // Kind 15 hands out the kind 13 repository again; every other kind falls to RemoteConfig,
        // which app.setup.AppDefinitions already declares.
        single { DataConverters() }
        // The HTTP client of the GPT and web-server replies (app.reply.ReplyDispatcher).
        single { app.api.RequestLogger() }
        // The spreadsheet auto-sync worker's reader (PeriodicSpreadsheetBackgroundWorker).
        single { sync.SpreadSheetSync(get()) }
    }

    /**
     * Each viewModel line registers a definition that the screen's ViewModelStore owner keeps. A
     * screen therefore gets one instance per owner, not one for the whole app.
     */
    val extraModule: Module = module {
        viewModel<BackupViewModel>(definition = kind(16))
        viewModel<SearchViewModel>(definition = kind(17))
        viewModel<MenuReplyViewModel>(definition = kind(18))
        viewModel<MediaViewModel>(definition = kind(19))
        viewModel<ImportViewModel>(definition = kind(20))
        viewModel<ProgressViewModel>(definition = kind(21))
        viewModel<TagViewModel>(definition = kind(22))
        viewModel<StatusViewModel>(definition = kind(23))
        viewModel<HomeViewModel>(definition = kind(24))
        viewModel<SettingsViewModel>(definition = kind(25))
        viewModel<MediaSummaryViewModel>(definition = kind(26))
        viewModel<RestoreViewModel>(definition = kind(27))
        viewModel<ChatSearchViewModel>(definition = kind(28))
    }
}
