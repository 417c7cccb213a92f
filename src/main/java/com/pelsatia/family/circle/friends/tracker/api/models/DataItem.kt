/*
 * Immutable entry with a creation time, title, message and type. All four are required constructor
 * arguments and are non-null in Kotlin's types.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class DataItem(
    @field:SerializedName("created") val created: String,
    @field:SerializedName("title") val title: String,
    @field:SerializedName("message") val message: String,
    @field:SerializedName("type") val type: String
)
