package com.pelsatia.family.circle.friends.tracker.api.models

/**
 * A circle member with its over-speed alert preference.
 */
class OverSpeedCircleMember {
    var name: String? = null
    var username: String? = null
    var user_profile_pic: String? = null
    /**
     * Nullable, unlike speed_limit, which starts at 0.
     */
    var over_speed_alert_flag: Boolean? = null
    var speed_limit = 0
}
