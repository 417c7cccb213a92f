// Stand-in for play-services-ads: hears a full-screen ad close or fail to show (none is ever shown here).
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}

    open fun onAdFailedToShowFullScreenContent(adError: AdError) {}

    open fun onAdImpression() {}
}
