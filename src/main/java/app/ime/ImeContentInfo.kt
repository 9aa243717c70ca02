package app.ime

/** Content an input method commits (image, GIF) with its permissions. */
typealias ImeContentInfo = androidx.core.view.inputmethod.InputContentInfoCompat
