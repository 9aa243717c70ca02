/*
 * Holds the menu-reply list screen's views, all passed in: the search field, the add FAB, an
 * on/off SwitchMaterial with its status text, and an AutoReplyConstraintLayout content area under
 * a CoordinatorLayout root. Unlike RulesBinding it gives no second names.
 */
package databinding

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_menu_reply: search, on/off switch, status text and the menu-reply list.
 */
class MenuReplyBinding2(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val searchEditText: AppCompatEditText,
    @JvmField val addButton: FloatingActionButton,
    @JvmField val layout: AutoReplyConstraintLayout,
    @JvmField val enableSwitch: SwitchMaterial,
    @JvmField val statusText: AppCompatTextView
) : ViewBinding, Binding {

    override fun getRoot(): CoordinatorLayout = rootView
}
