/*
 * Binds two kinds of spreadsheet row into one item layout, choosing the binding by each item's
 * runtime class rather than by kind. Holders get a button listener once at creation. Every bind
 * resets text, button visibility, tags and the row's click listener, so a reused row keeps nothing
 * from its previous item.
 */
package app.settings

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.notification.ClickHandler
import app.spreadsheet.ui.ActiveSpreadsheetTag
import app.spreadsheet.ui.SpreadsheetViewHolder
import app.ui.base.BaseItemAdapter
import com.prilavex.autoreply.R
import com.prilavex.autoreply.models.ActiveSpreadSheetModel
import databinding.ItemSpreadsheetBinding
import java.text.DateFormat
import model.SpreadsheetInfo

/**
 * List adapter of the spreadsheet screens; [kind] picks the rows.
 *
 * 1 (ManageSpreadsheetFragment): the linked spreadsheets (ActiveSpreadSheetModel), each with its
 * last sync time and a more-option button; the button opens the row's menu and the chosen item
 * reaches [moreOptionListener] with the button, whose tag is an ActiveSpreadsheetTag holding the
 * item id.
 * 2 (AddSpreadsheetFragment): the spreadsheets of the Drive account (SpreadsheetInfo); a tap on a
 * row reaches [moreOptionListener] with the row, whose tag is the SpreadsheetInfo.
 */
class BackCallback(val kind: Int, override val moreOptionListener: View.OnClickListener?) :
    BaseItemAdapter<Any?>(ArrayList(), false), SpreadsheetCallbacks {

    fun clearItems() = clear()

    fun addItems(items: Collection<Any?>) = addAll(items)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Footers come from the base adapter; every other view type gets the spreadsheet layout.
        if (viewType == TYPE_FOOTER) return super.onCreateViewHolder(parent, viewType)
        val binding = ItemSpreadsheetBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        val holder = SpreadsheetViewHolder(this, binding)
        // Set once per holder, not per bind, so the button keeps this listener while the holder is
        // reused.
        binding.btnMoreOption.setOnClickListener(ClickHandler(holder, 1))
        return holder
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Any other holder type is left unbound.
        if (holder !is SpreadsheetViewHolder) return
        val binding = holder.binding
        val context = binding.container.context
        when (val item = itemList[position]) {
            is ActiveSpreadSheetModel -> {
                binding.tvTitle.text = item.spreadsheetTitle
                // Last sync time in the default locale and time zone: a medium date with a short
                // time.
                binding.tvSubtitle.text = context.getString(
                    R.string.spreadsheet_last_synced,
                    DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(item.lastSyncAt)
                )
                binding.btnMoreOption.visibility = View.VISIBLE
                // The button's tag wraps the item, so the click can be traced back to it.
                binding.btnMoreOption.tag = ActiveSpreadsheetTag(item)
                binding.container.tag = item
                // Cleared because holders are reused; a row that last showed a SpreadsheetInfo
                // would otherwise stay tappable.
                binding.container.setOnClickListener(null)
            }
            is SpreadsheetInfo -> {
                binding.tvTitle.text = item.title.title
                binding.tvSubtitle.text = item.spreadsheetUrl
                binding.btnMoreOption.visibility = View.GONE
                binding.container.tag = item
                // A tap hands the container to moreOptionListener, and the container's tag is the
                // item.
                binding.container.setOnClickListener(moreOptionListener)
            }
            else -> {
                // Any other item, null included, shows its toString text or nothing and is bound
                // as a tappable row.
                binding.tvTitle.text = item?.toString() ?: ""
                binding.tvSubtitle.text = ""
                binding.btnMoreOption.visibility = View.GONE
                binding.container.tag = item
                binding.container.setOnClickListener(moreOptionListener)
            }
        }
    }
}
