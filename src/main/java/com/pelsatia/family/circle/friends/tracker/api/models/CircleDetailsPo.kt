/*
 * Mutable circle record: circle_id defaults to 0, and the text fields stay null until assigned.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

class CircleDetailsPo {
    var circle_id: Int = 0
    var circle_name: String? = null
    var circle_code: String? = null
    var created_by: String? = null
    var created_at: String? = null

}
