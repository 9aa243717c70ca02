/*
 * Binds a loaded native ad into a NativeAdView layout. bindAdView first registers each asset view,
 * found by resource id, on the ad view. It then copies each asset from the ad into its view and
 * shows or hides that view. Finally it attaches the ad and, for video, a video callback adapter.
 * The class holds binders keyed by string in INSTANCE, plus maps of cached content and of ads per
 * lifecycle owner.
 */
package app.ads2

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import com.prilavex.autoreply.R
import com.prilavex.admob.view.MediaView
import com.prilavex.admob.view.NativeAdView
import app.nativead.NativeAdContent
import app.nativead.VideoCallbackAdapter
import app.nativead.VideoControllerHolder
import app.util2.AppUtils
import java.util.concurrent.ConcurrentHashMap

class NativeAdBinder(val nativeAdId:String) {
    val adCache=ConcurrentHashMap<String,Any>()
    /** The native ads bound for each screen, dropped when the screen is destroyed. */
    val adViewsByOwner=ConcurrentHashMap<LifecycleOwner,MutableList<NativeAdContent>>()

    companion object{
        // Shared across the process, with one binder per string key.
        val INSTANCE=ConcurrentHashMap<String,NativeAdBinder>()

        fun bindAdView(nativeAdContent:NativeAdContent,adView:NativeAdView){
            try{
                val nativeAd=nativeAdContent.nativeAd
                // The safe cast leaves mediaView null when the found view is not a MediaView, and
                // the later ?. calls then skip it.
                adView.mediaView=adView.findViewById<View>(R.id.ad_media) as? MediaView
                adView.headlineView=adView.findViewById(R.id.ad_headline)
                adView.bodyView=adView.findViewById(R.id.ad_body)
                adView.callToActionView=adView.findViewById(R.id.ad_call_to_action)
                adView.iconView=adView.findViewById(R.id.ad_app_icon)
                adView.priceView=adView.findViewById(R.id.ad_price)
                adView.starRatingView=adView.findViewById(R.id.ad_stars)
                adView.storeView=adView.findViewById(R.id.ad_store)
                adView.advertiserView=adView.findViewById(R.id.ad_advertiser)
                (adView.headlineView as? TextView)?.text=nativeAd.getHeadline()
                adView.mediaView?.setMediaContent(nativeAdContent.mediaContent)

                val mediaContentHolder=nativeAdContent.mediaContent
                val nativeImageHolder=nativeAdContent.image
                // Missing text assets turn INVISIBLE, so they keep their space in the layout and
                // the rest does not shift.
                if(nativeAd.getBody()==null) adView.bodyView?.visibility=View.INVISIBLE else{
                    adView.bodyView?.visibility=View.VISIBLE
                    (adView.bodyView as? TextView)?.text=nativeAd.getBody()
                }

                if(nativeAd.getCallToAction()==null) adView.callToActionView?.visibility=View.INVISIBLE else{
                    adView.callToActionView?.visibility=View.VISIBLE
                    (adView.callToActionView as? Button)?.text=nativeAd.getCallToAction()
                }

                // A missing icon is GONE instead, which collapses its space.
                if(nativeImageHolder==null) adView.iconView?.visibility=View.GONE else{
                    (adView.iconView as? ImageView)?.setImageDrawable(nativeImageHolder.nativeImage?.drawable)
                    adView.iconView?.visibility=View.VISIBLE
                }

                if(nativeAd.getPrice()==null) adView.priceView?.visibility=View.INVISIBLE else{
                    adView.priceView?.visibility=View.VISIBLE
                    (adView.priceView as? TextView)?.text=nativeAd.getPrice()
                }

                if(nativeAd.getStore()==null) adView.storeView?.visibility=View.INVISIBLE else{
                    adView.storeView?.visibility=View.VISIBLE
                    (adView.storeView as? TextView)?.text=nativeAd.getStore()
                }

                if(nativeAd.getStarRating()==null) adView.starRatingView?.visibility=View.INVISIBLE else{
                    (adView.starRatingView as? RatingBar)?.rating=nativeAd.getStarRating()?.toFloat()?:0F
                    adView.starRatingView?.visibility=View.VISIBLE
                }

                if(nativeAd.getAdvertiser()==null) adView.advertiserView?.visibility=View.INVISIBLE else{
                    (adView.advertiserView as? TextView)?.text=nativeAd.getAdvertiser()
                    adView.advertiserView?.visibility=View.VISIBLE
                }
                // This is called only after every asset view has been set and filled.
                adView.setNativeAd(nativeAdContent)
                // The holder exists whenever media content does, but its controller may still be
                // null, which the ?. below handles.
                val vc=if(mediaContentHolder!=null) VideoControllerHolder(mediaContentHolder.mediaContent?.getVideoController()) else null
                // Attach lifecycle callbacks only when the ad carries video
                if(mediaContentHolder?.mediaContent?.hasVideoContent()==true&&vc!=null){
                    val videoCallbacks=VideoCallbackAdapter{}
                    vc.videoController?.setVideoLifecycleCallbacks(videoCallbacks)
                }
            }catch(th:Throwable){
                // A failure part way through leaves the view partly bound; the error goes to
                // AppUtils.handleError and is not rethrown.
                AppUtils.handleError(th)
            }
        }
    }
}
