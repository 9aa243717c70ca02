/*
 * Shows a help page inside a WebView. The binding holds only the root and that one WebView.
 * setupViews turns on DOM storage and JavaScript, loads an HTML file bundled in the app assets,
 * and installs a HelpWebViewClient that is given this fragment.
 */
package com.prilavex.autoreply.ui.help

import android.view.LayoutInflater
import android.view.ViewGroup
import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.base.BaseFragment
import com.prilavex.autoreply.R
import databinding.HelpBinding
import app.util2.AppUtils
import androidx.viewbinding.ViewBinding
import webview.HelpWebViewClient
import androidx.viewbinding.ViewBindings

class HelpFragment : BaseFragment<HelpBinding>() {

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val view = inflater.inflate(R.layout.fragment_help, container, false)
        // A layout without the web_view id fails right away, with the resource name in the
        // message.
        val webView = ViewBindings.findChildViewById(view, R.id.web_view) as WebView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(R.id.web_view))
        return HelpBinding(view as ConstraintLayout, webView)
    }

    override fun setupToolbarTitle() {
        AppUtils.setToolbarTitle(fragment = this, title = getString(R.string.frequently_asked_questions), isBackVisible = true)
    }

    override fun setupViews() {
        binding?.run {
            webView.apply {
                settings.domStorageEnabled = true
                settings.javaScriptEnabled = true
                loadUrl("file:///android_asset/faq.html")
                webViewClient = HelpWebViewClient(this@HelpFragment)
            }
        }
    }

    override fun setupListeners() {

    }

    override fun setupObservers() {

    }
}
