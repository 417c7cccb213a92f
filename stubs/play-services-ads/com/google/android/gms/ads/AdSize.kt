// Stand-in for play-services-ads: a banner size in dp.
package com.google.android.gms.ads

import android.content.Context

class AdSize(val width: Int, val height: Int) {
    /**
     * Height is fixed here; the real one varies by device.
     */
    companion object {
        /** The full given width at a standard banner height of 50 dp. */
        @JvmStatic
        fun getCurrentOrientationAnchoredAdaptiveBannerAdSize(context: Context, width: Int): AdSize =
            AdSize(width, 50)
    }
}
