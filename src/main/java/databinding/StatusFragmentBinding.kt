/*
 * Holds the status-saver screen's views: a tab bar with its ViewPager2, pull-to-refresh, the
 * content area, and a permission hint panel with its action button. All of them are kept exactly
 * as passed in.
 */
package databinding

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import androidx.viewpager2.widget.ViewPager2
import binding.Binding
import com.google.android.material.button.MaterialButton
import com.google.android.material.tabs.TabLayout
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout
import com.prilavex.autoreply.widgets.SwipeRefresh

/**
 * fragment_status: tabs and pages of the status saver, with the folder-permission hint.
 */
class StatusFragmentBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val actionButton: MaterialButton,
    @JvmField val permissionHint: ConstraintLayout,
    @JvmField val contentLayout: AutoReplyConstraintLayout,
    @JvmField val swipeRefresh: SwipeRefresh,
    @JvmField val tabLayout: TabLayout,
    @JvmField val viewPager: ViewPager2
) : ViewBinding, Binding {

    /**
     * Returns the CoordinatorLayout rather than a plain View, so callers get the root's own type
     * without a cast.
     */
    override fun getRoot(): CoordinatorLayout = rootView
}
