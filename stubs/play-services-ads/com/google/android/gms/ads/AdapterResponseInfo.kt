// Stand-in for play-services-ads: one ad network adapter's part in a response (none loads here).
package com.google.android.gms.ads

abstract class AdapterResponseInfo {
    abstract val adapterClassName: String
}
