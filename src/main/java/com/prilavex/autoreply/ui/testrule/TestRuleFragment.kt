/*
 * Screen for trying out reply rules and watching the replies that come back. TestRuleReceiver
 * posts each reply as a TestRuleReceiveMessage on EventBus after the user answers the test
 * notification, and onReceiveTestMessage appends it to the ReplyListAdapter and scrolls the list.
 * The fragment registers on the bus in onResume and unregisters only in onDestroy, so events that
 * arrive while it is paused still reach it. The clear and send buttons share one ClickHandler.
 */
package com.prilavex.autoreply.ui.testrule

import app.autoreply.adapters.ReplyListAdapter
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.appcompat.widget.AppCompatEditText
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.RecyclerView
import app.ui.base.BaseFragment
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.radiobutton.MaterialRadioButton
import com.google.android.material.textfield.TextInputEditText
import com.google.android.material.textfield.TextInputLayout
import com.prilavex.autoreply.R
import databinding.TestRuleBinding
import events.TestRuleReceiveMessage
import app.notification.ClickHandler
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import testmessages.ScrollAction
import app.util2.AppUtils
import androidx.viewbinding.ViewBindings

class TestRuleFragment : BaseFragment<TestRuleBinding>() {
    @JvmField
    var adapter: ReplyListAdapter? = null
    val clickListener = ClickHandler(this, 2)

    /**
     * ThreadMode.MAIN delivers on the main thread, so the adapter and RecyclerView can be changed
     * directly even though the event is posted from a broadcast receiver.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onReceiveTestMessage(testRuleReceiveMessage: TestRuleReceiveMessage) {
        val currentAdapter = adapter
        // If initViews has not yet created the adapter, the message is dropped, but the scroll is
        // still posted.
        if (currentAdapter != null) {
            @Suppress("UNCHECKED_CAST")
            val items = currentAdapter.items as ArrayList<Any>
            items.add(testRuleReceiveMessage.message)
            // Example: with 3 rows already shown, the new item lands at index 3, which is
            // lastIndex.
            currentAdapter.notifyItemInserted(items.lastIndex)
        }
        // Posting delays the scroll until the RecyclerView has handled the insertion.
        binding?.messagesRecyclerView?.post(ScrollAction(this, 0))
    }

    override fun setupListeners() {
        val handler = clickListener
        binding?.clearButton?.setOnClickListener(handler)
        binding?.sendButton?.setOnClickListener(handler)
    }

    override fun observeData() {
    }

    override fun provideVBInflate(
        inflater: LayoutInflater,
        container: ViewGroup
    ): TestRuleBinding {
        val view = inflater.inflate(R.layout.fragment_test_rule, container, false)
        var missingId = R.id.test_reply_button
        val button = ViewBindings.findChildViewById(view, R.id.test_reply_button) as FloatingActionButton?
        if (button != null) {
            missingId = R.id.test_rule_button
            val button1 = ViewBindings.findChildViewById(view, R.id.test_rule_button) as FloatingActionButton?
            if (button1 != null) {
                missingId = R.id.constraint_layout_0199
                val layout = ViewBindings.findChildViewById(view, R.id.constraint_layout_0199) as ConstraintLayout?
                if (layout != null) {
                    missingId = R.id.text_input_edit_text_021a
                    val text = ViewBindings.findChildViewById(view, R.id.text_input_edit_text_021a) as TextInputEditText?
                    if (text != null) {
                        missingId = R.id.edit_text_input
                        val text1 = ViewBindings.findChildViewById(view, R.id.edit_text_input) as AppCompatEditText?
                        if (text1 != null) {
                            missingId = R.id.rb_test_group
                            val button2 = ViewBindings.findChildViewById(view, R.id.rb_test_group) as MaterialRadioButton?
                            if (button2 != null) {
                                missingId = R.id.rb_test_individual
                                val button3 = ViewBindings.findChildViewById(view, R.id.rb_test_individual) as MaterialRadioButton?
                                if (button3 != null) {
                                    missingId = R.id.rg_reply_mode
                                    // The radio group is only checked for presence and is not kept
                                    // in TestRuleBinding, while its two buttons are.
                                    if ((ViewBindings.findChildViewById(view, R.id.rg_reply_mode) as RadioGroup?) != null) {
                                        missingId = R.id.recycler_view_0423
                                        val recyclerView = ViewBindings.findChildViewById(view, R.id.recycler_view_0423) as RecyclerView?
                                        if (recyclerView != null) {
                                            missingId = R.id.text_input_layout_04c6
                                            val layout1 = ViewBindings.findChildViewById(view, R.id.text_input_layout_04c6) as TextInputLayout?
                                            if (layout1 != null) {
                                                return TestRuleBinding(
                                                    view as CoordinatorLayout, button, button1, layout, text,
                                                    text1, button2, button3, recyclerView, layout1
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun initViews() {
        // Created in initViews, so a recreated view gets a new, empty adapter and earlier messages
        // are not shown again.
        adapter = ReplyListAdapter(appPreferences())
        // Random sender name from #0 to #999: for example, Math.random() returning 0.4567 gives
        // 456.7, which is truncated to 456, so the field reads "#456".
        binding?.senderNameInput?.setText("#" + (Math.random() * 1000).toInt())
        binding?.messagesRecyclerView?.adapter = adapter
    }

    override fun loadArguments() {
        val title = getString(R.string.str_toolbar_title_test_rule)
        AppUtils.displayBackButtonWithTitle(this, title, true)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the guarded register in onResume; from here on the fragment receives no more
        // events.
        EventBus.getDefault().unregister(this)
        // Notification 1010 is cancelled through the activity's context as the screen is
        // destroyed.
        NotificationManagerCompat.from(requireActivity()).cancel(1010)
    }

    override fun onResume() {
        super.onResume()
        // onResume runs each time the screen returns to the foreground, and EventBus throws on a
        // second register of the same subscriber, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }
}
