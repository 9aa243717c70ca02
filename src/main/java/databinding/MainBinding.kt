/*
 * Holds the main screen's views, including a nested DrawerHeaderBinding for the toolbar content
 * that is passed in already built. rootView and drawerLayout are both DrawerLayout parameters.
 */
package databinding

import android.widget.FrameLayout
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.bottomappbar.BottomAppBar
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * activity_main: drawer, toolbar content, content layout with the nav host, bottom bar and FAB, drawer menu list.
 */
class MainBinding(
    @JvmField val rootView: DrawerLayout,
    @JvmField val adContainer: FrameLayout,
    @JvmField val bottomAppBar: BottomAppBar,
    @JvmField val bottomNavigation: BottomNavigationView,
    @JvmField val contentLayout: AutoReplyConstraintLayout,
    @JvmField val drawerLayout: DrawerLayout,
    @JvmField val fab: FloatingActionButton,
    @JvmField val drawerHeader: DrawerHeaderBinding,
    @JvmField val menuRecyclerView: RecyclerView
) : ViewBinding, Binding {
    /**
     * toolbarContent and mainContainer are second names for drawerHeader and contentLayout and
     * reach the same objects.
     */
    @JvmField val toolbarContent = drawerHeader
    @JvmField val mainContainer = contentLayout

    /**
     * Returns rootView even if drawerLayout is a different instance.
     */
    override fun getRoot(): DrawerLayout = rootView
}
