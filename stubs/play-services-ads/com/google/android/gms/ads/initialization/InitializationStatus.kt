// Stand-in for play-services-ads: the result of MobileAds.initialize.
package com.google.android.gms.ads.initialization

interface InitializationStatus {
    val adapterStatusMap: Map<String, AdapterStatus>
}
