/*
 * Carries the remote config startup chain from one Task to the next, picking its step by kind.
 * After defaults are applied, kind 0 starts fetchAndActivate with a kind 1 listener. When that
 * succeeds, kind 1 copies the values into the shared RemoteConfigManager fields and registers a
 * ConfigUpdateListenerImpl, so real-time updates are only followed after a first successful fetch.
 * Any other kind, which ConfigUpdateListenerImpl uses with 2, reloads the fields and logs them.
 */
package app.config.remote

import app.logging.AdLogger
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task

/**
 * Completion listener for the [RemoteConfigManager] chain: `kind` 0 runs after
 * the defaults are set, 1 after fetch and activate, any other value after an
 * updated config has been activated.
 */
class ConfigFetchListener<T>(
    private val manager: RemoteConfigManager,
    private val kind: Int,
) : OnCompleteListener<T> {
    override fun onComplete(task: Task<T>) {
        when (kind) {
            0 -> {
                val m = manager
                runCatching {
                    // The defaults task's outcome is not checked, so fetching starts even if
                    // setting defaults failed. An exception while starting the fetch is dropped by
                    // runCatching and ends the chain here.
                    m.remoteConfig.fetchAndActivate().addOnCompleteListener(
                        ConfigFetchListener<Boolean>(m, 1),
                    )
                }
            }
            1 -> {
                val m = manager
                if (task.isSuccessful) {
                    m.loadValues()
                    runCatching {
                        m.remoteConfig.addOnConfigUpdateListener(
                            ConfigUpdateListenerImpl(m),
                        )
                    }
                } else {
                    "Failed to fetch remote config: ${task.exception?.message}"
                }
            }
            else -> {
                val m = manager
                m.loadValues()
                runCatching {
                    AdLogger.log(
                        "FirebaseConfigManager",
                        "Remote config updated:\nenableAds = ${m.enableAds}" +
                            "\ndefaultAdsPlatform = ${m.defaultAdsPlatform}" +
                            "\nshowInterstitialAd = ${m.showInterstitialAd}" +
                            "\nshowBannerAd = ${m.showBannerAd}" +
                            "\nshowNativeAd = ${m.showNativeAd}" +
                            "\nshowAppOpenAd = ${m.showAppOpenAd}" +
                            "\nisBannerCollapse = ${m.isBannerCollapse}" +
                            "\nbannerCollapsePosition = ${m.bannerCollapsePosition}" +
                            "\nshowRewardAd = ${m.showRewardAd}",
                    )
                }
            }
        }
    }
}
