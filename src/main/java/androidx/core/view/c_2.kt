/*
 * Declares the setters and the build step for received-content info.
 */
package androidx.core.view

import android.net.Uri
import android.os.Bundle

/** A builder of received content: [c] sets the link URI, [g] the flags. */
interface c_2 {
    fun c(uri: Uri?)

    fun g(flags: Int)

    fun setExtras(extras: Bundle?)

    fun build(): ContentInfoCompat
}
