/*
 * Mutable holder for a single user profile, null until it is assigned or parsed.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class ProfileData {
    @get:SerializedName("user")
    @set:SerializedName("user")
    var user: ProfileModel? = null

}
