/*
 * Configures parts of an AddSpreadsheetFragment, picked by type. Type 0 wires pull-to-refresh on a
 * SwipeRefresh, and type 1 sets up the spreadsheet RecyclerView. Any other type reacts to a chosen
 * ActiveSpreadSheetModel by showing a notice dialog and starting its import. The argument must be
 * of the class the type expects, or the cast throws.
 */
package spreadsheet

import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.autoreply.jobs.MediaViewModel
import app.autoreply.callbacks.DialogClickListener
import app.autoreply.jobs.ImportViewModel
import app.autoreply.jobs.ProcessSheetCoroutine
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import com.prilavex.autoreply.ui.spreadsheet.AddSpreadsheetFragment
import com.prilavex.autoreply.widgets.SwipeRefresh
import decoration.SpacingItemDecoration
import dialogs.DialogHelper
import kotlinx.coroutines.launch
import org.koin.androidx.viewmodel.ext.android.getViewModel
import com.prilavex.autoreply.R

class SpreadsheetViewConfigurator(
    val fragment: AddSpreadsheetFragment, val type: Int
) : Function1<Any, Unit> {

    override fun invoke(any: Any) {
        when (type) {
            0 -> {
                (any as SwipeRefresh)
                // A pull lists the account's spreadsheets again, without the full-screen loading.
                any.setOnRefreshListener { _: Any? ->
                    MediaViewModel.loadSpreadsheets(fragment.requireActivity().getViewModel<MediaViewModel>(), 3)
                }
            }

            1 -> {
                (any as RecyclerView)
                val dimension = any.resources.getDimension(R.dimen.recycler_view_vertical_spacing_normal).toInt()
                // With clipToPadding off, items scroll through the top and bottom padding instead
                // of being clipped at it.
                any.clipToPadding = false
                any.setPadding(0, dimension, 0, dimension)
                val spaceBottom =
                    any.resources.getDimension(R.dimen.spreadsheet_item_spacing).toInt()
                any.addItemDecoration(
                    SpacingItemDecoration(
                        spaceBottom
                    )
                )
                // setHasFixedSize tells RecyclerView that changes to the adapter's content do not
                // alter the view's own size, so it can skip a full layout pass for them.
                any.setHasFixedSize(true)
                any.layoutManager = LinearLayoutManager(
                    fragment.requireActivity(), RecyclerView.VERTICAL,
                    true
                ).apply {
                    stackFromEnd = true
                }
                any.adapter = fragment.callbackHandler
            }

            else -> {
                any as ActiveSpreadSheetModel
                // The import is launched right after this call, not from the dialog's click
                // listener, so it starts however the dialog is dismissed.
                DialogHelper.showDialog(
                    fragment.context,
                    R.string.spreadsheet_import_started_title,
                    R.string.spreadsheet_import_started_message,
                    false,
                    R.string.got_it,
                    DialogClickListener(fragment, 3),
                    null,
                    null,
                    true,
                    480
                )
                // The secondary view model must be an ImportViewModel. Launching in its
                // viewModelScope ties the import to that view model's lifetime, so it is cancelled
                // when the view model is cleared rather than when the view goes away.
                val viewModel = fragment.secondaryViewModel.value as ImportViewModel
                // Imports the chosen sheet in the view model's scope
                viewModel.viewModelScope.launch { viewModel.ProcessSheetCoroutine(any) }
            }
        }
    }
}
