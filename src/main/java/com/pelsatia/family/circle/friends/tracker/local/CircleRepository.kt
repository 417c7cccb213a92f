package com.pelsatia.family.circle.friends.tracker.local

import kotlinx.coroutines.flow.Flow

class CircleRepository(private val circleDao: CirclesDao) {

    // Observed Flow will notify the observer when the data has changed.
    val allPlacesData: Flow<List<PlacesData>> = circleDao.getAllPlacesData()
    /**
     * Read once, on first use (off the main thread, as Room requires), so it is a snapshot that
     * never reflects later inserts or deletes.
     */
    val allPlaces: List<PlacesData> by lazy { circleDao.getdata() }

    /**
     * Returns the row id Room assigned to the inserted row.
     */
    suspend fun insert(circle: PlacesData):Long {
        return circleDao.insert(circle)
    }

    suspend fun delete(circle: PlacesData){
        circleDao.delete(circle)
    }

    /**
     * Not suspending, so calling it on the main thread hits Room's main-thread check.
     */
    fun getPlace(id: String) : PlacesData{
        return circleDao.getplace(id)
    }
    
    suspend fun deleteAll(){
        circleDao.deleteAll()
    }

}
