package com.pelsatia.family.circle.friends.tracker.api.models

/**
 * Envelope of the notification logs response.
 */
class Notification {
    var status: String? = null
    /**
     * A list of DataItem entries. It starts null, not empty.
     */
    var data: ArrayList<DataItem>? = null
}
