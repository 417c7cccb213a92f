// Stand-in for play-services-ads: what an ad earned (no ad ever does here).
package com.google.android.gms.ads

abstract class AdValue {
    abstract val valueMicros: Long
    abstract val currencyCode: String
    abstract val precisionType: Int
}
