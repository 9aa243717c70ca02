package com.prilavex.autoreply

import android.os.Looper
import androidx.work.Configuration
import androidx.work.WorkManager
import androidx.work.impl.WorkManagerImpl
import org.junit.After
import org.junit.Before
import org.koin.core.context.stopKoin
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/**
 * Base of the Robolectric tests: the application (AppAutoReply, which starts Koin) is new for
 * each test, so Koin is stopped after it; Robolectric starts no content providers, so WorkManager's
 * startup initializer is run by hand.
 */
abstract class AppTest {
    val app: AppAutoReply get() = RuntimeEnvironment.getApplication() as AppAutoReply

    @Before
    fun startWorkManager() {
        WorkManager.initialize(app, Configuration.Builder().build())
    }

    @After
    fun stopApp() {
        stopKoin()
        for (name in listOf("sDelegatedInstance", "sDefaultInstance")) {
            WorkManagerImpl::class.java.getDeclaredField(name).apply { isAccessible = true }.set(null, null)
        }
    }

    fun idle(seconds: Long = 1) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
}
