/*
 * Puts a caller's RecyclerView adapter in a Material dialog whose only button is Cancel. The
 * dialog is created once in the constructor and is afterwards only shown or cancelled, so row
 * handlers can keep the SelectionDialog and call cancel on it.
 */
package dialogs

import android.content.Context
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.dialog.MaterialAlertDialogBuilder

/**
 * A dialog that lists choices: [adapter] builds the rows and handles their clicks (the row's
 * handler closes the dialog with [cancel] once a choice is made).
 */
class SelectionDialog(context: Context, title: String?, adapter: RecyclerView.Adapter<*>) {

    private val dialog: AlertDialog

    init {
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        list.adapter = adapter
        list.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Converts eight density-independent pixels to device pixels, truncating: density 2.75
        // gives 22 and density 1.5 gives 12.
        val padding = (8 * context.resources.displayMetrics.density).toInt()
        list.setPadding(padding, padding, padding, padding)
        dialog = MaterialAlertDialogBuilder(context)
            .setTitle(title)
            .setView(list)
            .setNegativeButton(android.R.string.cancel, null)
            .create()
    }

    fun show() = dialog.show()

    fun cancel() = dialog.cancel()
}
