package androidx.appcompat.widget

import android.view.MenuItem
import androidx.appcompat.view.menu.MenuBuilder
import androidx.appcompat.view.menu.MenuItemImpl

/** MenuItemHoverListener with hover exit as [j] and hover enter as [k]. */
interface L0_2 : MenuItemHoverListener {
    fun j(menu: MenuBuilder, item: MenuItem)

    fun k(menu: MenuBuilder, item: MenuItemImpl)

    override fun onItemHoverExit(menu: MenuBuilder, item: MenuItem) = j(menu, item)

    override fun onItemHoverEnter(menu: MenuBuilder, item: MenuItem) = k(menu, item as MenuItemImpl)
}
