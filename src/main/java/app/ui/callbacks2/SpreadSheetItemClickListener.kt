package app.ui.callbacks2

import android.view.View
import android.widget.AdapterView
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import com.prilavex.autoreply.ui.AddEditRuleActivity

/**
 * Stores the dropdown pick in the activity. It expects every adapter item to be an
 * ActiveSpreadSheetModel, as the spreadsheet adapter supplies.
 */
class SpreadSheetItemClickListener(val activity: AddEditRuleActivity) : AdapterView.OnItemClickListener {
    /**
     * Callback method to be invoked when an item in this view has been
     * clicked.
     *
     *
     * Implementers can call getItemAtPosition(position) if they need
     * to access the data associated with the selected item.
     *
     * @param parent The AdapterView where the click happened.
     * @param view The view within the AdapterView that was clicked (this
     * will be a view provided by the adapter)
     * @param position The position of the view in the adapter.
     * @param id The row id of the item that was clicked.
     */
    override fun onItemClick(
        parent: AdapterView<*>?,
        view: View?,
        position: Int,
        id: Long
    ) {
        // A null parent or an item of another type makes this cast throw rather than clear the
        // selection.
        activity.activeSpreadSheet = parent?.getItemAtPosition(position) as ActiveSpreadSheetModel
    }
}
