/*
 * Holds one circle's member list and its circle details, both null until filled.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

class BatteryInfoData {
    var circle_members: ArrayList<BatteryInfoCircleMember>? = null
    var circle_info: BatteryInfoModel? = null
}
