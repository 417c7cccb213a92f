/*
 * Holds the single circle object found under the "circle" key.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class CreateCircleModel {

    @get:SerializedName("circle")
    val circle: CircleInfoModel? = null

}
