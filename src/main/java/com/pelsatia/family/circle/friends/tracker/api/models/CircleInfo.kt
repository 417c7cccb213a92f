/*
 * Response wrapper holding a status string and a data block with circle details and members.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class CircleInfo {

    @get:SerializedName("status")
    val status: String? = null

    @get:SerializedName("data")
    val data: CircleInfoData? = null
}
