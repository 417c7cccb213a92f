/*
 * Mutable circle name, code and creation time, each null until it is set.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

class BatteryInfoModel {
     var circle_name: String? = null
    var circle_code: String? = null
    var created_at: String? = null

}
