/*
 * Holds a circle's member entries and its circle details, both null until set.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

class OverSpeedData {
    var circle_members: ArrayList<OverSpeedCircleMember>? = null
    var circle_info: OverSpeedCircleInfo? = null
}
