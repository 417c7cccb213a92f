package com.pelsatia.family.circle.friends.tracker

import android.util.Log

import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.LoadAdError

/**
 * Listens to the exit dialog's native ad; a failed load leaves the dialog without an ad.
 */
class ExitAdListener : AdListener() {
    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
        // Only logs the failure. The dialog is shown without an ad.
        Log.v("ExitAdListener", "" + loadAdError.message)
    }
}
