/*
 * Implements the AdLoadFail callback by replacing the main navigation host's content with an
 * OverSpeedFragment that receives the home fragment's bundle. The replaced screen is kept on the
 * back stack, and false is then stored under "home_visible".
 */
package com.pelsatia.family.circle.friends.tracker.ui.home

import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.ui.speed.OverSpeedFragment

class OverSpeedAdListener(private val fragment: HomeFragment): SharedPreferencesManager.AdLoadFail {
    override fun doIntent() {
        val overSpeedFragment = OverSpeedFragment()
        overSpeedFragment.arguments = fragment.bundle
        val transaction =
            fragment.requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.nav_host_fragment_content_main, overSpeedFragment
        )
        transaction.addToBackStack(null)
        transaction.commit()
        SharedPreferencesManager.setBooleanValue(fragment.requireContext(), "home_visible", false)
    }
}
