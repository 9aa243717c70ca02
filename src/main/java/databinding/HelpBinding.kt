/*
 * Holds the help screen's ConstraintLayout root and its WebView; loading content is left to the
 * caller.
 */
package databinding

import android.webkit.WebView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding

/**
 * fragment_help: the FAQ web view.
 */
class HelpBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val webView: WebView
) : ViewBinding, Binding {

    override fun getRoot(): ConstraintLayout = rootView
}
