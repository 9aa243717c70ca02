/*
 * Collects the clip, source, link, flags and extras in fields, then builds a ContentInfoCompat
 * from them in one step.
 */
package androidx.core.view

import android.content.ClipData
import android.net.Uri
import android.os.Bundle

/** The builder of received content before API 31: clip [b] from source [c], built by ContentInfoCompat.Builder. */
class d_2 : c_2 {
    @JvmField var b: ClipData? = null
    @JvmField var c: Int = 0
    private var linkUri: Uri? = null
    private var flags: Int = 0
    private var extras: Bundle? = null

    override fun c(uri: Uri?) {
        linkUri = uri
    }

    override fun g(flags: Int) {
        this.flags = flags
    }

    override fun setExtras(extras: Bundle?) {
        this.extras = extras
    }

    /**
     * A null clip fails with IllegalArgumentException and the message "clip"; the source c
     * defaults to 0.
     */
    override fun build(): ContentInfoCompat =
        ContentInfoCompat.Builder(requireNotNull(b) { "clip" }, c).setFlags(flags).setLinkUri(linkUri).setExtras(extras).build()
}
