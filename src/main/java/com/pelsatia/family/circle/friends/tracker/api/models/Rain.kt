/*
 * Rain amount read from the JSON key "3h" and stored as h3, since an identifier cannot start with
 * a digit. It is 0 when absent.
 */
package com.pelsatia.family.circle.friends.tracker.api.models

import com.google.gson.annotations.SerializedName

class Rain {
    @SerializedName("3h")
    var h3 = 0f
}
