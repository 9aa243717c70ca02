/*
 * Holds the ad row's RelativeLayout root and its inner FrameLayout, plus an Int flags value fixed
 * at construction.
 */
package databinding

import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.viewbinding.ViewBinding
import binding.Binding

/**
 * item_multi_native_ad: the ad container row.
 */
class ContainerBinding(
    @JvmField val flags: Int,
    @JvmField val container: FrameLayout,
    @JvmField val rootView: RelativeLayout
) : ViewBinding, Binding {

    /**
     * Returns the RelativeLayout, not the inner container.
     */
    override fun getRoot(): RelativeLayout = rootView
}
