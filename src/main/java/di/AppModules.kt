package di

import analytics.AnalyticsLogger
import app.api.RequestLogger
import android.content.SharedPreferences
import app.autoreply.dao.AutoReplyDaoImpl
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
import billing.BillingManager
import com.prilavex.autoreply.data.local.db.AutoReplyDb
import config.RemoteConfig
import datasource.DataSource
import org.koin.androidx.viewmodel.dsl.viewModelOf
import org.koin.core.module.Module
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import org.koin.dsl.module
import prefs.PreferenceManager
import repository.Repository
import sync.SpreadSheetSync

/**
 * The two modules the application start loads (CallbackDispatcher kind 15):
 * mainModule holds the singletons (storage, preferences, repository, services of
 * app.setup.DependencyDefinitions and the compiled definitions of DefinitionFactory),
 * extraModule the view models the screens resolve. Add one line per new definition.
 */
object AppModules {

    /** A DefinitionFactory kind used as a Koin definition (receiver = scope, arg = parameters). */
    @Suppress("UNCHECKED_CAST")
    private fun <T> kind(kind: Int): Scope.(ParametersHolder) -> T =
        { params -> DefinitionFactory(kind).invoke(this, params) as T }

    val mainModule: Module = module {
        includes(AppDefinitions, AutoReplyDefinitions)
        single<SharedPreferences>(definition = kind(9))
        single<BillingManager>(definition = kind(10))
        single<AutoReplyDb>(definition = kind(11))
        single<PreferenceManager>(definition = kind(12))
        single<DataSource>(definition = kind(13))
        single<AnalyticsLogger>(definition = kind(14))
        single<Repository>(definition = kind(15))
        single<RemoteConfig>(definition = kind(-1))
        single { AppPreferences(get()) }
        single { DataConverters() }
        single<AutoReplyRepository> { AutoReplyDaoImpl(get()) }
        single { RequestLogger() }
        single { SpreadSheetSync(get()) }
    }

    val extraModule: Module = module {
        viewModelOf(::BackupViewModel)
        viewModelOf(::ChatSearchViewModel)
        viewModelOf(::HomeViewModel)
        viewModelOf(::ImportViewModel)
        viewModelOf(::MediaSummaryViewModel)
        viewModelOf(::MediaViewModel)
        viewModelOf(::ProgressViewModel)
        viewModelOf(::RestoreViewModel)
        viewModelOf(::SearchViewModel)
        viewModelOf(::SettingsViewModel)
        viewModelOf(::StatusViewModel)
        viewModelOf(::TagViewModel)
        viewModelOf(::MenuReplyViewModel)
    }
}
