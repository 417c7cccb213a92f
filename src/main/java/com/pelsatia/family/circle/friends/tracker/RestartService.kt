/*
 * A broadcast receiver whose onReceive is empty, so any broadcast it receives has no effect.
 */
package com.pelsatia.family.circle.friends.tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

class RestartService : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }
}
