/*
 * Lets the user start and stop WebServerService and shows its address and passcode while it runs.
 * toggleServer starts or stops the service, then updateUi rewrites the button label, the selection
 * state and both text views from WebServerService.isRunning. The fragment registers with the
 * default EventBus in onResume and unregisters in onDestroy, and both event handlers run updateUi
 * on the main thread. As a result, the screen follows server changes reported through events.
 * Clicks on the passcode text and the toggle button go to one ClickDispatcher.
 */
package com.prilavex.autoreply.ui.web

import adapter.ServiceLauncher
import android.content.Intent
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import app.ui.base.BaseFragment
import app.autoreply.callbacks.ActionCallback
import app.autoreply.callbacks.ClickDispatcher
import com.google.android.material.button.MaterialButton
import com.prilavex.autoreply.R
import com.prilavex.autoreply.server.WebServerService
import databinding.AutoReplyWebBinding
import events.ErrorOnStarEvent
import events.WebServerEvent
import logging.RequestLogger
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import settings.EntryStore
import app.util2.AppUtils
import androidx.viewbinding.ViewBindings

class AutoReplyWebFragment : BaseFragment<AutoReplyWebBinding>() {

    private val actionCallback = ActionCallback(this, 5)

    /** The ad gate and the listener that runs the action once it is passed (ActionInvoker kind 2). */
    val requestHandler get() = actionHandler()
    /**
     * Always returns the single actionCallback built with the fragment.
     */
    val requestListener: ActionCallback get() = actionCallback

    /**
     * Inflates fragment_auto_reply_web and checks the required views in order, keeping only
     * toggle_button, passcode_text and address_text in the binding; the others must still exist.
     * missingId always holds the ID being looked up, so the thrown message names the first absent
     * view.
     */
    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_auto_reply_web, container, false)
        // Tracks the view that is looked up, so a missing one can be reported
        var missingId = R.id.toggle_button
        val toggleButton = ViewBindings.findChildViewById(view, R.id.toggle_button) as MaterialButton?
        if (toggleButton != null) {
            missingId = R.id.constraint_layout_019c
            if ((ViewBindings.findChildViewById(view, R.id.constraint_layout_019c) as ConstraintLayout?) != null) {
                missingId = R.id.constraint_layout_01b4
                if ((ViewBindings.findChildViewById(view, R.id.constraint_layout_01b4) as ConstraintLayout?) != null) {
                    missingId = R.id.app_compat_image_view_02cb
                    if ((ViewBindings.findChildViewById(view, R.id.app_compat_image_view_02cb) as AppCompatImageView?) != null) {
                        missingId = R.id.app_compat_image_view_02d8
                        if ((ViewBindings.findChildViewById(view, R.id.app_compat_image_view_02d8) as AppCompatImageView?) != null) {
                            missingId = R.id.app_compat_text_view_050b
                            if ((ViewBindings.findChildViewById(view, R.id.app_compat_text_view_050b) as AppCompatTextView?) != null) {
                                missingId = R.id.passcode_text
                                val passcodeText = ViewBindings.findChildViewById(view, R.id.passcode_text) as AppCompatTextView?
                                if (passcodeText != null) {
                                    missingId = R.id.app_compat_text_view_0525
                                    if ((ViewBindings.findChildViewById(view, R.id.app_compat_text_view_0525) as AppCompatTextView?) != null) {
                                        missingId = R.id.address_text
                                        val addressText = ViewBindings.findChildViewById(view, R.id.address_text) as AppCompatTextView?
                                        if (addressText != null) {
                                            // The root must be a ConstraintLayout for this cast to
                                            // succeed.
                                            return AutoReplyWebBinding(view as ConstraintLayout, toggleButton, passcodeText, addressText)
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

    override fun setupToolbar() {
        AppUtils.setToolbarTitle(this, getString(R.string.web), false);
    }

    /**
     * One dispatcher handles both views and receives whichever view was clicked.
     */
    override fun setupListeners() {
        binding?.passcodeText?.setOnClickListener(clickListener)
        binding?.toggleButton?.setOnClickListener(clickListener)
    }

    override fun onPrepare() {
    }

    /**
     * The server may already be running when the view appears, so the UI is set from its current
     * state rather than assumed stopped.
     */
    override fun onDataReady() {
        updateUi()
    }

    override fun onDestroy() {
        super.onDestroy();
        // Because unregistering happens in onDestroy rather than onPause, events still arrive
        // while the fragment is paused or its view is gone. updateUi's safe calls then skip the
        // view updates when binding is null.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Delivered on the main thread, which the view updates in updateUi require.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(errorOnStar: ErrorOnStarEvent) {
        updateUi();
    }

    override fun onResume() {
        super.onResume();

        // onResume can run many times, and EventBus throws when a subscriber is registered twice,
        // so the check keeps a single registration.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    private val clickListener = ClickDispatcher(this, 21)

    private val entryStore = EntryStore(this, 1)

    /**
     * Chooses the action from WebServerService.isRunning. When the service is running, it stops it
     * and swallows any exception from that path. Otherwise it starts the service, using
     * ServiceLauncher.startForeground on API 26 and above, where Android restricts plain
     * background service starts, and startService below that.
     */
    fun toggleServer() {
        if (WebServerService.isRunning) {
            try {
                RequestLogger.log(logTag(), "Web server off");
                activity?.stopService(Intent(activity, WebServerService::class.java));
            } catch (ignored: Exception) {
            }
        } else {
            RequestLogger.log(logTag(), "Web server on");
            val intent = Intent(activity, WebServerService::class.java);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                activity?.let { ServiceLauncher.startForeground(it, intent) }
            } else {
                activity?.startService(intent);
            }
        }

        // Service start and stop complete asynchronously, so isRunning may still show the old
        // state here. The event handlers call updateUi again when an event arrives.
        updateUi();
    }

    /**
     * When running, shows the stop label, WebServerService.url and the stored webserver_passcode
     * (empty if none is stored), and selects the button. When stopped, shows the start label and
     * not_available in both text views, and deselects the button. Every view access is a safe
     * call, so nothing changes without a binding.
     */
    fun updateUi() {
        if (WebServerService.isRunning) {
            binding?.toggleButton?.setText(R.string.web_server_stop);
            binding?.addressText?.text = WebServerService.url;
            binding?.passcodeText?.text = settings().preferences.getString("webserver_passcode", "")!!;
            binding?.toggleButton?.isSelected = true;
        } else {
            binding?.toggleButton?.setText(R.string.web_server_start);
            binding?.addressText?.setText(R.string.not_available);
            binding?.passcodeText?.setText(R.string.not_available);
            binding?.toggleButton?.isSelected = false;
        }
    }

    /**
     * Has the same effect as the ErrorOnStarEvent handler, refreshing the screen whenever a
     * WebServerEvent is posted.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(webServerEvent: WebServerEvent) {
        updateUi();
    }
}
