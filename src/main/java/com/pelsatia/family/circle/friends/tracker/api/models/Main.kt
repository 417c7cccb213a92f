/*
 * Weather readings for temperature, pressure, humidity and the temperature range. Each is a float
 * read from its JSON key and is 0 when absent.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class Main {
    @SerializedName("temp")
    var temp = 0f
    @SerializedName("pressure")
    var pressure = 0f
    @SerializedName("humidity")
    var humidity = 0f
    @SerializedName("temp_min")
    var temp_min = 0f
    @SerializedName("temp_max")
    var temp_max = 0f
}
