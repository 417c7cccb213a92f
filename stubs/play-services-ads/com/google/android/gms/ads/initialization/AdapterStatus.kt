// Stand-in for play-services-ads: one ad network adapter's state (none exist here).
package com.google.android.gms.ads.initialization

interface AdapterStatus {
    val description: String
    val latency: Int
}
