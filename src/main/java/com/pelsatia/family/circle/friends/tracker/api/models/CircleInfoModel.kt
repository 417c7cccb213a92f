/*
 * Read-only circle details: name, code, creation time, creator and the current user's sharing
 * setting, all kept as nullable strings.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class CircleInfoModel {

    @get:SerializedName("circle_name")
    val circle_name: String? = null



    @get:SerializedName("circle_code")
    val circle_code: String? = null


    @get:SerializedName("created_at")
    val created_at: String? = null

    /**
     * This is held as text rather than a boolean, so callers must compare string values.
     */
    @get:SerializedName("current_user_location_sharing")
    val current_user_location_sharing:String? = null

    @get:SerializedName("created_by")
    val created_by:String? = null

}
