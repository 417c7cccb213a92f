/*
 * Callback that SelectLanguageAdapter invokes when a language row is tapped.
 */
package com.pelsatia.family.circle.friends.tracker.LanguageSelection

interface LanguageSelection {
    fun OnLanguageSelect(
        mList: ArrayList<Language>?,
        position: Int,
        languageHead: String?,
        lgCode: String?
    )
}
