package com.pelsatia.family.circle.friends.tracker.LanguageSelection

import android.app.Activity
import android.content.Context

/**
 * Screen measures for laying out the language screen; the margins are kept here for other screens.
 */
object Utils {
    /**
     * Both stay null until some screen stores them.
     */
    var marginTop: Int? = null
    var marginBottom: Int? = null

    fun pxToDp(context: Context, px: Int): Int {
        // Rounds to the nearest dp, so 100 px at density 2.625 gives 38.
        return Math.round(px / context.resources.displayMetrics.density)
    }

    fun getStatusBarHeight(activity: Activity): Int {
        return systemDimension(activity, "status_bar_height")
    }

    fun getNavigationBarHeight(activity: Activity): Int {
        return systemDimension(activity, "navigation_bar_height")
    }

    /**
     * True when the system shows an on-screen navigation bar.
     */
    fun hasNavBar(activity: Activity): Boolean {
        val id = activity.resources.getIdentifier("config_showNavigationBar", "bool", "android")
        // An id of 0 means the platform has no such resource, which is treated as no navigation
        // bar.
        return id > 0 && activity.resources.getBoolean(id)
    }

    /**
     * A dimension of the android package in pixels, or 0 when the system has none by that name.
     */
    private fun systemDimension(activity: Activity, name: String): Int {
        val id = activity.resources.getIdentifier(name, "dimen", "android")
        return if (id > 0) activity.resources.getDimensionPixelSize(id) else 0
    }
}
