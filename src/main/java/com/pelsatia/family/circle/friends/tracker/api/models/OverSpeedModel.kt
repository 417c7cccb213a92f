package com.pelsatia.family.circle.friends.tracker.api.models

/**
 * Envelope of the over-speed-alert circle members response.
 */
class OverSpeedModel {
    var status: String? = null
    /**
     * data starts null, so readers need to check it before use.
     */
    var data: OverSpeedData? = null
}
