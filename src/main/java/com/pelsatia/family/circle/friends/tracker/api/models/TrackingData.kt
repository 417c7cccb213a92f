/*
 * Wraps a single nullable location_info value, null until something assigns it.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

class TrackingData {
    var location_info: LocationInfo? = null

}
