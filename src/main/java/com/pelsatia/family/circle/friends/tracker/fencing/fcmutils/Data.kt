package com.pelsatia.family.circle.friends.tracker.fencing.fcmutils

import com.google.gson.annotations.SerializedName

/**
 * Gson serializes the properties under the keys the messaging service reads, "title" and "body".
 */
class Data(title: String = "", message: String = "") {
    @SerializedName("title") val Title: String=title
    @SerializedName("body") val Message: String=message
}
