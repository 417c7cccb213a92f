/*
 * One entry in a circle's member list: identity, contact details, profile picture, admin flag and
 * status, each a nullable string.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class CircleMember {
    @get:SerializedName("username")
    val username: String? = null

    @get:SerializedName("name")
    val name: String? = null

    @get:SerializedName("phone")
    val phone: String? = null

    @get:SerializedName("user_profile_pic")
    val user_profile_pic: String? = null


    @get:SerializedName("email")
    val email: String? = null

    /**
     * The admin flag arrives as a string, so checks on it must compare text instead of a boolean.
     */
    @get:SerializedName("is_admin")
    val is_admin: String? = null

    @get:SerializedName("status")
    val status: String? = null
}
