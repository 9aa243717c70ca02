/*
 * Static wrappers over ContentInfo.Builder. newBuilder makes one from a clip and source, the
 * setters change that builder in place and return nothing, and the caller calls build(). Callers
 * must run on API 31 or newer.
 */
package contentcompat

import android.content.ClipData
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.ContentInfo
import androidx.annotation.RequiresApi

/** ContentInfo.Builder calls (API 31+). */
@RequiresApi(Build.VERSION_CODES.S)
object ContentInfoHelper {
    @JvmStatic
    fun newBuilder(clip: ClipData, source: Int): ContentInfo.Builder = ContentInfo.Builder(clip, source)

    @JvmStatic
    fun setLinkUri(builder: ContentInfo.Builder, uri: Uri?) {
        builder.setLinkUri(uri)
    }

    @JvmStatic
    fun setFlags(builder: ContentInfo.Builder, flags: Int) {
        builder.setFlags(flags)
    }

    @JvmStatic
    fun setExtras(builder: ContentInfo.Builder, extras: Bundle?) {
        builder.setExtras(extras)
    }
}
