/*
 * Lets implementers handle hover enter with the concrete menu item type.
 */
package androidx.appcompat.widget

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl

/** MenuItemHoverListener with hover enter as [k], which takes the item as a MenuItemImpl. */
interface L0_2 : MenuItemHoverListener {
    fun k(menu: MenuBuilder, item: MenuItemImpl)

    /**
     * Throws ClassCastException if the item is not a MenuItemImpl.
     */
    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) = k(menu, item as MenuItemImpl)
}
