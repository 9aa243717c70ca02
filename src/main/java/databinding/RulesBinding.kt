/*
 * Holds the rule list screen's search field, its auto-reply SwitchMaterial with status text, and
 * its content layout, all passed in.
 */
package databinding

import androidx.appcompat.widget.AppCompatEditText
import androidx.appcompat.widget.AppCompatTextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.switchmaterial.SwitchMaterial
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * rules_fragment: search, on/off switch with its status text and the rule list.
 */
class RulesBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val searchEditText: AppCompatEditText,
    @JvmField val layout: AutoReplyConstraintLayout,
    @JvmField val autoReplySwitch: SwitchMaterial,
    @JvmField val statusText: AppCompatTextView
) : ViewBinding, Binding {
    /**
     * enableSwitch and searchInput are second names for autoReplySwitch and searchEditText,
     * matching the member names MenuReplyBinding2 and ChatHistoryBinding use.
     */
    @JvmField val enableSwitch = autoReplySwitch
    @JvmField val searchInput = searchEditText

    override fun getRoot(): CoordinatorLayout = rootView
}
