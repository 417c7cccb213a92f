/*
 * Implements the AdLoadFail callback by opening MapsActivity from the home fragment with a
 * "card_click" extra set to true.
 */
package com.pelsatia.family.circle.friends.tracker.ui.home

import android.content.Intent

import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.ui.places.MapsActivity

class MapsAdListener(private val fragment: HomeFragment): SharedPreferencesManager.AdLoadFail {
    override fun doIntent() {
        // The preference is written before the activity launch. Unlike the fragment-swapping
        // listeners, this listener writes true.
        SharedPreferencesManager.setBooleanValue(fragment.requireContext(), "home_visible", true)
        val intent = Intent(fragment.requireContext(), MapsActivity::class.java)
        intent.putExtra("card_click", true)
        fragment.startActivity(intent)
    }
}
