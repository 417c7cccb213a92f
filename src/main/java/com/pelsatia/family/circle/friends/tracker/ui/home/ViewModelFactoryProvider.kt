package com.pelsatia.family.circle.friends.tracker.ui.home

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

class ViewModelFactoryProvider(private val ownerProducer: () -> Any, private val fragment: Fragment) : () -> ViewModelProvider.Factory {
    // Uses the owner's default factory if it has one, else the fragment's
    override fun invoke(): ViewModelProvider.Factory {
        // A safe cast means an owner without a default factory falls back to the fragment's
        // factory rather than throwing.
        return (ownerProducer() as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory ?: fragment.defaultViewModelProviderFactory
    }
}
