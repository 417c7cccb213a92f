package com.pelsatia.family.circle.friends.tracker.api.models

/**
 * Response of the location-history call; nothing reads its body.
 */
class LocationHistoryModel {
    /**
     * status is the only field declared, and it starts null.
     */
    var status: String? = null
}
