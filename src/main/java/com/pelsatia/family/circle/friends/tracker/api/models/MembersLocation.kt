/*
 * One circle member's profile details, sharing setting, last latitude and longitude, and update
 * time, all as nullable strings.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * Implements Serializable; every field is a String, so the whole object can be serialized.
 */
class MembersLocation : Serializable {
    @get:SerializedName("username")
    val username: String? = null

    @get:SerializedName("name")
    val name: String? = null

    @get:SerializedName("phone")
    val phone: String? = null

    @get:SerializedName("email")
    val email: String? = null
    @get:SerializedName("user_profile_pic")
    val user_profile_pic: String? = null

    @get:SerializedName("is_admin")
    val is_admin: String? = null

    @get:SerializedName("location_sharing")
    val location_sharing: String? = null
    /**
     * Coordinates are stored as strings, so they must be parsed into numbers before use. They are
     * null when absent.
     */
    @get:SerializedName("lat")
    val lat: String? = null
    @get:SerializedName("lng")
    val lng: String? = null
    @get:SerializedName("updated")
    val updated: String? = null

}
