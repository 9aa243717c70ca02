/*
 * Registers the app's shared services and one view model with Koin in two modules, AppDefinitions
 * and AutoReplyDefinitions. Every get() is resolved by type when its definition is first built. A
 * module is only complete if the modules that supply those types are loaded with it. Within
 * AppDefinitions, AdsManager's remoteConfig comes from the RemoteConfigManager single in the same
 * module.
 */
package app.setup

import android.util.Log
import app.ads.AdConfig2
import app.ads.AdsManager
import app.auth.GoogleAuthManager
import app.autoreply.jobs.ExportViewModel
import app.cloud.DriveSyncService
import app.config.remote.RemoteConfigManager
import background.ReportAlertScheduler
import background.SpreadsheetSyncScheduler
import com.google.firebase.analytics.FirebaseAnalytics
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.module.Module
import org.koin.dsl.module

// Koin module definitions.

internal val AppDefinitions: Module = module {
    // Koin builds a single on first request and keeps it, so this log line appears once per
    // application start, at the first injection of GoogleAuthManager.
    single {
        val authManager = GoogleAuthManager(androidContext(), get())
        Log.d("GoogleAuthManager", "Credential Manager initialized")
        authManager
    }

    single { RemoteConfigManager() }

    // AdsManager with its ad unit configuration.
    single {
        AdsManager(
            context = androidContext(),
            config = AdConfig2(
                "ca-app-pub-0000000000000000/0000000001",
                "ca-app-pub-0000000000000000/0000000002",
                "ca-app-pub-0000000000000000/0000000003",
                "ca-app-pub-0000000000000000/0000000004",
                "ca-app-pub-0000000000000000/0000000005",
                "appPurchase"
            ),
            remoteConfig = get()
        )
    }

    // Koin returns this same FirebaseAnalytics instance to every class that injects it.
    single { FirebaseAnalytics.getInstance(androidContext()) }
}

internal val AutoReplyDefinitions: Module = module {
    single { DriveSyncService(androidContext(), get(), get()) }
    single { SpreadsheetSyncScheduler(get()) }
    single { ReportAlertScheduler(get()) }

    // Unlike the singles above, viewModel gives a fresh ExportViewModel to each owner scope. If no
    // loaded module provides its repository or preferences, Koin fails with an error when the view
    // model is created.
    viewModel {
        ExportViewModel(
            repository = get(),
            preferences = get()
        )
    }
}
