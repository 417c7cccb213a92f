// Stand-in for play-services-ads: hears how an ad load ended (here it always fails: no fill).
package com.google.android.gms.ads

abstract class AdListener {
    open fun onAdFailedToLoad(loadAdError: LoadAdError) {}
}
