/*
 * Test steps shared by the screen tests, each run against the live app under Robolectric.
 * startMain resets the preferences, the double-tap guard and the snackbar queue, then builds
 * MainActivity. settle and rowView alternate looper passes with short sleeps until the condition
 * holds, because Room posts its results from other threads. db runs repository suspend calls
 * blocking, using the repository from Koin's global container. The view helpers lay views out and
 * walk view trees. WhatsAppChat builds a chat notification whose reply action broadcasts back to a
 * receiver that records the sent text.
 */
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
    forgetSnackbars()
    // The preferences are committed synchronously before the build, so MainActivity already reads
    // them while it is created.
    return buildMain()
}

/** MainActivity as the system starts it (with [intent], if any), nothing set beforehand. */
fun AppTest.buildMain(intent: android.content.Intent? = null): MainActivity =
    Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().also { idle(2) }

/**
 * Empties the snackbar queue (a static of the material library): a snackbar of an earlier test or
 * step, still queued, would hold back every new one.
 */
fun forgetSnackbars() {
    // Setting the static manager to null drops it together with any snackbar still queued in it.
    Class.forName("com.google.android.material.snackbar.SnackbarManager").getDeclaredField("snackbarManager")
        .apply { isAccessible = true }.set(null, null)
}

/**
 * The nav host is found by its container id, and its own controller is returned.
 */
fun MainActivity.navController(): NavController =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment).navController

/** The fragment the nav host shows now. */
fun MainActivity.shownFragment(): Fragment =
    (supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment)
        .childFragmentManager.fragments.last()

/** Runs the main looper until [check] holds (database work finishes on Room's own threads). */
fun AppTest.settle(check: () -> Boolean): Boolean {
    // Up to 120 rounds; each runs idle(0), sleeps 20 ms so work on other threads can post back,
    // then runs idle(1).
    repeat(120) {
        if (check()) return true
        idle(0)
        Thread.sleep(20)
        idle(1)
    }
    // One last check after the rounds decides the result; each caller chooses whether to assert on
    // it.
    return check()
}

/**
 * Resolved from Koin's global container on every call, so it is the same repository the app uses.
 */
fun repository(): AutoReplyRepository = GlobalContext.get().get()

/**
 * runBlocking holds the test thread until the suspend block returns, so results can be asserted at
 * once.
 */
fun <T> db(block: suspend AutoReplyRepository.() -> T): T = runBlocking { repository().block() }

/** Lays [rv] out so that its rows exist, then types [text] into the edit text of row [position]. */
fun typeInRow(rv: RecyclerView, position: Int, text: String) {
    // A RecyclerView creates view holders only when it is laid out; without this step the lookup
    // below finds no holder.
    layout(rv)
    val row = rv.findViewHolderForAdapterPosition(position)!!.itemView
    firstOf(row, EditText::class.java)!!.setText(text)
}

fun layout(view: View) {
    // A fixed width of 1080 and a height of up to 4000 give a list room to bind several rows.
    view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
        View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
    view.layout(0, 0, view.measuredWidth, view.measuredHeight)
}

fun <T : View> firstOf(root: View, type: Class<T>): T? {
    // Depth-first, and the root itself counts, so the first match in tree order wins.
    if (type.isInstance(root)) return type.cast(root)
    if (root is ViewGroup) for (i in 0 until root.childCount) firstOf(root.getChildAt(i), type)?.let { return it }
    return null
}

