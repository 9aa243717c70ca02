/*
 * Tags a spreadsheet row's more-option button with the row model and the id of the menu item
 * picked; equality and hash cover both fields.
 */
package app.spreadsheet.ui

import com.prilavex.autoreply.models.ActiveSpreadSheetModel

class ActiveSpreadsheetTag(
    val model: ActiveSpreadSheetModel?
) {
    /**
     * -1 until a menu click sets it; changing it also changes hashCode.
     */
    var itemId = -1

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ActiveSpreadsheetTag) return false

        if (itemId != other.itemId) return false
        if (model != other.model) return false

        return true
    }

    override fun hashCode(): Int {
        var result = itemId
        result = 31 * result + (model?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "ActiveSpreadsheetTag(id=$itemId, data=$model)"
    }

}
