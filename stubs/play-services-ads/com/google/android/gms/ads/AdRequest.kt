// Stand-in for play-services-ads: an ad request carries nothing, as no ad is ever served.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build(): AdRequest = AdRequest()
    }
}
