/*
 * Holds preferences for one place: an id plus show-on-map and alert flags, defaulting to 0 and
 * false.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

class UserPref {
    var place_id = 0
    var show_on_my_map_flag = false
    var get_alerts_flag = false

}
