package com.pelsatia.family.circle.friends.tracker.ui.home

import androidx.lifecycle.ViewModelProvider

import com.pelsatia.family.circle.friends.tracker.api.AppController
import com.pelsatia.family.circle.friends.tracker.local.CircleViewModelFactory

internal class CircleViewModelFactoryProvider(private val fragment: HomeFragment) : () ->ViewModelProvider.Factory{
    override fun invoke(): ViewModelProvider.Factory {
        // Needs the fragment attached to an activity whose application is AppController;
        // requireActivity throws otherwise.
        return CircleViewModelFactory((fragment.requireActivity().application as AppController).repository)
    }
}
