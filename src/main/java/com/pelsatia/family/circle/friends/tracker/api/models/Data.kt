/*
 * Mutable holder for one User object, null until it is assigned or parsed.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class Data {
    @get:SerializedName("user")
    @set:SerializedName("user")
    var user: User? = null
}
