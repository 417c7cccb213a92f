/*
 * Gson-filled reply wrapping a status and UserProfileData; private setters stop other code from
 * changing them.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class UserModel {

    @SerializedName("status")
    var status: String? = null
        private set

    @SerializedName("data")
    var data: UserProfileData? = null
        private set

}
