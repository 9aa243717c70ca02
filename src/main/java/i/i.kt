package i

// R8 names of AppCompat's alert dialog classes (androidx.appcompat.app). Java code must name
// androidx.appcompat.app.AlertDialog itself, since Java does not see type aliases.

/** AlertDialog */
typealias j = androidx.appcompat.app.AlertDialog

/** AlertDialog.Builder */
typealias i_2 = androidx.appcompat.app.AlertDialog.Builder
