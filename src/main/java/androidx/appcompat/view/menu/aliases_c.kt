package androidx.appcompat.view.menu

/** Menu types under their short names (used from Kotlin only). */
typealias m_2 = MenuBuilder
typealias o_2 = MenuItemImpl
