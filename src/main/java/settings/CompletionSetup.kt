/*
 * Configures one view of the backup screen per call, casting the argument according to the kind
 * set at construction. It returns Unit because only the side effects matter.
 */
package settings

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.prilavex.autoreply.R
import com.prilavex.autoreply.ui.settings.BackupFilesFragment
import com.prilavex.autoreply.widgets.SwipeRefresh

/**
 * Sets up the backup list's container: kind 0 the list (spacing, layout manager, the file adapter),
 * kind 1 its pull-to-refresh, which lists the backup folder again.
 */
class CompletionSetup(private val fragment: BackupFilesFragment, private val kind: Int) : (Any?) -> Any? {
    override fun invoke(view: Any?): Any? {
        when (kind) {
            0 -> {
                val list = view as RecyclerView
                // One dimension serves as the list's top and bottom padding and also as the
                // spacing between items. With clipToPadding off, rows stay drawn while they scroll
                // across that padding.
                val padding = list.resources.getDimension(R.dimen.recycler_view_vertical_spacing_normal).toInt()
                list.clipToPadding = false
                list.setPadding(0, padding, 0, padding)
                list.addItemDecoration(decoration.SpacingItemDecoration(padding))
                list.layoutManager = LinearLayoutManager(list.context)
                list.adapter = fragment.adapter
            }
            else -> (view as SwipeRefresh).setOnRefreshListener(SwipeRefresh.OnRefreshListener {
                fragment.refreshFiles()
            })
        }
        return Unit
    }
}
