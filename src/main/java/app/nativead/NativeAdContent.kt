/*
 * Wraps a Google Mobile Ads NativeAd for binding. The media and the icon are read once, when the
 * wrapper is built, and kept in small holders. A callback adapter turns the video-end event into a
 * plain function call.
 */
package app.nativead

import com.google.android.gms.ads.MediaContent
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAd

/**
 * A loaded native ad with the parts the binder shows: its media and its icon. [id] tells bound
 * ads apart; [adViewId] names the ad view it was bound into.
 */
class NativeAdContent(@JvmField val nativeAd: NativeAd) {
    @JvmField
    var id: String? = null

    /**
     * adViewId always mirrors id, so setting id changes it too.
     */
    val adViewId: String? get() = id

    /**
     * Null when the ad has no media content, so binders must check before use.
     */
    @JvmField
    val mediaContent: MediaContentHolder? = nativeAd.getMediaContent()?.let { MediaContentHolder(it) }

    /**
     * Null when the ad has no icon.
     */
    @JvmField
    val image: NativeImageHolder? = nativeAd.getIcon()?.let { NativeImageHolder(it) }
}

/** The media of a native ad. */
class MediaContentHolder(@JvmField val mediaContent: MediaContent?)

/** The icon image of a native ad. */
class NativeImageHolder(@JvmField val nativeImage: NativeAd.Image?)

/** The video controller of a native ad's media, if it has one. */
class VideoControllerHolder(@JvmField val videoController: VideoController?)

/** Video lifecycle callbacks that run [onEnd] when the video has played to its end. */
class VideoCallbackAdapter(private val onEnd: () -> Unit) : VideoController.VideoLifecycleCallbacks() {
    override fun onVideoEnd() = onEnd()
}
