/*
 * Mutable circle name, code and creation time, each null until assigned.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

class OverSpeedCircleInfo {

    var circle_name: String? = null
    var circle_code: String? = null
    var created_at: String? = null

}
