/*
 * A callback that receives the typeface once it has loaded.
 */
package app.fonts

import android.graphics.Typeface

/** Receives a font once it has been loaded. */
interface FontLoadCallback {
    fun onFontRetrieved(typeface: Typeface)
}
