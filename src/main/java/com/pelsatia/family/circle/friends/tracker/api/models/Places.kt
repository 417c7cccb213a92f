package com.pelsatia.family.circle.friends.tracker.api.models

/**
 * Envelope of the places responses.
 */
class Places {
    var status: String? = null
    /**
     * data starts null, so readers need to check it before use.
     */
    var data: PlacesData? = null
}
