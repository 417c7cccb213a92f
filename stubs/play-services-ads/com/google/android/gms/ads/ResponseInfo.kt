// Stand-in for play-services-ads: which network served a loaded ad (none loads here).
package com.google.android.gms.ads

abstract class ResponseInfo {
    abstract val loadedAdapterResponseInfo: AdapterResponseInfo?
}
