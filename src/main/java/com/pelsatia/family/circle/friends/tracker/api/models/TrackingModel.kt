package com.pelsatia.family.circle.friends.tracker.api.models

/**
 * Envelope of the live-tracking response.
 */
class TrackingModel {
    var status: String? = null
    /**
     * data starts null, so readers need to check it before use.
     */
    var data: TrackingData? = null
}
