/*
 * Pairs a circle's details with its members' location entries; either one is null when the
 * response leaves it out.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class MembersLocationData {

    @get:SerializedName("circle_info")
    val circle_info: CircleInfoModel? = null

    @get:SerializedName("circle_members")
    val circle_members: List<MembersLocation>? = null
}
