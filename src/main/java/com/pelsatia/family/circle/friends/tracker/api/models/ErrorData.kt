/*
 * Lists of messages for the device_id, lat and lng fields; each list is null when the JSON leaves
 * that key out.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class ErrorData {
    @get:SerializedName("device_id")
    val device_id: List<String>? = null

    @get:SerializedName("lat")
    val lat: List<String>? = null

    @get:SerializedName("lng")
    val lng: List<String>? = null


}
