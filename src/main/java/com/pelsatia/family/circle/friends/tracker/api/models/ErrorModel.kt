/*
 * Mutable error response with a status, a top-level message and a data block of per-field message
 * lists. All three are null until set or parsed.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class ErrorModel {
    @get:SerializedName("status")
    @set:SerializedName("status")
    var status: String? = null
    @get:SerializedName("message")
    @set:SerializedName("message")
    var message: String? = null
    @get:SerializedName("data")
    @set:SerializedName("data")
    var data: ErrorData? = null

}
