@file:JvmName("BatteryAdapterKt")

package com.pelsatia.family.circle.friends.tracker.ui.battery

import android.content.Context
import android.util.TypedValue

/**
 * Converts a dp count to pixels for the current screen density, for example 10 at density 2.0
 * gives 20.0f.
 */
fun Int.dpToPixels(context: Context): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(), context.resources.displayMetrics
    )
}
