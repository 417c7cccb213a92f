/*
 * Reads the device battery charge as a percentage; onReceive has an empty body, so only
 * getBatteryPercentage produces a value.
 */
package com.pelsatia.family.circle.friends.tracker.ui.battery

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Build

class BatteryLevelReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
    }

    fun getBatteryPercentage(context: Context): Int {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            val bm = context.getSystemService(Context.BATTERY_SERVICE) as BatteryManager
            // On API 21 and later this capacity property is already a 0–100 percentage.
            bm.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        } else {
            // A null receiver registers nothing and returns the last sticky battery broadcast.
            val batteryStatus: Intent = context.registerReceiver(
                null,
                IntentFilter(Intent.ACTION_BATTERY_CHANGED)
            )!!
            val level = batteryStatus.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
            // Level 45 with scale 100 gives 45; level 3 with scale 5 gives 60.
            val scale = batteryStatus.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
            (level / scale.toDouble() * 100).toInt()
        }
    }
}
