/*
 * Robolectric tests for the drawer's smaller screens and for the prompts shown when the app
 * starts. One test scrolls the drawer, checks the header contrast and the Pro badge, then visits
 * help, not-working and feedback in turn, going back between them. It reads the intents each
 * screen starts. Another seeds the launch counter so that the rating prompt comes first and the
 * battery prompt on the next launch, then follows the battery screen until it closes itself. The
 * last test picks languages from the drawer and rebuilds MainActivity from the restart intent each
 * time, checking the resulting locale.
 */
package com.prilavex.autoreply.tools

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.MainActivity
import com.prilavex.autoreply.ui.batteryoptimization.BatteryOptimizationActivity
import com.prilavex.autoreply.ui.feedback.FeedbackFragment
import com.prilavex.autoreply.ui.help.HelpFragment
import com.prilavex.autoreply.ui.notworking.NotWorkingFragment
import dialogs.BatteryDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog

/** The drawer's help, not-working, feedback and language rows, and the rate and battery prompts of the start. */
@RunWith(RobolectricTestRunner::class)
class SmallScreensTest : AppTest() {

    @Test
    fun helpNotWorkingAndFeedbackScreensDoTheirJob() {
        val main = openMain()
        // Rows scrolled out of a short drawer come back for other titles: only the Pro rows show the PRO badge.
        val menu = main.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.menu_recycler_view)
        // The drawer is scrolled down and back up at 500 px high, in ten 200 px steps each way.
        // Rows are recycled and rebound for other titles, so the badge check below sees reused
        // rows.
        for (dy in listOf(2000, -2000)) {
            menu.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY))
            menu.layout(0, 0, 600, 500)
            repeat(10) { menu.scrollBy(0, dy / 10) }
        }
        // The drawer header's app name is readable on the header's primary-colour background.
        val primary = android.util.TypedValue().also { main.theme.resolveAttribute(com.google.android.material.R.attr.colorPrimary, it, true) }.data
        // Position 0 is the header. It is bound again because the list was scrolled back to the
        // top.
        val headerTitle = menu.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.widget.TextView>(R.id.v_13)
        // OR-ing in 0xFF000000 makes the background opaque, which calculateContrast requires. 4.5
        // is the WCAG AA minimum ratio for normal text.
        assertTrue(androidx.core.graphics.ColorUtils.calculateContrast(headerTitle.currentTextColor, primary or 0xFF000000.toInt()) >= 4.5)
        val settingsRow = (0 until menu.childCount).map { menu.getChildAt(it) }.first { it.tag == main.getString(R.string.nav_settings) }
        // Settings is not a Pro row, so its badge view must be GONE, not merely invisible.
        assertEquals(View.GONE, settingsRow.findViewById<View>(R.id.app_compat_text_view_04f8).visibility)
        tapDrawer(main, R.string.nav_help)
        val help = (main.shownFragment() as HelpFragment).binding!!.webView
        assertEquals("file:///android_asset/faq.html", shadowOf(help).lastLoadedUrl)
        // This confirms the asset the web view loads exists and holds HTML.
        assertTrue(app.assets.open("faq.html").bufferedReader().readText().contains("<html", ignoreCase = true))

        // Back returns from the help screen before the next drawer row is tapped.
        main.onBackPressedDispatcher.onBackPressed()
        tapDrawer(main, R.string.nav_not_working)
        (main.shownFragment() as NotWorkingFragment).binding!!.button.performClick()
        // The button opens the system notification-listener settings, which this checks by the
        // action string.
        assertEquals("android.settings.ACTION_NOTIFICATION_LISTENER_SETTINGS", shadowOf(main).nextStartedActivity.action)

        idle()
        main.onBackPressedDispatcher.onBackPressed()
        tapDrawer(main, R.string.nav_feedback)
        val feedback = (main.shownFragment() as FeedbackFragment).binding!!
        feedback.text.setText("The reply is late")
        feedback.button.performClick()
        // The started intent wraps the mail intent in EXTRA_INTENT, as a chooser does, so the mail
        // intent is read from there.
        val mail = shadowOf(main).nextStartedActivity.getParcelableExtra(Intent.EXTRA_INTENT, Intent::class.java)!!
        assertEquals(Intent.ACTION_SENDTO, mail.action)
        assertEquals("mailto", mail.data?.scheme)
        // The check uses startsWith because more text may follow the user's words in the mail
        // body.
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT)!!.startsWith("The reply is late"))
    }

    @Test
    fun everyFifteenthLaunchAsksForARatingOtherwiseForTheBatteryExemption() {
        val prefs = app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE)
        // The counter is seeded at 14, so this launch is the one the rating prompt is due on.
        prefs.edit().putInt("ratecount", 14).commit()
        val first = openMain(askBattery = true)
        val rate = ShadowDialog.getLatestDialog() as AlertDialog
        // The rate dialog is told apart from the battery prompt by type.
        assertTrue(rate !is BatteryDialog)
        rate.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        // Accepting the rating stores israted.
        assertTrue(prefs.getBoolean("israted", false))
        // The store page opened ends with "id=" followed by this package name.
        assertTrue(shadowOf(first).nextStartedActivity.dataString!!.endsWith("id=" + app.packageName))

        // askBattery leaves neverAskBatteryOptimize false, so this launch shows the battery prompt
        // instead.
        val second = openMain(askBattery = true)
        val battery = ShadowDialog.getLatestDialog() as BatteryDialog
        battery.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        idle()
        val next = shadowOf(second).nextStartedActivity
        assertEquals(BatteryOptimizationActivity::class.java.name, next.component?.className)

        // The battery screen is built from the very intent the prompt started.
        val screen = Robolectric.buildActivity(BatteryOptimizationActivity::class.java, next).setup()
        // The allow button is reached by position: the third child of the layout root inside the
        // content view.
        val allow = (screen.get().window.decorView.findViewById<android.view.ViewGroup>(android.R.id.content).getChildAt(0)
            as android.view.ViewGroup).getChildAt(2)
        allow.performClick()
        val request = shadowOf(screen.get()).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, request.action)
        // The system action needs the app as a "package:" URI.
        assertEquals("package:" + app.packageName, request.dataString)
        // Once the system has exempted the app, the screen closes itself.
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        // Pausing and resuming makes the screen look at the exemption again.
        screen.pause().resume()
        assertTrue(screen.get().isFinishing)
    }

    @Test
    @Config(qualifiers = "fr-rFR")
    fun drawersLanguageListStoresTheChoiceAndTheRestartedScreenUsesIt() {
        // pick taps a language entry and expects MainActivity to finish, store the position under
        // appLanguage and start itself again. It returns the restarted activity after setup.
        fun pick(main: MainActivity, position: Int): MainActivity {
            tapDrawer(main, R.string.nav_language)
            val list = (ShadowDialog.getLatestDialog() as AlertDialog).listView
            list.performItemClick(null, position, position.toLong())
            idle()
            assertTrue(main.isFinishing)
            assertEquals(position, app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).getInt("appLanguage", -1))
            val restart = shadowOf(main).nextStartedActivity
            assertEquals(MainActivity::class.java.name, restart.component?.className)
            return Robolectric.buildActivity(MainActivity::class.java, restart).setup().get().also { idle(2) }
        }
        // Position 1 yields English.
        val english = pick(openMain(), 1)
        assertEquals("en", english.resources.configuration.locales[0].language)
        // Position 0 yields French again here, where the device locale is fr-FR.
        assertEquals("fr", pick(english, 0).resources.configuration.locales[0].language)
    }
}
