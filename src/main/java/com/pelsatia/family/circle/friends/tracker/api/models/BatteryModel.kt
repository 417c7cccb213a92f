package com.pelsatia.family.circle.friends.tracker.api.models

/**
 * Envelope of the battery-notifier members response.
 */
class BatteryModel {
    var status: String? = null
    /**
     * data starts null, so readers need to check it before use.
     */
    var data: BatteryInfoData? = null
}
