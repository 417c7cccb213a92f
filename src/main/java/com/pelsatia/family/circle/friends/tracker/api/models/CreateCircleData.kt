/*
 * Response wrapper holding a status string and a data block with one circle's details.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class CreateCircleData {

    @get:SerializedName("status")
    val status: String? = null
    @get:SerializedName("data")
    val data: CreateCircleModel? = null

}
