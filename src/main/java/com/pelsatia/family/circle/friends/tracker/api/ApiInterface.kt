/*
 * Declares the backend endpoints as Retrofit methods, and each method returns a Call that the
 * caller must execute or enqueue. All but three methods take the Authorization header value first:
 * googleSignup, getCurrentWeather and loginAccountKit do not. Bodies are prebuilt RequestBody
 * objects, so callers serialise the JSON and set its media type themselves. Paths that begin with
 * a slash resolve against the host root and drop any path in the base URL. Gson parses each reply
 * into the model named in the Call type.
 */
package com.pelsatia.family.circle.friends.tracker.api

import com.pelsatia.family.circle.friends.tracker.api.models.BatteryModel
import com.pelsatia.family.circle.friends.tracker.api.models.CircleInfo
import com.pelsatia.family.circle.friends.tracker.api.models.CircleMemberModel
import com.pelsatia.family.circle.friends.tracker.api.models.CircleModel
import com.pelsatia.family.circle.friends.tracker.api.models.CreateCircleData
import com.pelsatia.family.circle.friends.tracker.api.models.LocationHistoryModel
import com.pelsatia.family.circle.friends.tracker.api.models.MembersLocationModel
import com.pelsatia.family.circle.friends.tracker.api.models.Notification
import com.pelsatia.family.circle.friends.tracker.api.models.OverSpeedModel
import com.pelsatia.family.circle.friends.tracker.api.models.Places
import com.pelsatia.family.circle.friends.tracker.api.models.SignupModel
import com.pelsatia.family.circle.friends.tracker.api.models.TrackingModel
import com.pelsatia.family.circle.friends.tracker.api.models.WeatherResponse
import com.google.gson.JsonElement

import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Query

interface ApiInterface {

    //social login
    @POST("/api/v1/social-network-signup/google")
    fun googleSignup(@Body jsonObject: RequestBody): Call<SignupModel>

    //create new circle
    @POST("/api/v1/circles/create")
    fun createCircle(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<CreateCircleData>

    /**
     * Sends no body, while getPlaces returns the same Places model but needs a request body.
     */
    @GET("/api/v1/circle-places/all-circles")
    fun getAllPlaces(@Header("Authorization") auth: String): Call<Places>

    /**
     * StatusSuccess reads only the reply's status string, so any other fields of the reply are
     * ignored.
     */
    @POST("/api/v1/notification/chat-nofifier")
    fun chatNotifications(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    // get place of specific circle
    @POST("/api/v1/circle-places/places")
    fun getPlaces(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<Places>

    @GET("/api/v1/circles/")
    fun getCircles(@Header("Authorization") auth: String): Call<CircleModel>

    @GET("/api/v1/notification/logs")
    fun getnotification(@Header("Authorization") auth: String): Call<Notification>

    /**
     * Parses into CreateCircleData, the same reply model that createCircle uses.
     */
    @POST("/api/v1/circle-places/create")
    fun createPlace(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<CreateCircleData>

    /**
     * Both circleMembers and pendingRequests post a body, but their replies parse into different
     * models: CircleInfo and CircleMemberModel.
     */
    @POST("/api/v1/circles/members")
    fun circleMembers(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<CircleInfo>

    @POST("/api/v1/circles/pending-requests")
    fun pendingRequests(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<CircleMemberModel>

    @PUT("/api/v1/circles/rename-circle")
    fun renameCircle(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    /**
     * Pairs with disableLocationShare, and the two differ only in the last path segment.
     */
    @PUT("/api/v1/user-location/share/enable")
    fun enableLocationShare(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    /**
     * A PUT under battery-notifier; updateBatteryAlert is a separate POST under the notification
     * path.
     */
    @PUT("/api/v1/battery-notifier/user")
    fun updateBatteryValue(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    /**
     * The circle's members with their low-battery alert settings.
     */
    @POST("/api/v1/battery-notifier/members")
    fun getBatteryAlertMembers(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<BatteryModel>

    /**
     * The circle's members with their over-speed alert settings.
     */
    @POST("/api/v1/over-speed-alert/circle-members")
    fun getOverSpeedAlertMembers(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<OverSpeedModel>

    /**
     * A PUT under over-speed-alert; overSpeedAlerts is a separate POST under the notification
     * path.
     */
    @PUT("/api/v1/over-speed-alert/user")
    fun updateOverSpeedAlert(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    @PUT("/api/v1/user-location/share/disable")
    fun disableLocationShare(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    /**
     * updateAlerts and updateShowOnMap send to sibling paths under circle-places, each with its
     * own body.
     */
    @PUT("/api/v1/circle-places/update-alert-pref")
    fun updateAlerts(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    @PUT("/api/v1/circle-places/update-showmap-pref")
    fun updateShowOnMap(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    /**
     * Deletes with a POST and a body, not with the DELETE verb, which only deleteAccount uses.
     */
    @POST("/api/v1/circle-places/delete")
    fun deletePlace(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    @POST("/api/v1/circles/delete-circle")
    fun deleteCircle(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    @POST("/api/v1/circles/leave-circle")
    fun leaveCircle(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    @POST("/api/v1/circles/block-member")
    fun blockMember(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    @POST("/api/v1/circles/remove-member")
    fun removeMember(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    @POST("/api/v1/notification/overspeedalert")
    fun overSpeedAlerts(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    @POST("/api/v1/notification/battery-nofifier")
    fun updateBatteryAlert(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    @POST("/api/v1/circles/approve-member")
    fun approveRequests(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    @POST("/api/v1/circles/member-join")
    fun requestJoinCircle(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    /**
     * Returns TrackingModel, while circleMembersLocation and fetchLocationHistory parse into their
     * own models.
     */
    @POST("/api/v1/user-location/live-tracking")
    fun fetchLocation(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<TrackingModel>

    @PUT("/api/v1/user/profile-edit")
    fun editProfile(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    @PUT("/api/v1/user-location/validate-device-id")
    fun updateLocation(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    @POST("/api/v1/user-location/circle-members")
    fun circleMembersLocation(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<MembersLocationModel>

    /**
     * Keeps the reply as a raw JsonElement, so no model class fixes its shape.
     */
    @PUT("/api/v1/user/firebase-token")
    fun updateToken(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<JsonElement>

    /**
     * The only DELETE here, and it carries the header but no body.
     */
    @DELETE("/api/v1/user/delete-account")
    fun deleteAccount(@Header("Authorization") auth: String): Call<StatusSuccess>

    @POST("/api/v1/user-location/location-history")
    fun fetchLocationHistory(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<LocationHistoryModel>

    @POST("/api/v1/notification/geofence")
    fun geofenceAlert(@Header("Authorization") auth: String, @Body jsonObject: RequestBody): Call<StatusSuccess>

    /**
     * The path has no leading slash, so it resolves under the base URL's path. The three query
     * values are appended to it: lat 1.5 and lon 2.0 give weather?lat=1.5&lon=2.0 followed by the
     * appid parameter. No Authorization header is sent.
     */
    @GET("weather?")
    fun getCurrentWeather(@Query("lat") lat: Double, @Query("lon") lon: Double, @Query("appid") app_id: String): Call<WeatherResponse>


    /**
     * Uses the same URL and body type as googleSignup, but the reply is parsed into MainRespo
     * instead of SignupModel.
     */
    @POST("/api/v1/social-network-signup/google")
    fun loginAccountKit(@Body jsonObject: RequestBody): Call<MainRespo>
}
