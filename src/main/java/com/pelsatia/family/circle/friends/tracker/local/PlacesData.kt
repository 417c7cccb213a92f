/*
 * Room maps each instance to a places_data row. unique_code is the primary key, and every column
 * is text, coordinates and flags included.
 */
package com.pelsatia.family.circle.friends.tracker.local

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * DB Placedata Entity
 *
 */
@Entity(tableName = "places_data")
class
PlacesData (
    @PrimaryKey val unique_code :String,
    val circle_code :String,
    val place_name :String,
    val place_id :String,
    val created_by :String,
    val get_alerts_flag :String,
    val show_on_my_map_flag :String,
    val lat :String,
    val lng :String
)
