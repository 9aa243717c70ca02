package com.prilavex.autoreply.rules

import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.dao.AutoReplyRepository
import com.prilavex.autoreply.AppTest
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.MainActivity
import kotlinx.coroutines.runBlocking
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric

/** Steps the screen tests share: the program's main screen, its navigation and its views. */
fun AppTest.startMain(): MainActivity {
    // As the launcher leaves it: policy agreed, no battery prompt due.
    app.getSharedPreferences(app.packageName, android.content.Context.MODE_PRIVATE).edit()
        .putBoolean("isPolicyAgree", true).putBoolean("neverAskBatteryOptimize", true).commit()
    // The double-tap guard's last click belongs to an earlier test's clock.
    listeners.ActionListener.lastClickAt = Long.MIN_VALUE / 2
    // So is the snackbar queue (a snackbar of an earlier test would hold back every new one).
    Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
        .apply { isAccessible = true }.set(null, null)
    val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    idle(2)
    return main
}

fun MainActivity.navController(): NavController =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

/** The fragment the nav host shows now. */
fun MainActivity.shownFragment(): Fragment =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.last()

/** Runs the main looper until [check] holds (database work finishes on Room's own threads). */
fun AppTest.settle(check: () -> Boolean): Boolean {
    repeat(60) {
        idle(1)
        if (check()) return true
        Thread.sleep(50)
    }
    return false
}

fun repository(): AutoReplyRepository = GlobalContext.get().get()

fun <T> db(block: suspend AutoReplyRepository.() -> T): T = runBlocking { repository().block() }

/** Lays [rv] out so that its rows exist, then types [text] into the edit text of row [position]. */
fun typeInRow(rv: RecyclerView, position: Int, text: String) {
    layout(rv)
    val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
    firstOf(row, EditText::class.java)!!.setText(text)
}

fun layout(view: View) {
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
}

fun <T : View> firstOf(root: View, type: Class<T>): T? {
    if (type.isInstance(root)) return type.cast(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) firstOf(root.getChildAt(i), type)?.let { return it }
    return null
}

/** The texts of every TextView under [root] (to find a snackbar's or a dialog's message). */
fun textsUnder(root: View): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        if (v is android.widget.TextView) out.add(v.text.toString())
        if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
    }
    walk(root)
    return out
}

/** Opens the drawer row titled [titleRes] as a user taps it. */
fun MainActivity.tapDrawerRow(titleRes: Int) {
    val rv = (binding as databinding.MainBinding).menuRecyclerView
    layout(rv)
    val title = getString(titleRes)
    val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { (it.tag as? String).equals(title, ignoreCase = true) }
    row.performClick()
}

/** The view with [id] in the row of [rv] whose tagged model satisfies [pick]. */
fun rowView(rv: RecyclerView, id: Int, pick: (Any?) -> Boolean): View {
    layout(rv)
    for (i in 0 until rv.childCount) {
        val v = rv.getChildAt(i).findViewById<View>(id) ?: continue
        if (pick(v.tag)) return v
    }
    throw AssertionError("no row with view $id matching")
}

/** Presses the positive button of the dialog shown last. */
fun confirmLatestDialog() {
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
    check(dialog.isShowing)
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    // The button's listener runs from a message the dialog posts.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** The rule editor as MainActivity's add button opens it, once its form is filled from the tags load. */
fun AppTest.openEditor(main: MainActivity): com.prilavex.autoreply.ui.AddEditRuleActivity {
    idle(1)
    (main.binding as databinding.MainBinding).fab.performClick()
    val intent = org.robolectric.Shadows.shadowOf(main).nextStartedActivity
    org.junit.Assert.assertEquals(com.prilavex.autoreply.ui.AddEditRuleActivity::class.java.name, intent.component?.className)
    val editor = Robolectric.buildActivity(com.prilavex.autoreply.ui.AddEditRuleActivity::class.java, intent).setup().get()
    settle { editor.replyMessagesAdapter != null }
    idle(1)
    return editor
}
