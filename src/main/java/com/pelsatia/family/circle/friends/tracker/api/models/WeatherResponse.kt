/*
 * Gson target for a weather reply: coordinates, a conditions list, main readings, wind, rain,
 * clouds, sys, time, id, name and cod. Only main (module-internal), dt, id, name and cod can be
 * read outside the class; the rest are private and have no accessors.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class WeatherResponse {
    @SerializedName("coord")
    private var coord: Coord? = null

    @SerializedName("weather")
    private var weather: ArrayList<C_weather> = ArrayList()

    @SerializedName("main")
    internal var main: Main? = null

    @SerializedName("wind")
    private var wind: Wind? = null

    @SerializedName("rain")
    private var rain: Rain? = null

    @SerializedName("clouds")
    private var clouds: Clouds? = null

    @SerializedName("dt")
    var dt: Float = 0.toFloat()

    @SerializedName("sys")
    private var sys: Sys? = null

    @SerializedName("id")
    var id: Int = 0

    @SerializedName("name")
    var name: String? = null

    @SerializedName("cod")
    var cod: Float = 0.toFloat()

}
