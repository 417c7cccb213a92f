/*
 * Response wrapper holding a status string and a data block with the profile; both start out null.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class ProfileUpdateModel {
    @get:SerializedName("status")
    @set:SerializedName("status")
    var status: String? = null

    @get:SerializedName("data")
    @set:SerializedName("data")

    var data: ProfileData? = null

}
