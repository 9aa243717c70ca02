/*
 * Turns one integer, fixed at construction, into one of many two-argument operations behind a
 * single (Any?, Any?) -> Any? type. Kinds 0 to 6 are fold steps over coroutine contexts and
 * thread-local elements. Kinds 7 and 8 look up parametrized serializers for a class and its type
 * arguments. All other kinds treat the receiver as a Koin Scope and build objects from it. Those
 * kinds pull their dependencies with scope.get, so each needed type must be registered first: kind
 * 12 needs SharedPreferences, kind 13 needs AutoReplyDb, and kinds 16 to 28 all need Repository.
 */
package di

import analytics.AnalyticsLogger
import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import app.auth.GoogleAuthManager as AuthManager
import background.SpreadsheetSyncScheduler as BackgroundHandler
import billing.BillingRepository as BillingManager
import billing.SubscriptionPlan
import app.cloud.DriveSyncService as CloudService
import com.google.firebase.analytics.FirebaseAnalytics
import com.prilavex.autoreply.AppAutoReply
import com.prilavex.autoreply.data.local.db.AutoReplyDb
import app.config.remote.RemoteConfigManager as RemoteConfig
import app.autoreply.dao.AutoReplyRepository as DataSource
import app.autoreply.dao.AutoReplyDaoImpl as DbDataSource
import kotlin.coroutines.CoroutineContext
import kotlin.reflect.KClass
import lookup.SerializerLookup
import app.setup.ReplyDatabaseMigration as MigrationStep
import modules.EmptyModule
import org.koin.core.scope.Scope
import app.prefs.AppPreferences as PreferenceManager
import app.autoreply.dao.AutoReplyRepository as Repository
import serialization.TypeArgumentProvider
import threading.ThreadContextState
import threading.ThreadLocalElement
import app.autoreply.jobs.MediaViewModel as AccountViewModel
import app.autoreply.jobs.StatusViewModel as AppListViewModel
import app.autoreply.jobs.TagViewModel as ContactListViewModel
import app.autoreply.jobs.ProgressViewModel as HistoryViewModel
import app.autoreply.jobs.BackupViewModel as MainViewModel
import app.autoreply.jobs.SettingsViewModel as MessageViewModel
import app.autoreply.jobs.RestoreViewModel as ReplyViewModel
import app.autoreply.jobs.MenuReplyViewModel as RuleEditorViewModel
import app.autoreply.jobs.SearchViewModel as RuleListViewModel
import app.autoreply.jobs.ChatSearchViewModel as ScheduleViewModel
import app.autoreply.jobs.MediaSummaryViewModel as SettingsViewModel
import app.autoreply.jobs.HomeViewModel as SubscriptionViewModel
import app.autoreply.jobs.ImportViewModel as SyncViewModel
import java.util.LinkedHashSet

