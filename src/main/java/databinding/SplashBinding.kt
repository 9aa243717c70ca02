/*
 * Holds the splash screen's views, the logo, progress bar and message text, so callers reach them
 * directly instead of looking each one up by id.
 */
package databinding

import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * activity_splash.
 */
class SplashBinding(
    @JvmField val rootView: AutoReplyConstraintLayout,
    @JvmField val imageLogo: AppCompatImageView,
    @JvmField val progressBar: ProgressBar,
    @JvmField val splashMessage: AppCompatTextView
) : ViewBinding, Binding {

    /**
     * Narrows ViewBinding's View root to the layout's own type.
     */
    override fun getRoot(): AutoReplyConstraintLayout = rootView
}
