/*
 * Response wrapper that pairs a status string with a data block holding the circle's member list.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class CircleMemberModel {

    @get:SerializedName("status")
    val status: String? = null

    @get:SerializedName("data")
    val data: CircleMemberData? = null
}
