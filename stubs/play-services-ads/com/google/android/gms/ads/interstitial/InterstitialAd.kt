// Stand-in for play-services-ads: no interstitial ever fills, so every load ends in onAdFailedToLoad.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo

abstract class InterstitialAd {
    abstract val responseInfo: ResponseInfo
    abstract var onPaidEventListener: OnPaidEventListener?
    abstract var fullScreenContentCallback: FullScreenContentCallback?

    abstract fun show(activity: Activity)

    companion object {
        /** The no-fill answer comes later on the main thread, as a real (network) load's does. */
        @JvmStatic
        fun load(context: Context, adUnitId: String, adRequest: AdRequest, loadCallback: InterstitialAdLoadCallback) {
            Handler(Looper.getMainLooper()).post {
                loadCallback.onAdFailedToLoad(LoadAdError("No fill: no ad is served"))
            }
        }
    }
}
