package app.ads2

import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import com.prilavex.admob.R
import com.prilavex.admob.view.MediaView
import com.prilavex.admob.view.NativeAdView
import app.nativead.NativeAdContent
import app.nativead.VideoCallbackAdapter
import app.nativead.VideoControllerHolder
import app.util2.AppUtils
import java.util.concurrent.ConcurrentHashMap

class NativeAdBinder(val nativeAdId:String) {
    val adCache=ConcurrentHashMap<String,Any>()

    companion object{
        val INSTANCE=ConcurrentHashMap<String,NativeAdBinder>()

        fun bindAdView(nativeAdContent:NativeAdContent,adView:NativeAdView){
            try{
                val nativeAd=nativeAdContent.nativeAd
                // Each asset view is registered on adView before it is filled, so the getters
                // below return these views. A missing id or a view of another type gives null, and
                // every later access is null-safe.
                adView.setMediaView(adView.findViewById<View>(R.id.ad_media) as? MediaView)
                adView.setHeadlineView(adView.findViewById(R.id.ad_headline))
                adView.setBodyView(adView.findViewById(R.id.ad_body))
                adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action))
                adView.setIconView(adView.findViewById(R.id.ad_app_icon))
                adView.setPriceView(adView.findViewById(R.id.ad_price))
                adView.setStarRatingView(adView.findViewById(R.id.ad_stars))
                adView.setStoreView(adView.findViewById(R.id.ad_store))
                adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser))
                (adView.getHeadlineView() as? TextView)?.text=nativeAd.getHeadline()
                adView.getMediaView()?.setMediaContent(nativeAdContent.mediaContent)

                val mediaContentHolder=nativeAdContent.mediaContent
                val nativeImageHolder=nativeAdContent.image
                // A missing text asset uses INVISIBLE, which keeps the layout space. A missing
                // icon uses GONE below, which collapses it.
                if(nativeAd.getBody()==null) adView.getBodyView()?.visibility=View.INVISIBLE else{
                    adView.getBodyView()?.visibility=View.VISIBLE
                    (adView.getBodyView() as? TextView)?.text=nativeAd.getBody()
                }

                if(nativeAd.getCallToAction()==null) adView.getCallToActionView()?.visibility=View.INVISIBLE else{
                    adView.getCallToActionView()?.visibility=View.VISIBLE
                    (adView.getCallToActionView() as? Button)?.text=nativeAd.getCallToAction()
                }

                if(nativeImageHolder==null) adView.getIconView()?.visibility=View.GONE else{
                    (adView.getIconView() as? ImageView)?.setImageDrawable(nativeImageHolder.nativeImage?.drawable)
                    adView.getIconView()?.visibility=View.VISIBLE
                }

                if(nativeAd.getPrice()==null) adView.getPriceView()?.visibility=View.INVISIBLE else{
                    adView.getPriceView()?.visibility=View.VISIBLE
                    (adView.getPriceView() as? TextView)?.text=nativeAd.getPrice()
                }

                if(nativeAd.getStore()==null) adView.getStoreView()?.visibility=View.INVISIBLE else{
                    adView.getStoreView()?.visibility=View.VISIBLE
                    (adView.getStoreView() as? TextView)?.text=nativeAd.getStore()
                }

                if(nativeAd.getStarRating()==null) adView.getStarRatingView()?.visibility=View.INVISIBLE else{
                    (adView.getStarRatingView() as? RatingBar)?.rating=nativeAd.getStarRating()?.toFloat()?:0F
                    adView.getStarRatingView()?.visibility=View.VISIBLE
                }

                if(nativeAd.getAdvertiser()==null) adView.getAdvertiserView()?.visibility=View.INVISIBLE else{
                    (adView.getAdvertiserView() as? TextView)?.text=nativeAd.getAdvertiser()
                    adView.getAdvertiserView()?.visibility=View.VISIBLE
                }
                // The ad is attached only after every asset view has been registered and filled.
                adView.setNativeAd(nativeAdContent)
                // vc is null when the content has no media holder, so the video check below is
                // skipped.
                val vc=if(mediaContentHolder!=null) VideoControllerHolder(mediaContentHolder.mediaContent?.getVideoController()) else null
                // Attach lifecycle callbacks only when the ad carries video
                if(mediaContentHolder?.mediaContent?.hasVideoContent()==true&&vc!=null){
                    // The callbacks passed here are empty.
                    val videoCallbacks=VideoCallbackAdapter{}
                    vc.videoController?.setVideoLifecycleCallbacks(videoCallbacks)
                }
            }catch(th:Throwable){
                // Any failure is only reported. Views set before the throw keep their state, so
                // the ad may be left partly bound.
                AppUtils.handleError(th)
            }
        }
    }
}
