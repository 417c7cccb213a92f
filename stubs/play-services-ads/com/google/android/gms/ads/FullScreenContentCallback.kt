// Stand-in for play-services-ads: hears a full-screen ad close (none is ever shown here).
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}

    open fun onAdImpression() {}
}