/** The texts of every TextView under [root] (to find a snackbar's or a dialog's message). */
fun textsUnder(root: View): List<String> {
    val out = ArrayList<String>()
    fun walk(v: View) {
        // Hidden views are included too; EditText and Button are TextViews, so their text is
        // collected as well.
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
    // Rows are matched by a string tag equal to the title, ignoring case; if no row matches, first
    // throws.
    val row = (0 until rv.childCount).map { rv.getChildAt(it) }.first { (it.tag as? String).equals(title, ignoreCase = true) }
    row.performClick()
}

/** The view with [id] in the row of [rv] whose tagged model satisfies [pick], once the list (loaded on Room's threads) shows it. */
fun rowView(rv: RecyclerView, id: Int, pick: (Any?) -> Boolean): View {
    // Up to 150 rounds. Rows are bound and recycled as the list loads, so each round lays the list
    // out again and checks the tag of every attached row's view with that id.
    repeat(150) {
        layout(rv)
        for (i in 0 until rv.childCount) {
            // Rows without a view of that id are skipped.
            val v = rv.getChildAt(i).findViewById<View>(id) ?: continue
            if (pick(v.tag)) return v
        }
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
    throw AssertionError("no row with view $id matching")
}

/** The texts shown in [view] and the views under it. */
fun shownTexts(view: View): List<String> = when {
    // A view that is not shown contributes nothing, and neither does anything under it.
    !view.isShown -> emptyList()
    view is android.widget.TextView -> listOf(view.text.toString())
    view is ViewGroup -> (0 until view.childCount).flatMap { shownTexts(view.getChildAt(it)) }
    else -> emptyList()
}

/** Presses the positive button of the dialog shown last. */
fun AppTest.confirmLatestDialog() {
    // check throws if no dialog is showing once settle gives up.
    check(settle { org.robolectric.shadows.ShadowDialog.getLatestDialog()?.isShowing == true })
    // Cast to the appcompat dialog to reach its buttons.
    val dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog
    dialog.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick()
    // The button's listener runs from a message the dialog posts.
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle()
}

/** The rule editor as MainActivity's add button opens it, once its form is filled from the tags load. */
fun AppTest.openEditor(main: MainActivity): com.prilavex.autoreply.ui.AddEditRuleActivity {
    // Lets the main screen's posted work run before its add button is clicked.
    idle(1)
    (main.binding as databinding.MainBinding).fab.performClick()
    // Consumes the intent the click recorded and checks that it targets the rule editor.
    val intent = org.robolectric.Shadows.shadowOf(main).nextStartedActivity
    org.junit.Assert.assertEquals(com.prilavex.autoreply.ui.AddEditRuleActivity::class.java.name, intent.component?.className)
    val editor = Robolectric.buildActivity(com.prilavex.autoreply.ui.AddEditRuleActivity::class.java, intent).setup().get()
    // The adapter is set only after the form is filled, so this waits for the editor to be ready
    // for typing.
    settle { editor.replyMessagesAdapter != null }
    idle(1)
    return editor
}

/**
 * A WhatsApp chat as the notification listener sees it: [message] builds a chat notification whose
 * reply action hands the text the app sends to [replies].
 */
class WhatsAppChat(private val app: android.app.Application) {
    /**
     * The reply texts sent to the chat, in the order they arrive.
     */
    val replies = mutableListOf<String>()

    init {
        // The action must match the one in the pending intent, and the receiver is registered as
        // not exported.
        app.registerReceiver(object : android.content.BroadcastReceiver() {
            override fun onReceive(context: android.content.Context, intent: android.content.Intent) {
                // Results are read under the key "reply", the key given to the RemoteInput below.
                androidx.core.app.RemoteInput.getResultsFromIntent(intent)?.getCharSequence("reply")?.let { replies.add(it.toString()) }
            }
        }, android.content.IntentFilter("test.CHAT_REPLY"), android.content.Context.RECEIVER_NOT_EXPORTED)
    }

    fun message(text: String): android.service.notification.StatusBarNotification {
        // The pending intent is mutable so the sender can attach the RemoteInput result when
        // firing it.
        val pending = android.app.PendingIntent.getBroadcast(app, 0,
            android.content.Intent("test.CHAT_REPLY").setPackage(app.packageName), android.app.PendingIntent.FLAG_MUTABLE)
        // Of the two phone actions, only the reply action carries a RemoteInput; "Mark as read"
        // shares the same pending intent without one, and the reply action is also added to the
        // wearable extender.
        val reply = androidx.core.app.NotificationCompat.Action.Builder(0, "Reply", pending)
            .addRemoteInput(androidx.core.app.RemoteInput.Builder("reply").setLabel("Reply").build()).build()
        val notification = androidx.core.app.NotificationCompat.Builder(app, "chat")
            .setSmallIcon(android.R.drawable.sym_def_app_icon)
            .setContentTitle("Ann").setContentText(text)
            .addAction(androidx.core.app.NotificationCompat.Action.Builder(0, "Mark as read", pending).build()).addAction(reply)
            .extend(androidx.core.app.NotificationCompat.WearableExtender().addAction(reply))
            .build()
        // Posted under the chat app's package as both package and op package, with id 1, the chat
        // id as tag, the current user and the current time.
        return android.service.notification.StatusBarNotification("com.whatsapp", "com.whatsapp", 1, "123@s.whatsapp.net", 0, 0,
            notification, android.os.Process.myUserHandle(), null, System.currentTimeMillis())
    }
}

/** The program's notification listener, as the system starts it. */
fun notificationService(): com.prilavex.autoreply.notification.NotificationService =
    Robolectric.buildService(com.prilavex.autoreply.notification.NotificationService::class.java).create().get()
