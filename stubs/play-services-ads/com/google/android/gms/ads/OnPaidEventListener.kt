// Stand-in for play-services-ads: hears an ad earn money (none ever does here).
package com.google.android.gms.ads

fun interface OnPaidEventListener {
    fun onPaidEvent(adValue: AdValue)
}
