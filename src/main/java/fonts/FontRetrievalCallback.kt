package fonts

import android.graphics.Typeface

/** Receives a downloaded font. */
fun interface FontRetrievalCallback {
    fun onFontRetrieved(typeface: Typeface)
}
