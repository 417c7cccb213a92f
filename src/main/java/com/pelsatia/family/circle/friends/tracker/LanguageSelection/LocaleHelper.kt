package com.pelsatia.family.circle.friends.tracker.LanguageSelection

import android.content.Context
import java.util.Locale

/**
 * Applies a chosen language to the process, so screens opened afterwards use it.
 */
object LocaleHelper {
    fun setLocale(context: Context, language: String?) {
        // language must not be null, or !! throws. The change affects the process-wide default
        // locale as well as this context's resources.
        val locale = Locale(language!!)
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.setLocale(locale)
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }
}
