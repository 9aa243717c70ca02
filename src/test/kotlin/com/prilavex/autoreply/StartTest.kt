package com.prilavex.autoreply

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.provider.Settings
import androidx.work.Configuration
import androidx.work.WorkManager
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prilavex.autoreply.notification.NotificationService
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.ui.splash.SplashActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File
import java.time.Duration

/**
 * The program's start: AppAutoReply starts Koin, SplashActivity runs its chain (policy already
 * agreed, permissions granted, notification access on) and hands over to MainActivity, which shows
 * its bottom navigation. Also the README's start command: it prints the screen and saves a
 * screenshot in target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest {

    @Test
    fun launcherReachesMainActivity() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AppAutoReply)
        assertNotNull(GlobalContext.getOrNull())
        // Robolectric starts no content providers, so WorkManager's startup initializer doesn't run.
        WorkManager.initialize(app, Configuration.Builder().setExecutor { it.run() }.build())

        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean("isPolicyAgree", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationService::class.java).flattenToString())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        val bottomNav = main.findViewById<BottomNavigationView>(2131362054)
        assertTrue(bottomNav.menu.size() > 0)
        println("Screen showing: " + main.javaClass.simpleName + ", destination " +
            main.resources.getResourceEntryName(bottomNav.selectedItemId))

        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val out = File("target/screenshots/main.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + out.absolutePath)
    }
}
