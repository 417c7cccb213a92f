/*
 * User profile with a username, name, email and phone. All four are required non-null constructor
 * arguments and can be changed after the object is created.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class ProfileModel(
    @get:SerializedName("username")
    @set:SerializedName("username")
    var username: String,

    @get:SerializedName("name")
    @set:SerializedName("name")
    var name: String,

    @get:SerializedName("email")
    @set:SerializedName("email")
    var email: String,

    @get:SerializedName("phone")
    @set:SerializedName("phone")
    var phone: String
) {
}
