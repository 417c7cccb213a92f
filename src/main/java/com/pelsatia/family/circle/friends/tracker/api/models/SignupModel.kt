/*
 * Gson-filled reply holding a nullable status string and a nullable Data payload.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class SignupModel {
    @SerializedName("status")
    var status: String? = null

    @SerializedName("data")
    var data: Data? = null
}
