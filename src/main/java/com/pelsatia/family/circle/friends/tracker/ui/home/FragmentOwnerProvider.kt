/*
 * A function object that returns, on every call, the fragment it was built with.
 */
package com.pelsatia.family.circle.friends.tracker.ui.home

import androidx.fragment.app.Fragment

class FragmentOwnerProvider(private val fragment: Fragment) : () ->Fragment{
    override fun invoke(): Fragment {
        return fragment
    }
}
