package com.pelsatia.family.circle.friends.tracker.api

import com.google.gson.annotations.SerializedName

/**
 * Gson target that holds only the JSON status string, or null.
 */
class StatusSuccess {
    @SerializedName("status")
    val status: String? = null
}
