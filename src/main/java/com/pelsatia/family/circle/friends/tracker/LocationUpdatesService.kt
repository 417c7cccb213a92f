/*
 * Runs a foreground service that, once requestLocationUpdates is called through the local binder,
 * receives high-accuracy fused fixes about every 10 seconds on the main looper. Each fix is stored
 * in shared preferences, announced by a local "NotifyUser" broadcast, and posted with the stored
 * device_id to the update-location endpoint. onCreate sets up the client and callback that
 * requestLocationUpdates and onDestroy both use. onStartCommand puts the service in the foreground
 * with an ongoing notification.
 */
package com.pelsatia.family.circle.friends.tracker

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.content.pm.ServiceInfo
import android.location.Location
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.Looper
import android.util.Log

import androidx.collection.ArrayMap
import androidx.core.app.NotificationCompat
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.StatusSuccess
import com.pelsatia.family.circle.friends.tracker.api.models.ErrorUtils
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationCallback
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationResult
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.Priority

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Foreground service that requests fused location updates and sends each fix to the backend.
 */
class LocationUpdatesService : Service() {

    /**
     * Every bind returns this same binder, which hands in-process callers the running instance so
     * they can call requestLocationUpdates.
     */
    private val mBinder: IBinder = LocalBinder()
    private lateinit var mFusedLocationClient: FusedLocationProviderClient
    private lateinit var mLocationCallback: LocationCallback

    inner class LocalBinder : Binder() {
        val service: LocationUpdatesService
            get() = this@LocationUpdatesService
    }

    override fun onCreate() {
        super.onCreate()
        mFusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        // Only the newest location of each delivered batch is used; a result with none is ignored.
        mLocationCallback = object : LocationCallback() {
            override fun onLocationResult(locationResult: LocationResult) {
                val location = locationResult.lastLocation
                if (location != null) {
                    onNewLocation(location)
                }
            }
        }
    }

    override fun onStartCommand(intent: Intent?, flags: Int, startId: Int): Int {
        // A service started with startForegroundService must call startForeground promptly.
        val notificationManager =
            getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Notification channels exist only from API 26; creating one again with the same id
        // updates it rather than adding a second.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                CHANNEL_ID, getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = getString(R.string.app_name)
            notificationManager.createNotificationChannel(channel)
        }
        val notification = NotificationCompat.Builder(applicationContext, CHANNEL_ID)
            .setSmallIcon(R.drawable.icon_circle_amigo)
            .setContentTitle(getString(R.string.app_name))
            .setOngoing(true)
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .build()
        // From API 29 the foreground type must be named, and the location type matches the work
        // this service does.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            startForeground(NOTIFICATION_ID, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_LOCATION)
        } else {
            startForeground(NOTIFICATION_ID, notification)
        }
        // After the system kills the service it is not recreated until something starts it again.
        return START_NOT_STICKY
    }

    override fun onBind(intent: Intent): IBinder {
        return mBinder
    }

    fun requestLocationUpdates() {
        // UPDATE_INTERVAL is 10000 ms, so fixes are requested about every 10 seconds.
        val locationRequest =
            LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, UPDATE_INTERVAL).build()
        // Throws when the location permission is missing.
        try {
            // Results are delivered on the main looper, so onNewLocation runs on the main thread;
            // calling this again with the same callback replaces the earlier request.
            mFusedLocationClient.requestLocationUpdates(
                locationRequest, mLocationCallback, Looper.getMainLooper()
            )
        } catch (e: SecurityException) {
            Log.v("LocationUpdatesService", "Lost location permission. $e")
        }
    }

    internal fun onNewLocation(location: Location) {
        // The screens read the last fix from these keys; "NotifyUser" tells the home screen.
        SharedPreferencesManager.setSomeStringValue(applicationContext, "current_lat", "" + location.latitude)
        // Coordinates are stored as their default text, e.g. a latitude of 51.5074 becomes
        // "51.5074".
        SharedPreferencesManager.setSomeStringValue(applicationContext, "current_long", "" + location.longitude)
        LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(Intent("NotifyUser"))
        val token = SharedPreferencesManager.getSomeStringValue(applicationContext, "acc_token")

        val apiService = ApiClient.getClient().create(ApiInterface::class.java)
        // All values are strings, giving a body such as
        // {"device_id":"...","lat":"51.5074","lng":"-0.1278"}.
        val params: MutableMap<String, String> = ArrayMap()
        params["device_id"] = "" + SharedPreferencesManager.getSomeStringValue(applicationContext, "device_id")
        params["lat"] = "" + location.latitude
        params["lng"] = "" + location.longitude
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(params).toString()
        )

        // Each fix sends its own asynchronous request; nothing orders, waits for or retries them.
        val call = apiService.updateLocation("Token ${token}", body)
        call.enqueue(object : Callback<StatusSuccess> {
            override fun onResponse(call: Call<StatusSuccess>, response: Response<StatusSuccess>) {
                // Only non-200 replies are parsed for an error; a 200 body is ignored.
                if (response.code() != 200) {
                    // A device_id error marks the stored token as expired.
                    val error = ErrorUtils.parseError(response, applicationContext)
                    Log.v("LocationUpdatesService", "" + error.messages)
                }
            }

            // A failed send is only logged, and that fix is not sent again.
            override fun onFailure(call: Call<StatusSuccess>, t: Throwable) {
                Log.v("LocationUpdatesService", "" + t)
            }
        })
    }

    override fun onDestroy() {
        // The same callback object given to requestLocationUpdates is removed here, which stops
        // delivery when the service ends.
        mFusedLocationClient.removeLocationUpdates(mLocationCallback)
        super.onDestroy()
    }

    companion object {
        private const val CHANNEL_ID = "LOCATION_UPDATES_CHANNEL"
        /**
         * startForeground needs a non-zero notification id.
         */
        private const val NOTIFICATION_ID = 12345678
        private const val UPDATE_INTERVAL: Long = 10000
    }
}
