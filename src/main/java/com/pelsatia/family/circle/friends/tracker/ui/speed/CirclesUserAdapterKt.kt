@file:JvmName("CirclesUserAdapterKt")

package com.pelsatia.family.circle.friends.tracker.ui.speed

import android.content.Context
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.TypedValue

/**
 * Converts a dp count into pixels for the device's screen density; for example, 10 on a density of
 * 2.0 gives 20.0f.
 */
fun Int.dpToPixels(context: Context): Float {
    val resources: Resources = context.resources
    val metrics: DisplayMetrics = resources.displayMetrics
    val dp: Float = this.toFloat()
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
}
