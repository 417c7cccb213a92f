// Stand-in for play-services-ads: why an ad load failed.
package com.google.android.gms.ads

class LoadAdError internal constructor(val message: String) {
    override fun toString(): String = message
}
