/*
 * Extension helpers for Robolectric tests that start MainActivity in the state a returning user
 * leaves, tap rows in its navigation drawer and read the fragment the nav host shows.
 * openMainController writes the stored preferences and the secure setting before it builds the
 * activity, so that setup reads them. tapDrawer opens the drawer and forces the menu list to lay
 * out, so that its rows are bound and can be clicked. It then finds the clicked view by a string
 * tag equal to the row title. shownFragment reads the nav host's primary navigation fragment,
 * which the tests cast to the screen they expect.
 */
package com.prilavex.autoreply.tools

import android.content.ComponentName
import android.content.Context
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.R
import com.prilavex.autoreply.notification.NotificationService
import com.prilavex.autoreply.ui.MainActivity
import listeners.ActionListener
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController

/** MainActivity as the launcher leaves it (policy agreed, notification access on, no prompts due). */
fun AppTest.openMain(askBattery: Boolean = false): MainActivity = openMainController(askBattery).get()

/**
 * commit() writes synchronously, so the values are in place before the activity is built below.
 */
fun AppTest.openMainController(askBattery: Boolean = false): ActivityController<MainActivity> {
    app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit()
        .putBoolean("isPolicyAgree", true).putBoolean("neverAskBatteryOptimize", !askBattery).commit()
    // The app's listener component, in flattenToString form, is written into the secure setting
    // that lists enabled notification listeners.
    Settings.Secure.putString(app.contentResolver, "enabled_notification_listeners",
        ComponentName(app, NotificationService::class.java).flattenToString())
    // A new process: no click handled yet.
    ActionListener.lastClickAt = Long.MIN_VALUE / 2
    // setup() takes the activity through create, start, post-create and resume, and makes it
    // visible.
    val main = Robolectric.buildActivity(MainActivity::class.java).setup()
    idle(2)
    return main
}

/** Taps the drawer row titled [title], as a user does after opening the drawer. */
fun AppTest.tapDrawer(main: MainActivity, title: Int) {
    main.openDrawer()
    idle()
    val list = main.findViewById<RecyclerView>(R.id.menu_recycler_view)
    // The list is measured and laid out at 600 by 4000 px so that enough rows are bound for every
    // drawer entry to exist as a child view.
    list.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
    list.layout(0, 0, 600, 4000)
    val text = main.getString(title)
    // A row matches when any view in its subtree is tagged with the title text. first throws if no
    // row matches.
    val row = (0 until list.childCount).map { list.getChildAt(it) }.first { findTagged(it, text) != null }
    // The click goes to the tagged view itself, which may be nested inside the row.
    findTagged(row, text)!!.performClick()
    idle()
}

private fun findTagged(view: View, text: String): View? {
    // The check ignores case. A non-String tag casts to null, and null never equals the text, so
    // such views are skipped.
    if ((view.tag as? String).equals(text, ignoreCase = true)) return view
    // The search is depth-first, and the first match in child order wins.
    if (view is android.view.ViewGroup) for (i in 0 until view.childCount) findTagged(view.getChildAt(i), text)?.let { return it }
    return null
}

/** The fragment the nav host shows. */
fun MainActivity.shownFragment(): Fragment {
    val host = supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
    // This throws if the nav host has no primary navigation fragment set.
    return host.childFragmentManager.primaryNavigationFragment!!
}
