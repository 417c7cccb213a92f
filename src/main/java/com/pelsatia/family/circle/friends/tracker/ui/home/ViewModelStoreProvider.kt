/*
 * Returns the ViewModelStore of whatever object the owner producer yields at the time of each
 * call.
 */
package com.pelsatia.family.circle.friends.tracker.ui.home

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(private val ownerProducer: () -> Any) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore {
        // The cast throws ClassCastException when the produced object is not a
        // ViewModelStoreOwner.
        return (ownerProducer() as ViewModelStoreOwner).viewModelStore
    }
}
