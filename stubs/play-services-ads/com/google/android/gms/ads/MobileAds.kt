// Stand-in for play-services-ads: there is no ad service, so initialize reports no adapters.
package com.google.android.gms.ads

import android.content.Context
import android.os.Handler
import android.os.Looper
import com.google.android.gms.ads.initialization.AdapterStatus
import com.google.android.gms.ads.initialization.InitializationStatus
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener

object MobileAds {
    /** Reports, later on the main thread as the real start-up does, an empty adapter status map. */
    @JvmStatic
    fun initialize(context: Context, listener: OnInitializationCompleteListener) {
        Handler(Looper.getMainLooper()).post {
            listener.onInitializationComplete(object : InitializationStatus {
                override val adapterStatusMap: Map<String, AdapterStatus> = emptyMap()
            })
        }
    }
}
