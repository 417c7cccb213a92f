/*
 * Longitude and latitude as floats, each 0 when the JSON leaves it out.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class Coord {
    @SerializedName("lon")
    var lon = 0f
    @SerializedName("lat")
    var lat = 0f
}
