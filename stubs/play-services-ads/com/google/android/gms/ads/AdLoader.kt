// Stand-in for play-services-ads: no native ad ever fills, so every load ends in onAdFailedToLoad.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdOptions

class AdLoader private constructor(private val adListener: AdListener?) {
    /** The no-fill answer comes later on the main thread, as a real (network) load's does. */
    fun loadAd(adRequest: AdRequest) {
        Handler(Looper.getMainLooper()).post {
            adListener?.onAdFailedToLoad(LoadAdError("No fill: no ad is served"))
        }
    }

    /**
     * The context and ad unit id are ignored; no request is sent.
     */
    class Builder(context: Context, adUnitId: String) {
        private var adListener: AdListener? = null

        /** The listener would get a loaded ad; none ever loads. */
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener): Builder = this

        fun withAdListener(listener: AdListener): Builder {
            adListener = listener
            return this
        }

        fun withNativeAdOptions(options: NativeAdOptions): Builder = this

        fun build(): AdLoader = AdLoader(adListener)
    }
}
