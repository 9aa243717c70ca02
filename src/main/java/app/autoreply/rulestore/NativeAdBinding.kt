/*
 * Binds the native-ad row by finding its ad container inside an already inflated root; container
 * and adContainer are the same view.
 */
package app.autoreply.rulestore

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.prilavex.autoreply.R
import databinding.requireView

/**
 * item_native_ad: the native-ad container row.
 */
class NativeAdBinding(
    @JvmField val rootView: FrameLayout,
    @JvmField val adContainer: FrameLayout
) : ViewBinding, Binding {
    @JvmField val container = adContainer

    override fun getRoot(): FrameLayout = rootView

    companion object {
        /** Builds the binding from an inflated layout; a missing view throws with its resource name. */
        @JvmStatic
        fun bind(view: View): NativeAdBinding {
            // The container is looked up before the root cast, so an absent container is reported
            // first.
            val adContainer = requireView<FrameLayout>(view, R.id.fl_ad_container)
            // The root itself must be a FrameLayout, otherwise the cast throws ClassCastException.
            return NativeAdBinding(view as FrameLayout, adContainer)
        }

        /** The same binding for an already inflated row. */
        @JvmStatic
        fun inflate(view: View): NativeAdBinding = bind(view)
    }
}
