/*
 * Profile holding name, username, phone and email, filled by Gson from the matching JSON keys;
 * private setters keep other code from changing the values.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class UserProfile {
    @SerializedName("name")
    var name: String? = null
        private set

    @SerializedName("username")
    var username: String? = null
        private set

    @SerializedName("phone")
    var phone: String? = null
        private set

    @SerializedName("email")
    var email: String? = null
        private set

}
