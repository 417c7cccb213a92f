/*
 * Response wrapper whose data block carries one user profile and a list of circles.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class CircleModel {
    @get:SerializedName("status")
    val status: String? = null

    @get:SerializedName("data")
    val data: CircleData? = null

}
