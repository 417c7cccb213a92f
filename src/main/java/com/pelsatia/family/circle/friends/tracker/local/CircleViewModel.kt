package com.pelsatia.family.circle.friends.tracker.local

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Built through CircleViewModelFactory, which supplies the repository held by AppController.
 */
class CircleViewModel(private val repository: CircleRepository) : ViewModel() {

    // Using LiveData and caching what allPlacesData returns has several benefits:
    // - We can put an observer on the data (instead of polling for changes) and only update the
    //   the UI when the data actually changes.
    // - Repository is completely separated from the UI through the ViewModel.
    val allPlacesData: LiveData<List<PlacesData>> = repository.allPlacesData.asLiveData()
    /**
     * Read once, on first use; unlike allPlacesData, it is not observed for later changes.
     */
    val allPlaces: List<PlacesData> by lazy { repository.allPlaces }
    /**
     * Launching a new coroutine to insert the data in a non-blocking way
     */
    fun insert(circle: PlacesData) = viewModelScope.launch {
        repository.insert(circle)
    }
    /**
     * Runs in viewModelScope, so the delete is cancelled if the ViewModel is cleared first.
     */
    fun delete(circle: PlacesData) = viewModelScope.launch {
        repository.delete(circle)
    }
    fun deleteAll() = viewModelScope.launch {
        repository.deleteAll()
    }
}
