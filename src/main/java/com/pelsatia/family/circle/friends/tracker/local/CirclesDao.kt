package com.pelsatia.family.circle.friends.tracker.local

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import kotlinx.coroutines.flow.Flow

@Dao
interface CirclesDao {

    // The flow always holds/caches latest version of data. Notifies observers when the
    // data has changed.
    @Query("SELECT * FROM places_data")
    fun getAllPlacesData(): Flow<List<PlacesData>>

    /**
     * Blocking one-off read of the whole table, so it must run off the main thread.
     */
    @Query("SELECT * FROM places_data")
    fun getdata(): List<PlacesData>

    /**
     * place_id is not the primary key, so only one of several matching rows comes back.
     */
    @Query("SELECT * FROM places_data WHERE place_id = :id")
    fun getplace(id: String): PlacesData


    // Insert the entity in DB
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insert(placesData: PlacesData): Long

    /**
     * Room matches the row by the primary key unique_code alone.
     */
    @Delete
    suspend fun delete(circle: PlacesData)

    /**
     * Clears the table; the Flow then emits an empty list.
     */
    @Query("DELETE FROM places_data")
    suspend fun deleteAll()

}
