/*
 * Holds the export screen's views and can build them itself. inflate creates
 * fragment_export_chat_history, adds it to the parent only on request, then bind finds the eight
 * children by id and casts the root to CoordinatorLayout. The filter switch, the filter Group and
 * the chat-type radio group are kept as separate references, and nothing here ties the switch to
 * the Group's visibility.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import androidx.constraintlayout.widget.Group
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.button.MaterialButton
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial
import com.prilavex.autoreply.R
import com.prilavex.autoreply.widgets.AutoReplyConstraintLayout

/**
 * fragment_export_chat_history: date range, filters and the chat list to export as CSV.
 */
class FragmentExportBinding(
    @JvmField val rootView: CoordinatorLayout,
    @JvmField val contentLayout: AutoReplyConstraintLayout,
    @JvmField val startDateButton: MaterialButton,
    @JvmField val endDateButton: MaterialButton,
    @JvmField val filterSwitch: SwitchMaterial,
    @JvmField val group: Group,
    @JvmField val rgChatType: RadioGroup,
    @JvmField val chooseRulesButton: MaterialButton,
    @JvmField val exportButton: FloatingActionButton
) : ViewBinding, Binding {

    override fun getRoot(): CoordinatorLayout = rootView

    companion object {
        /** Builds the binding from an inflated layout; a missing view throws with its resource name. */
        @JvmStatic
        fun bind(view: View): FragmentExportBinding {
            // Every lookup runs before the root cast. The first missing id stops bind, and a root
            // of another type fails with a ClassCastException after all eight are found.
            val contentLayout = requireView<AutoReplyConstraintLayout>(view, R.id.export_content_layout)
            val startDateButton = requireView<MaterialButton>(view, R.id.btn_export_start_date)
            val endDateButton = requireView<MaterialButton>(view, R.id.btn_export_end_date)
            val filterSwitch = requireView<SwitchMaterial>(view, R.id.switch_export_filter)
            val group = requireView<Group>(view, R.id.group_export_filters)
            val rgChatType = requireView<RadioGroup>(view, R.id.rg_export_chat_type)
            val chooseRulesButton = requireView<MaterialButton>(view, R.id.btn_export_choose_rules)
            val exportButton = requireView<FloatingActionButton>(view, R.id.fab_export)
            // Arguments are positional: startDateButton comes before endDateButton. Swapping the
            // two same-typed buttons would still compile but bind the wrong views.
            return FragmentExportBinding(view as CoordinatorLayout, contentLayout, startDateButton, endDateButton, filterSwitch, group, rgChatType, chooseRulesButton, exportButton)
        }
        @JvmStatic
        @JvmOverloads
        fun inflate(inflater: LayoutInflater, parent: ViewGroup? = null, attachToParent: Boolean = false): FragmentExportBinding {
            // Passing parent with attachToRoot false gives the root layout params from the parent
            // without adding it.
            val view = inflater.inflate(R.layout.fragment_export_chat_history, parent, false)
            // Does nothing when parent is null, even if attachToParent is true.
            if (attachToParent) parent?.addView(view)
            return bind(view)
        }
    }
}
