/*
 * Gson-filled user record: fields stay null, and userID stays 0, when the JSON omits their keys.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class User {
    @SerializedName("username")
    var username: String? = null

    @SerializedName("user_id")
    var userID: Long = 0

    @SerializedName("circle_code")
    var circleCode: String? = null

    @SerializedName("token")
    var token: String? = null

}
