package com.pelsatia.family.circle.friends.tracker.fencing.fcmutils

/**
 * Gson serializes the property names as written, so the JSON keys are "Title" and "Message".
 */
class Data(title: String = "", message: String = "") {
    val Title: String=title
    val Message: String=message
}
