package com.prilavex.autoreply

import android.Manifest
import android.content.ComponentName
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.provider.Settings
import android.view.View
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.prilavex.autoreply.notification.NotificationService
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.ui.permission.PermissionActivity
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
import org.robolectric.shadows.ShadowDialog
import java.io.File

/**
 * The program's start: AppAutoReply starts Koin, SplashActivity runs its chain (policy already
 * agreed, permissions granted, notification access on) and hands over to MainActivity, which shows
 * its bottom navigation. Also the README's start command: it prints the screen and saves a
 * screenshot in target/screenshots/main.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartTest : AppTest() {

    @Test
    fun launcherReachesMainActivity() {
        assertTrue(RuntimeEnvironment.getApplication() is AppAutoReply)
        assertNotNull(GlobalContext.getOrNull())

        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean("isPolicyAgree", true).commit()
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
            ComponentName(app, NotificationService::class.java).flattenToString())

        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(10)
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component?.className)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        idle(2)
        val bottomNav = main.findViewById<BottomNavigationView>(R.id.bottom_navigation)
        assertTrue(bottomNav.menu.size() > 0)
        println("Screen showing: " + main.javaClass.simpleName + ", destination " +
            main.resources.getResourceEntryName(bottomNav.selectedItemId))

        val root = main.window.decorView
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        // The toolbar's on/off switch, on by default, stands out from the toolbar's primary colour.
        val sw = main.findViewById<View>(R.id.enable_switch)
        val primary = android.util.TypedValue().also { main.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, it, true) }.data
        val swBitmap = Bitmap.createBitmap(sw.width, sw.height, Bitmap.Config.ARGB_8888)
        Canvas(swBitmap).also { it.drawColor(primary) }.let { sw.draw(it) }
        val best = (0 until sw.width).maxOf { x -> (0 until sw.height).maxOf { y -> androidx.core.graphics.ColorUtils.calculateContrast(swBitmap.getPixel(x, y), primary or 0xFF000000.toInt()) } }
        assertTrue(best >= 3.0)
        val out = File("target/screenshots/main.png")
        out.parentFile.mkdirs()
        out.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screenshot: " + out.absolutePath)
    }

    @Test
    fun withoutNotificationAccessSplashOpensPermissionScreen() {
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(3)
        // First run: the terms dialog; its box is ticked, then Continue goes on.
        val terms = ShadowDialog.getLatestDialog().window!!.decorView
        terms.findViewById<View>(R.id.isAcceptTerms).performClick()
        assertTrue(terms.findViewById<View>(R.id.button_accept_terms).isSelected)
        terms.findViewById<View>(R.id.button_accept_terms).performClick()
        idle(10)
        assertTrue(app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getBoolean("isPolicyAgree", false))
        assertEquals(PermissionActivity::class.java.name, shadowOf(splash).nextStartedActivity.component?.className)
    }
}
