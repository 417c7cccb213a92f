/*
 * Declares a Retrofit endpoint that posts a NotificationSender as JSON to fcm/send with fixed
 * headers and is answered with a MyResponse.
 */
package com.pelsatia.family.circle.friends.tracker.fencing.fcmutils

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Headers
import retrofit2.http.POST

interface APIService {
    @Headers(
        "Content-Type:application/json",
        "Authorization: key=YOUR_FCM_SERVER_KEY"
    )

    @POST("fcm/send")

    fun sendNotification(@Body body: NotificationSender?): Call<MyResponse>
}
