package app.core2

import android.view.View
import com.prilavex.autoreply.R

/** Views of the menu detail's header row (layout R.layout.item_menu_header): root, the two edit buttons and the message. */
class MenuEditorHolderViews {
    @JvmField
    var root: View? = null

    @JvmField
    var firstButton: View? = null

    @JvmField
    var secondButton: View? = null

    @JvmField
    var titleView: View? = null
}
