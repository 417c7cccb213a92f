/*
 * create ignores modelClass and always returns a CircleViewModel cast to T; repository must be
 * non-null when create runs, or the !! throws.
 */
package com.pelsatia.family.circle.friends.tracker.local

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Makes CircleViewModel over the repository the application holds.
 */
class CircleViewModelFactory(private val repository: CircleRepository?) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = CircleViewModel(repository!!) as T
}
