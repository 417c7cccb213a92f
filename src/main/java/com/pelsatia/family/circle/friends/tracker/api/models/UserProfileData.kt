/*
 * Wraps the UserProfile found under the JSON key user; it is null when that key is absent.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class UserProfileData {
    @SerializedName("user")
    var user: UserProfile? = null
        private set

}
