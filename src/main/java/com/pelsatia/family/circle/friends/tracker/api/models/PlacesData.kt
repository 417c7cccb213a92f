/*
 * Groups places, user preferences and circle records; each list is null until assigned.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

class PlacesData {
    var places: ArrayList<Place>? = null
    var user_pref: ArrayList<UserPref>? = null
    var circles: ArrayList<CircleDetailsPo>? = null
}
