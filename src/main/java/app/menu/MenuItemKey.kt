package app.menu

import androidx.core.internal.view.SupportMenuItem

/** A support menu item (the key wrappers are cached under). */
interface MenuItemKey : SupportMenuItem
