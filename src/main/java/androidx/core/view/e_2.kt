/*
 * Declares read access to a platform ContentInfo, its clip, flags and source.
 */
package androidx.core.view

import android.content.ClipData
import android.view.ContentInfo

/** Platform content as ContentInfoCompat reads it: [h] the wrapped ContentInfo, [j] its clip, [p] its flags. */
interface e_2 {
    fun h(): ContentInfo

    fun j(): ClipData

    fun p(): Int

    fun getSource(): Int
}
