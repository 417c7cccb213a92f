/*
 * Payload that pairs one user profile with a list of circles; both stay null when not supplied.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class CircleData {
    @get:SerializedName("user")
    val user: ProfileModel? = null

    @get:SerializedName("circles")
    val circles: List<CircleInfoModel>? = null

}