// Holds several two-argument functions; [kind] selects which one runs.
class DefinitionFactory(val kind: Int) : (Any?, Any?) -> Any? {
    /**
     * Each branch casts receiver and arg to the types it expects without checking, so the wrong
     * type for a kind throws ClassCastException instead of returning null.
     */
    override fun invoke(receiver: Any?, arg: Any?): Any? {
        return when (kind) {
            0 -> receiver as Boolean
            // Adding an element replaces any element already held under the same key. Kind 2
            // performs the same merge.
            1 -> (receiver as CoroutineContext).plus(arg as CoroutineContext.Element)
            2 -> (receiver as CoroutineContext).plus(arg as CoroutineContext.Element)
            // Counting step that ignores arg: each call adds one, so folding three elements from 0
            // gives 3.
            3 -> (receiver as Int) + 1
            4 -> {
                var result = receiver
                // Only a ThreadLocalElement changes the accumulator. A receiver of 0 is replaced
                // by the element itself, a receiver of 2 becomes 3, and any non-Int receiver
                // (including an element stored earlier) counts as 1 and becomes 2.
                if (arg is ThreadLocalElement) {
                    val count = receiver as? Int ?: 1
                    result = if (count == 0) arg else count + 1
                }
                result
            }
            // Keeps the first element found: a non-null receiver is returned unchanged; otherwise
            // arg is returned if it is a ThreadLocalElement, and null if not.
            5 -> (receiver as ThreadLocalElement?) ?: (arg as? ThreadLocalElement)
            6 -> {
                val state = receiver as ThreadContextState
                // Each element is applied to state.context, and the value updateContext returns is
                // stored at the same index as the element, so values and elements stay paired slot
                // for slot. Starting from index 0, the first element fills slot 0 and leaves index
                // at 1. The storage must have room for every element folded, or the write goes out
                // of bounds.
                if (arg is ThreadLocalElement) {
                    val oldValue = arg.updateContext(state.context)
                    val index = state.index
                    state.values[index] = oldValue
                    state.index = index + 1
                    state.elements[index] = arg
                }
                state
            }
            7 -> {
                val clazz = receiver as KClass<*>
                val types = arg as List<*>
                // The !! throws NullPointerException if serializersFor returns null. Kind 8
                // differs only in passing 1 instead of 0 to TypeArgumentProvider.
                val serializers = SerializerLookup.serializersFor(EmptyModule.instance, types, true)!!
                SerializerLookup.parametrizedSerializer(clazz, serializers, TypeArgumentProvider(types, 0))
            }
            8 -> {
                val clazz = receiver as KClass<*>
                val types = arg as List<*>
                val serializers = SerializerLookup.serializersFor(EmptyModule.instance, types, true)!!
                val serializer = SerializerLookup.parametrizedSerializer(clazz, serializers, TypeArgumentProvider(types, 1))
                // A null serializer passes through as null; only a found one is handed to a_2.u,
                // whose result is returned.
                if (serializer != null) android.support.v4.media.session.a_2.u(serializer) else null
            }
            9 -> {
                val scope = receiver as Scope
                // The file is named after the package name, and mode 0 is Context.MODE_PRIVATE.
                val sharedPreferences: SharedPreferences = com.bumptech.glide.e_2.b(scope)
                    .getSharedPreferences(com.bumptech.glide.e_2.b(scope).packageName, 0)
                sharedPreferences
            }
            10 -> {
                val scope = receiver as Scope
                val app = com.bumptech.glide.e_2.b(scope) as AppAutoReply
                SubscriptionPlan.values()
                // The LinkedHashSet keeps the four ids in the order added and drops duplicates, so
                // toList yields monthly, quarterly, semiannually, annually in that order.
                val productIds = LinkedHashSet<String>()
                val preferences: PreferenceManager = scope.get(PreferenceManager::class, null)
                productIds.addAll(
                    listOf(
                        "monthly_subscription", "quarterly_subscription",
                        "semiannually_subscription", "annually_subscription"
                    )
                )
                // Preferences and handler both come from the scope, so both must be registered
                // before this kind runs.
                val handler: BackgroundHandler = scope.get(BackgroundHandler::class, null)
                BillingManager(app, preferences, productIds.toList(), handler)
            }
            11 -> {
                val scope = receiver as Scope
                // Each step takes a start version, the next version and a third value passed
                // through unchanged. Together the 23 steps link every version from 1 to 24 with no
                // gap, so Room can carry a version-1 database step by step up to 24. Dropping or
                // misnumbering a step breaks that path, and Room then refuses to open such a
                // database unless a fallback is configured.
                val migration1To2 = MigrationStep(1, 2, 10)
                val migration2To3 = MigrationStep(2, 3, 15)
                val migration3To4 = MigrationStep(3, 4, 16)
                val migration4To5 = MigrationStep(4, 5, 17)
                val migration5To6 = MigrationStep(5, 6, 18)
                val migration6To7 = MigrationStep(6, 7, 19)
                val migration7To8 = MigrationStep(7, 8, 20)
                val migration8To9 = MigrationStep(8, 9, 21)
                val migration9To10 = MigrationStep(9, 10, 22)
                val migration10To11 = MigrationStep(10, 11, 0)
                val migration11To12 = MigrationStep(11, 12, 1)
                val migration12To13 = MigrationStep(12, 13, 2)
                val migration13To14 = MigrationStep(13, 14, 3)
                val migration14To15 = MigrationStep(14, 15, 4)
                val migration15To16 = MigrationStep(15, 16, 5)
                val migration16To17 = MigrationStep(16, 17, 6)
                val migration17To18 = MigrationStep(17, 18, 7)
                val migration18To19 = MigrationStep(18, 19, 8)
                val migration19To20 = MigrationStep(19, 20, 9)
                val migration20To21 = MigrationStep(20, 21, 11)
                val migration21To22 = MigrationStep(21, 22, 12)
                val migration22To23 = MigrationStep(22, 23, 13)
                val migration23To24 = MigrationStep(23, 24, 14)
                // The file name decides which stored database opens; changing it starts from a
                // new, empty file.
                val builder = Room.databaseBuilder(
                    com.bumptech.glide.e_2.b(scope),
                    AutoReplyDb::class.java,
                    "autoreplydatabase"
                )
                builder.addMigrations(
                    migration1To2, migration2To3, migration3To4, migration4To5, migration5To6,
                    migration6To7, migration7To8, migration8To9, migration9To10, migration10To11,
                    migration11To12, migration12To13, migration13To14, migration14To15,
                    migration15To16, migration16To17, migration17To18, migration18To19,
                    migration19To20, migration20To21, migration21To22, migration22To23,
                    migration23To24
                )
                builder.build()
            }
            12 -> {
                val scope = receiver as Scope
                // Needs a SharedPreferences binding in the scope, such as the one kind 9 returns.
                PreferenceManager(scope.get(SharedPreferences::class, null))
            }
            13 -> {
                val scope = receiver as Scope
                // Needs an AutoReplyDb binding, such as the database kind 11 builds.
                DbDataSource(scope.get(AutoReplyDb::class, null))
            }
            14 -> {
                val scope = receiver as Scope
                AnalyticsLogger(
                    com.bumptech.glide.e_2.b(scope),
                    scope.get(FirebaseAnalytics::class, null)
                )
            }
            15 -> {
                val scope = receiver as Scope
                // This is requested by the DataSource type, so an implementation must be
                // registered or bound under DataSource itself. The data source is the repository.
                scope.get<Repository>(DataSource::class, null)
            }
            16 -> {
                val scope = receiver as Scope
                // Kinds 16 to 28 build a fresh object on each call, using only scope lookups. A
                // missing binding makes scope.get throw before the constructor runs.
                MainViewModel(
                    scope.get(Context::class, null),
                    scope.get(Repository::class, null),
                    scope.get(PreferenceManager::class, null),
                    scope.get(CloudService::class, null)
                )
            }
            17 -> {
                val scope = receiver as Scope
                RuleListViewModel(scope.get(Repository::class, null))
            }
            18 -> {
                val scope = receiver as Scope
                RuleEditorViewModel(scope.get(Repository::class, null))
            }
            19 -> {
                val scope = receiver as Scope
                AccountViewModel(
                    scope.get(Repository::class, null),
                    scope.get(CloudService::class, null),
                    scope.get(AuthManager::class, null)
                )
            }
            20 -> {
                val scope = receiver as Scope
                SyncViewModel(
                    scope.get(Repository::class, null),
                    scope.get(CloudService::class, null)
                )
            }
            21 -> {
                val scope = receiver as Scope
                HistoryViewModel(scope.get(Repository::class, null))
            }
            22 -> {
                val scope = receiver as Scope
                ContactListViewModel(scope.get(Repository::class, null))
            }
            23 -> {
                val scope = receiver as Scope
                AppListViewModel(
                    scope.get(Repository::class, null),
                    scope.get(Context::class, null)
                )
            }
            24 -> {
                val scope = receiver as Scope
                // The only kind that needs the billing object kind 10 builds.
                SubscriptionViewModel(
                    scope.get(Repository::class, null),
                    scope.get(BillingManager::class, null),
                    scope.get(PreferenceManager::class, null)
                )
            }
            25 -> {
                val scope = receiver as Scope
                MessageViewModel(scope.get(Repository::class, null))
            }
            26 -> {
                val scope = receiver as Scope
                SettingsViewModel(
                    scope.get(Context::class, null),
                    scope.get(Repository::class, null),
                    scope.get(PreferenceManager::class, null)
                )
            }
            27 -> {
                val scope = receiver as Scope
                ReplyViewModel(
                    scope.get(Repository::class, null),
                    scope.get(PreferenceManager::class, null)
                )
            }
            28 -> {
                val scope = receiver as Scope
                ScheduleViewModel(
                    scope.get(Repository::class, null),
                    scope.get(PreferenceManager::class, null)
                )
            }
            else -> {
                // Every kind outside 0 to 28, negatives included, lands here. The receiver is
                // still cast to Scope, so a non-Scope receiver throws, even though the
                // RemoteConfig built takes nothing from it.
                receiver as Scope
                RemoteConfig()
            }
        }
    }
}
