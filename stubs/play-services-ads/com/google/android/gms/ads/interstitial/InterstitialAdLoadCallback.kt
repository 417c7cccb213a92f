// Stand-in for play-services-ads: hears how an interstitial load ended (here: never filled).
package com.google.android.gms.ads.interstitial

import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(interstitialAd: InterstitialAd) {}

    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
