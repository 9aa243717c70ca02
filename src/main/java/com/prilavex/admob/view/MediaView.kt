/*
 * Wraps the Google Mobile Ads MediaView in a FrameLayout and passes media content from a holder to
 * it.
 */
package com.prilavex.admob.view

import app.nativead.MediaContentHolder

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class MediaView(context: Context, attrs: AttributeSet) : FrameLayout(context, attrs) {

    val mediaView = com.google.android.gms.ads.nativead.MediaView(context, attrs);

    init {
        addView(mediaView)
    }

    fun setMediaContent(mediaContentHolder: MediaContentHolder?) {
        // A null holder clears the inner view's media content.
        mediaView.mediaContent = mediaContentHolder?.mediaContent
    }

}
