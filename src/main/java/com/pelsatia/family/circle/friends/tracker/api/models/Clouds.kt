/*
 * Single float read from the JSON key "all"; it defaults to 0 when that key is absent.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class Clouds {
    @SerializedName("all")
    var all = 0f
}
