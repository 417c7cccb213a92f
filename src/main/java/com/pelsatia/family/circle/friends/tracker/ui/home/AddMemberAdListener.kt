/*
 * Implements the AdLoadFail callback by swapping the main navigation host's content for an
 * AddMemberShare screen that carries the home fragment's bundle. It then stores false under
 * "home_visible".
 */
package com.pelsatia.family.circle.friends.tracker.ui.home

import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager

class AddMemberAdListener(private val fragment: HomeFragment): SharedPreferencesManager.AdLoadFail {
    override fun doIntent() {
        val addMemberShare = AddMemberShare()
        addMemberShare.arguments = fragment.bundle
        val transaction =
            fragment.requireActivity().supportFragmentManager.beginTransaction()
        transaction.replace(
            R.id.nav_host_fragment_content_main, addMemberShare
        )
        // Putting the transaction on the back stack lets Back return to the replaced screen.
        // Because commit only schedules the swap, the preference write below runs before the new
        // screen appears.
        transaction.addToBackStack(null)
        transaction.commit()
        SharedPreferencesManager.setBooleanValue(fragment.requireContext(), "home_visible", false)
    }
}
