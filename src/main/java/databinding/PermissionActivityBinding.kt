/*
 * Holds the permission screen's views as passed in: a settings FAB, an on/off SwitchMaterial, and
 * two AppCompatTextViews, textView3 and tvAppName, under a ConstraintLayout root.
 */
package databinding

import androidx.appcompat.widget.AppCompatTextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import binding.Binding
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.switchmaterial.SwitchMaterial

/**
 * activity_permission.
 */
class PermissionActivityBinding(
    @JvmField val rootView: ConstraintLayout,
    @JvmField val btnSettings: FloatingActionButton,
    @JvmField val switchOnOff: SwitchMaterial,
    @JvmField val textView3: AppCompatTextView,
    @JvmField val tvAppName: AppCompatTextView
) : ViewBinding, Binding {

    override fun getRoot(): ConstraintLayout = rootView
}
