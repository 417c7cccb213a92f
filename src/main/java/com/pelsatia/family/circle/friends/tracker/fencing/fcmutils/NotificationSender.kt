/*
 * Request body for sendNotification: a Data payload plus the target in to.
 */
package com.pelsatia.family.circle.friends.tracker.fencing.fcmutils

class NotificationSender(data: Data? = null, to: String= "") {
    val data: Data? = data
    val to: String = to
}
