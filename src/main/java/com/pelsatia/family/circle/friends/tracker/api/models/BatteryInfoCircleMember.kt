package com.pelsatia.family.circle.friends.tracker.api.models

/**
 * A circle member with its low-battery alert preference.
 */
class BatteryInfoCircleMember {
    var name: String? = null
    var username: String? = null
    var user_profile_pic: String? = null
    /**
     * alert_flag starts false and limit starts at 0 until set.
     */
    var alert_flag = false
    var limit = 0
}
