/*
 * Wraps a circle's member list; the list is null when it is not supplied.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class CircleMemberData {

    @get:SerializedName("circle_members")
    val circle_members: List<CircleMember>? = null
}
