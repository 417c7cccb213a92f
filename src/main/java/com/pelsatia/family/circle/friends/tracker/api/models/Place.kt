package com.pelsatia.family.circle.friends.tracker.api.models

/**
 * A place of a circle; lat and lng arrive as strings.
 */
class Place {
    var circle_code: String? = null
    var place_id = 0
    var place_name: String? = null
    var place_icon: String? = null
    var created_by: String? = null
    /**
     * Coordinates are strings, so readers must parse them before use.
     */
    var lat: String? = null
    var lng: String? = null
}
