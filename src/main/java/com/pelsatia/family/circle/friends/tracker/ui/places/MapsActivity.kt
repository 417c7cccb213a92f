/*
 * Lets the user long-press a spot on a Google map, see its address, pick an icon and an alert
 * setting, and send the new place to the server under the stored home circle. onCreate binds the
 * views, builds the reusable add-more dialog and wires the buttons. onMapReady runs later, once
 * getMapAsync delivers the map: it asks for location permission or centres the camera on a known
 * location, installs the long-press handler, and loads a banner for unpaid users. The long-press
 * handler fills lat_value and lng_value, and the save button needs both before createPlace posts
 * the request. The toolbar back icon and the system back key share one interstitial counter scheme
 * kept in shared preferences, and the companion helpers remove geofences and post reminder
 * notifications without an instance.
 */
package com.pelsatia.family.circle.friends.tracker.ui.places

import android.app.AlertDialog
import android.app.Dialog
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Color
import android.location.Geocoder
import android.location.Location
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.AppCompatButton
import androidx.cardview.widget.CardView
import androidx.collection.ArrayMap
import androidx.core.app.ActivityCompat
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import com.airbnb.lottie.LottieAnimationView
import com.pelsatia.family.circle.friends.tracker.LocationUpdatesService
import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.models.CreateCircleData
import com.pelsatia.family.circle.friends.tracker.databinding.AddMorePlacesDialogBinding
import com.pelsatia.family.circle.friends.tracker.ui.iap.InAppPurchase
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.LocationServices
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import com.google.firebase.analytics.FirebaseAnalytics

import kotlin.random.Random

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MapsActivity : AppCompatActivity(), OnMapReadyCallback {

    /**
     * Built once in onCreate from binding and shown only after a successful save by a paid user;
     * its buttons either leave for MainActivity or clear the map so another place can be added.
     */
    lateinit var dialog: Dialog
    lateinit var get_alerts_switch: Switch
    /**
     * Mirrors the alert switch and is sent as notify_all_flag; it starts true because onCreate
     * checks the switch before reading it.
     */
    var switch_value: Boolean = false
    lateinit var place_icon: ImageView
    lateinit var back_icon: ImageView
    lateinit var progressBar: LottieAnimationView
    private val TAG = "MapsActivity"
    lateinit var point_address: TextView
    lateinit var geo_place_name: EditText
    lateinit var save_places: Button
    private lateinit var fusedLocationClient: FusedLocationProviderClient
    private lateinit var map: GoogleMap
    /**
     * lat_value and lng_value stay empty until a long press fills them with decimal text; the save
     * button treats a length of 2 or less as "no place chosen".
     */
    var lat_value: String = ""
    var lng_value: String = ""
    /**
     * Key sent as place_icon; showDialog overwrites it, so "home_icon" is sent if the picker is
     * never opened.
     */
    var placeIcon: String = "home_icon"
    lateinit var binding: AddMorePlacesDialogBinding
    private var adView_banner: AdView? = null
    private var adContainerView: FrameLayout? = null
    private var mFirebaseAnalytics: FirebaseAnalytics? = null
    /**
     * Taken from the launching intent; only when true does back navigation consider showing an
     * interstitial.
     */
    var card_click = false

    override fun onCreate(savedInstanceState: Bundle?) {
        // The no-title feature and fullscreen flags are set before super.onCreate and
        // setContentView, because window features must be requested before any content is added.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
         super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_maps)
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this)

        // Defaults to false when the extra is absent, which sends every back press straight to
        // MainActivity.
        card_click = intent.getBooleanExtra("card_click", false)

        SharedPreferencesManager.firebaseLog(
            this,
            "Maps Activity",
            "Map View Add Places",
            "Map",
            "Maps Activity Screen Maps Activity"
        )

        val serviceIntent = Intent(applicationContext, LocationUpdatesService::class.java)
        // The location service is started from here only below API 26; on newer versions this
        // activity does not start it.
        if (applicationContext != null && Build.VERSION.SDK_INT < 26) {
            startService(serviceIntent)
        }
        // Only the layout is inflated here; the Dialog that hosts it is created further down,
        // after the screen views are bound.
        binding = AddMorePlacesDialogBinding.inflate(layoutInflater)

        // getMapAsync returns at once and map is assigned only in onMapReady, so any code that
        // touches map must run after that callback.
        val mapFragment = supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment
        mapFragment.getMapAsync(this)
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this)
        point_address = findViewById(R.id.point_address)
        geo_place_name = findViewById(R.id.geo_place_name)
        save_places = findViewById(R.id.save_places)
        get_alerts_switch = findViewById(R.id.get_alerts_switch)
        place_icon = findViewById(R.id.place_icon)
        progressBar = findViewById(R.id.progressBar)
        back_icon = findViewById(R.id.iv_back)


        val dialogView: View = binding.root
        dialog = Dialog(this)
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default dialog frame.
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setCancelable(true)
        dialog.setContentView(dialogView)

        // "No" dismisses the dialog, opens MainActivity and finishes this activity, so back from
        // MainActivity does not return here.
        binding.noExit.setOnClickListener {
            dialog.dismiss()
            startActivity(Intent(applicationContext, MainActivity::class.java))
            finish()
        }
        // "Yes" keeps the activity and clears the marker and circle so another spot can be
        // long-pressed; lat_value and lng_value still hold the previous point until the next long
        // press.
        binding.yesMore.setOnClickListener {
            dialog.dismiss()
            map.clear()
        }

        place_icon.setOnClickListener {
            showDialog()
        }

        // Mirrors onBackPressed branch for branch; no branch calls finish, so MainActivity is
        // started on top of this activity.
        back_icon.setOnClickListener {
            if (card_click) {
                if (!SharedPreferencesManager.getBooleanValue(applicationContext, "is_paid_user")) {
                    if (SharedPreferencesManager.getBooleanValue(
                            applicationContext, "add_places_back_interstitial"
                        )
                    ) {
                        // An ad needs enable_ad_show_frequency_local at or above
                        // enable_ad_show_frequency and ad_show_frequency_local equal to
                        // ad_show_frequency. For example, with ad_show_frequency 3 and the local
                        // count at 1, the first two presses only raise it to 2 and then 3, and the
                        // third press shows the ad and resets it to 1.
                        if (SharedPreferencesManager.getIntValue(
                                applicationContext,
                                "enable_ad_show_frequency_local"
                            ) >= SharedPreferencesManager.getIntValue(
                                applicationContext, "enable_ad_show_frequency"
                            )
                        ) {
                            if (SharedPreferencesManager.getIntValue(
                                    applicationContext, "ad_show_frequency"
                                ) == SharedPreferencesManager.getIntValue(
                                    applicationContext, "ad_show_frequency_local"
                                )
                            ) {
                                // In this branch MainActivity is started only from the callback's
                                // doIntent; the code here starts nothing itself.
                                SharedPreferencesManager.showInterstitial(
                                    applicationContext, this@MapsActivity,
                                    "YOUR_INTERSTITIAL_AD_UNIT_ID", "HomeFragment",
                                    "Add places back press",
                                    object :
                                        SharedPreferencesManager.AdLoadFail {
                                        override fun doIntent() {
                                            startActivity(
                                                Intent(
                                                    applicationContext,
                                                    MainActivity::class.java
                                                )
                                            )

                                        }
                                    })

                                // Showing an ad restarts the press count at 1 and raises
                                // enable_ad_show_frequency_local by one.
                                SharedPreferencesManager.setIntValue(
                                    applicationContext, "ad_show_frequency_local", 1
                                )
                                SharedPreferencesManager.setIntValue(
                                    applicationContext,
                                    "enable_ad_show_frequency_local",
                                    SharedPreferencesManager.getIntValue(
                                        applicationContext, "enable_ad_show_frequency_local"
                                    ) + 1
                                )
                            } else {
                                SharedPreferencesManager.setIntValue(
                                    applicationContext,
                                    "ad_show_frequency_local",
                                    SharedPreferencesManager.getIntValue(
                                        applicationContext, "ad_show_frequency_local"
                                    ) + 1
                                )
                                startActivity(Intent(applicationContext, MainActivity::class.java))

                            }
                        } else {
                            SharedPreferencesManager.setIntValue(
                                applicationContext,
                                "ad_show_frequency_local",
                                SharedPreferencesManager.getIntValue(
                                    applicationContext, "ad_show_frequency_local"
                                ) + 1
                            )
                            startActivity(Intent(applicationContext, MainActivity::class.java))

                        }
                    } else {
                        startActivity(Intent(applicationContext, MainActivity::class.java))

                    }
                } else {
                    startActivity(Intent(applicationContext, MainActivity::class.java))

                }

            } else {
                startActivity(Intent(applicationContext, MainActivity::class.java))

            }

        }

        // The switch is checked before switch_value is read, so the flag starts true; the click
        // listener then copies the state after each tap.
        get_alerts_switch.setChecked(true);
        switch_value = get_alerts_switch.isChecked
        get_alerts_switch.setOnClickListener {
            switch_value = get_alerts_switch.isChecked();
        }

        save_places.setOnClickListener {
            when {
                // Checks run in order and the first failure wins: a name of 2 characters or fewer,
                // then an address text of 2 or fewer, both with the same message. For example,
                // "ab" is rejected and "abc" passes. Each message is guarded by isFinishing so no
                // dialog opens on a closing activity.
                geo_place_name.text.length <= 2 -> {
                    if (!isFinishing) {
                        SharedPreferencesManager.noFail(
                            this@MapsActivity,
                            applicationContext.getString(R.string.invalid_circle_name)
                        )
                    }
                }
                point_address.text.length <= 2 -> {
                    if (!isFinishing) {
                        SharedPreferencesManager.noFail(
                            this@MapsActivity,
                            applicationContext.getString(R.string.invalid_circle_name)
                        )
                    }
                }

                else -> {
                    val c_place_name = geo_place_name.text.toString()
                    // Prefixing with "" makes a missing preference arrive as the text "null"
                    // rather than as a Kotlin null.
                    val c_circle_code: String =
                        "" + SharedPreferencesManager.getSomeStringValue(
                            applicationContext,
                            "home_circle"
                        );
                    // Connectivity is checked before the coordinates, so an offline user sees the
                    // no-internet prompt even without a chosen place.
                    if (!SharedPreferencesManager.checkForInternet(applicationContext)) {
                        SharedPreferencesManager.noInternet(this@MapsActivity)

                    } else {
                        // The radius is sent as the fixed text "500", the same 500 metres as the
                        // circle drawn on a long press.
                        if (lat_value.length > 2 && lng_value.length > 2) {
                            createPlace(
                                c_place_name,
                                "500",
                                placeIcon,
                                switch_value,
                                c_circle_code
                            )
                        } else {
                            if (!isFinishing) {
                                SharedPreferencesManager.noFail(
                                    this@MapsActivity,
                                    applicationContext.getString(R.string.select_place)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs when the map is ready and again from onRequestPermissionsResult after a grant. Each run
     * therefore reinstalls the long-press listener and, for unpaid users, initialises ads again
     * and rebuilds the banner.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap

        // Either fine or coarse location counts as approved; on Q and later, background location
        // is asked for in the same prompt, so its result arrives at index 2.
        var foregroundLocationPermissionApproved = isLocationPermissionGranted()
        if (!foregroundLocationPermissionApproved) {
            val permissionsArray = mutableListOf(
                android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION
            )
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                permissionsArray.add(android.Manifest.permission.ACCESS_BACKGROUND_LOCATION)
            }

            // Request code 123 is the one onRequestPermissionsResult answers by re-running this
            // method.
            ActivityCompat.requestPermissions(
                this, permissionsArray.toTypedArray(), 123
            )

        } else {
            // Repeats the permission test, so setMyLocationEnabled and lastLocation are called
            // only inside an explicit check.
            if (ActivityCompat.checkSelfPermission(
                    this, android.Manifest.permission.ACCESS_FINE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                    this, android.Manifest.permission.ACCESS_COARSE_LOCATION
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                return
            } else {
                map.setMyLocationEnabled(true)
                // lastLocation can deliver null when there is no recent fix; the code then falls
                // back to the saved current_lat and current_long. Neither path sets lat_value or
                // lng_value, so a long press is still needed before saving.
                fusedLocationClient.lastLocation.addOnSuccessListener { location: Location? ->
                    if (location != null) {
                        map.moveCamera(
                            CameraUpdateFactory.newLatLngZoom(
                                LatLng(
                                    location.latitude, location.longitude
                                ), 16f
                            )
                        )
                        // Only the address text is filled from the device location; the
                        // coordinates sent to the server come from the long press alone.
                        point_address.text = getAddress(location.latitude, location.longitude, applicationContext)

                    } else {
                        // A stored latitude longer than 3 characters is taken as a usable
                        // coordinate; shorter or empty text leaves the camera where it is.
                        if (SharedPreferencesManager.getSomeStringValue(
                                applicationContext, "current_lat"
                            )!!.length > 3
                        ) {
                            val c_lat = SharedPreferencesManager.getSomeStringValue(
                                applicationContext, "current_lat"
                            )?.toDouble()
                            val c_lng = SharedPreferencesManager.getSomeStringValue(
                                applicationContext, "current_long"
                            )?.toDouble()
                            map.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(
                                        c_lat!!, c_lng!!
                                    ), 16f
                                )
                            )
                            point_address.text = getAddress(c_lat, c_lng, applicationContext)
                        }
                    }
                }

            }
        }

        // Installed on every call, replacing any earlier long-press listener on the same map.
        setLongClick(map)

        // Ads are set up only for users not flagged as paid; the banner also needs
        // maps_activity_banner to be true.
        if (!SharedPreferencesManager.getBooleanValue(applicationContext, "is_paid_user")) {
            MobileAds.initialize(applicationContext) { initializationStatus ->
                val statusMap = initializationStatus.adapterStatusMap
                for (adapterClass in statusMap.keys) {
                    val status = statusMap[adapterClass]
                }
            }

            if (SharedPreferencesManager.getBooleanValue(
                    applicationContext, "maps_activity_banner"
                )
            ) {
                // The container must be found before AdaptiveBanner runs, because that method
                // dereferences it with !!.
                adContainerView = findViewById(R.id.adaptive_banner)
                AdaptiveBanner()
            }

        }
    }


    /**
     * Marks a point with a titled marker, a 500-metre circle and a zoom of 16. The colours are
     * translucent greys whose first argument is alpha out of 255, 50 for the stroke and 70 for the
     * fill.
     */
    private fun staticGeofence(latlng: LatLng) {

        val marker =
            map.addMarker(
                MarkerOptions()
                    .position(latlng)
                    .title("Current location")
            )
        marker?.showInfoWindow()

        map.addCircle(
            CircleOptions()
                .center(latlng)
                .strokeColor(Color.argb(50, 70, 70, 70))
                .fillColor(Color.argb(70, 150, 150, 150))
                .radius(500.0)
        )
        map.moveCamera(CameraUpdateFactory.newLatLngZoom(latlng, 16f))


    }

    /**
     * Adds a marker for each tapped point of interest without clearing the earlier ones, so
     * markers pile up.
     */
    private fun setPoiClick(map: GoogleMap) {
        map.setOnPoiClickListener { poi ->
            val poiMarker = map.addMarker(
                MarkerOptions().position(poi.latLng).title(poi.name)
            )
            poiMarker?.showInfoWindow()
        }
    }

    /**
     * Each long press clears the map first, so only one marker and one 500-metre circle are ever
     * shown. The latitude is stored as decimal text; for example, 51.5 becomes "51.5", whose
     * length of 4 passes the save check.
     */
    private fun setLongClick(map: GoogleMap) {
        map.setOnMapLongClickListener { latlng ->
            map.clear()
            val poiMarker = map.addMarker(
                MarkerOptions().position(latlng).title(applicationContext.getString(R.string.current_location))
            )
            poiMarker?.showInfoWindow()
            map.addCircle(
                CircleOptions()
                    .center(latlng)
                    .strokeColor(Color.argb(50, 70, 70, 70))
                    .fillColor(Color.argb(70, 150, 150, 150))
                    .radius(500.0)
            )

            // Animates to zoom 14 here, wider than the 16 used elsewhere.
            map.animateCamera(CameraUpdateFactory.newLatLngZoom(latlng, 14f))
            point_address.text = getAddress(latlng.latitude, latlng.longitude, applicationContext)
            lat_value = "" + latlng.latitude
            lng_value = "" + latlng.longitude

        }
    }

    /**
     * Returns the first address line of the first Geocoder match, or a fixed message when offline.
     * Any exception, including indexing an empty result list, comes back as the exception's text,
     * and that text is then shown in point_address.
     */
    private fun getAddress(lat: Double, lng: Double, ctx: Context): String {
        try {
            if (SharedPreferencesManager.checkForInternet(applicationContext)) {
                val geocoder = Geocoder(ctx)
                val list = geocoder.getFromLocation(lat, lng, 1)
                return list[0].getAddressLine(0)
            } else {
                return "No Internet connection"
            }
        } catch (e: Exception) {
            return "" + e
        }
    }

    /**
     * Either permission alone counts, matching the check that decides whether onMapReady asks
     * again.
     */
    private fun isLocationPermissionGranted(): Boolean {
        return ContextCompat.checkSelfPermission(
            this,
            android.Manifest.permission.ACCESS_FINE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED || ContextCompat.checkSelfPermission(
            applicationContext,
            android.Manifest.permission.ACCESS_COARSE_LOCATION
        ) == PackageManager.PERMISSION_GRANTED
    }

    // Handles the location permissions request result.
    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>, grantResults: IntArray
    ) {

        // An empty permissions array means the request was interrupted, so nothing is shown;
        // otherwise only the first result decides whether the warning appears.
        if (requestCode == 12345) {
            if (permissions.isEmpty()) {
                return
            } else {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (!isFinishing) {
                        SharedPreferencesManager.noFail(
                            this@MapsActivity,
                            applicationContext.getString(R.string.location_warning)
                        )
                    }
                }
            }
        }
        // Results come in request order: index 0 is fine location, 1 is coarse, and 2 is
        // background on Q and later. Once either of the first two is granted, onMapReady runs
        // again to centre the camera.
        if (requestCode == 123) {
            if (grantResults.isNotEmpty() &&
                (grantResults[0] == PackageManager.PERMISSION_GRANTED ||
                        grantResults[1] == PackageManager.PERMISSION_GRANTED)
            ) {
                if (ActivityCompat.checkSelfPermission(
                        this, android.Manifest.permission.ACCESS_FINE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(
                        this, android.Manifest.permission.ACCESS_COARSE_LOCATION
                    ) != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                map.setMyLocationEnabled(true)
                onMapReady(map)
            } else {
                if (!isFinishing) {
                    SharedPreferencesManager.noFail(
                        this@MapsActivity,
                        applicationContext.getString(R.string.location_warning2)
                    )
                }
            }

            // A background-location denial is warned about on its own, even after the foreground
            // grant above; index 2 exists only when onMapReady added that permission on Q and
            // later.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                if (grantResults.isNotEmpty() &&
                    grantResults[2] != PackageManager.PERMISSION_GRANTED
                ) {
                    if (!isFinishing) {
                        SharedPreferencesManager.noFail(
                            this@MapsActivity,
                            applicationContext.getString(R.string.location_warning)
                        )
                    }
                }
            }
        }

    }

    /**
     * Opens a picker that cannot be cancelled by tapping outside. Each icon sets placeIcon to its
     * key and shows the matching drawable on place_icon, while the dismiss button keeps the
     * previous choice. This local dialog shadows the dialog field.
     */
    fun showDialog() {
        val dialog = Dialog(this)
        dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        dialog.setCancelable(false)
        dialog.setContentView(R.layout.icons_layout)

        val home_icon = dialog.findViewById(R.id.home_icon) as ImageView
        val office_icon = dialog.findViewById(R.id.office_icon) as ImageView
        val school_icon = dialog.findViewById(R.id.school_icon) as ImageView
        val gym_icon = dialog.findViewById(R.id.gym_icon) as ImageView
        val hotel_icon = dialog.findViewById(R.id.hotel_icon) as ImageView
        val apartment_icon = dialog.findViewById(R.id.apartment_icon) as ImageView
        val other = dialog.findViewById(R.id.other) as ImageView

        home_icon.setOnClickListener {
            placeIcon = "home_icon"
            dialog.dismiss()
            place_icon.setImageResource(R.drawable.ic_icon_home)
        }

        office_icon.setOnClickListener {
            placeIcon = "office_icon"
            dialog.dismiss()
            place_icon.setImageResource(R.drawable.ic_icon_office)
        }

        school_icon.setOnClickListener {
            placeIcon = "school_icon"
            dialog.dismiss()
            place_icon.setImageResource(R.drawable.ic_icon_school)
        }

        gym_icon.setOnClickListener {
            placeIcon = "gym_icon"
            dialog.dismiss()
            place_icon.setImageResource(R.drawable.ic_icon_gym)
        }

        hotel_icon.setOnClickListener {
            placeIcon = "hotel_icon"
            dialog.dismiss()
            place_icon.setImageResource(R.drawable.ic_icon_hotel)
        }

        apartment_icon.setOnClickListener {
            placeIcon = "apartment_icon"
            dialog.dismiss()
            place_icon.setImageResource(R.drawable.ic_icon_appartment)
        }

        other.setOnClickListener {
            placeIcon = "other"
            dialog.dismiss()
            place_icon.setImageResource(R.drawable.ic_icon_other)
        }

        val dismiss = dialog.findViewById(R.id.dismiss) as AppCompatButton

        dismiss.setOnClickListener {
            dialog.dismiss()

        }
        //show dialog
        dialog.show()
    }

    /**
     * The parameters shadow the place_icon and switch_value fields, so inside this method
     * place_icon is the icon key string, not the ImageView. The progress bar is shown first and
     * each outcome below hides it again.
     */
    private fun createPlace(
        place_name: String,
        radius: String,
        place_icon: String,
        switch_value: Boolean,
        circle_code: String
    ) {
        progressBar.visibility = View.VISIBLE
        val token =
            SharedPreferencesManager.getSomeStringValue(
                applicationContext,
                "acc_token"
            )!!
        // A stored token must be longer than 10 characters; otherwise no request is made and an
        // alert is shown instead.
        if (token.length > 10) {

            val retrofit = ApiClient.getClient()
            val api_interface =
                retrofit!!.create(ApiInterface::class.java)
            // Each plus returns a new read-only map, so params is reassigned every time. Every
            // value is made a string with "" +, so the body looks like
            // {"radius":"500","notify_all_flag":"true",…}, with the flag as text rather than a
            // JSON boolean.
            var params: Map<String, String> = ArrayMap()
            params = params.plus(Pair("place_name", "" + place_name))
            params = params.plus(Pair("radius", "" + radius))
            params = params.plus(Pair("place_icon", "" + place_icon))
            params = params.plus(Pair("lat", "" + lat_value))
            params = params.plus(Pair("lng", "" + lng_value))
            params = params.plus(Pair("notify_all_flag", "" + switch_value))
            params = params.plus(Pair("circle_code", "" + circle_code))
            val body = RequestBody
                .create(
                    MediaType.parse("application/json; charset=utf-8"),
                    JSONObject(params).toString()
                )
            // The token is sent with a "Token " prefix through the API's createPlace call.
            val request_call = api_interface.createPlace("Token " + token, body)
            request_call!!.enqueue(object : Callback<CreateCircleData> {
                override fun onResponse(
                    call: Call<CreateCircleData>,
                    response: Response<CreateCircleData>
                ) {
                    // Only a 200 response counts as success. The name is cleared, so its hint
                    // shows again, the address is reset to its prompt, and then either the
                    // add-more dialog (paid) or an upgrade prompt (unpaid) is shown.
                    if (response.code() == 200) {
                        // Clears the name field and resets the address prompt, but not lat_value
                        // or lng_value.
                        if (response.isSuccessful) {
                            progressBar.visibility = View.GONE
                            Toast.makeText(
                                applicationContext, "Place created successfully..!",
                                Toast.LENGTH_SHORT
                            ).show()
                            geo_place_name.setText("")
                            point_address.setText(getString(R.string.long_click))
                            // Paid users get the shared add-more dialog; unpaid users get a new
                            // upgrade dialog on each success, which can open InAppPurchase.
                            if (SharedPreferencesManager.getBooleanValue(applicationContext, "is_paid_user")) {
                                if (!isFinishing) {
                                    dialog.show()
                                }
                            } else {

                                if (!isFinishing) {
                                    val dialog = Dialog(this@MapsActivity)
                                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

                                    dialog.setCancelable(false)
                                    dialog.setContentView(R.layout.iap_dialog)
                                    dialog.show()

                                    val upgrade_to_premium =
                                        dialog.findViewById(R.id.upgrade_to_premium) as CardView
                                    val close = dialog.findViewById(R.id.close) as ImageView

                                    upgrade_to_premium.setOnClickListener {
                                        dialog.dismiss()
                                        startActivity(
                                            Intent(
                                                applicationContext,
                                                InAppPurchase::class.java
                                            )
                                        )
                                    }

                                    close.setOnClickListener {
                                        dialog.dismiss()

                                    }
                                }
                            }
                        }
                    } else {
                        // Any status other than 200, including other 2xx codes, is reported as a
                        // failure.
                        progressBar.visibility = View.GONE
                        if (!isFinishing) {
                            SharedPreferencesManager.noFail(
                                this@MapsActivity,
                                applicationContext.getString(R.string.somthing_wrong)
                            )
                        }
                    }
                }

                // Reached when the request could not complete or its response could not be
                // converted.
                override fun onFailure(call: Call<CreateCircleData>, t: Throwable) {
                    if (!isFinishing) {
                        SharedPreferencesManager.noFail(
                            this@MapsActivity,
                            applicationContext.getString(R.string.somthing_wrong)
                        )
                    }
                    progressBar.visibility = View.GONE
                }
            })
        } else {
            if (!isFinishing) {
                // Both buttons only dismiss the alert.
                val builder =
                    AlertDialog.Builder(this)
                builder.setTitle("Invalid Token")
                    .setMessage("Something Wrong Please try again")
                    .setPositiveButton(android.R.string.yes) { dialog, which ->

                        dialog.dismiss()
                    }
                    .setNegativeButton(android.R.string.no, null)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                val alertDialog = builder.create()
                alertDialog.show()
                // The button colours are set after show, because AlertDialog.getButton returns
                // null until the dialog has been shown.
                val nbutton =
                    alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                nbutton.setTextColor(Color.BLACK)
                val pbutton =
                    alertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
                pbutton.setTextColor(Color.BLACK)
                // The progress bar is hidden only inside the isFinishing check.
                progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * The container is emptied before the new AdView is added, so repeated onMapReady calls do not
     * stack banners. The size is set before loadAd, as AdMob requires.
     */
    private fun AdaptiveBanner() {
        // Create a new ad view.
        adView_banner = AdView(this)
        adView_banner?.adUnitId = "YOUR_BANNER_AD_UNIT_ID"
        adContainerView!!.removeAllViews()
        adContainerView!!.addView(adView_banner)

        // Create an ad request.
        val adRequest = AdRequest.Builder().build()

        adView_banner?.setAdSize(adSize)

        // Start loading the ad in the background.
        adView_banner?.loadAd(adRequest)
    }

    /**
     * The banner width in dp is the screen width in pixels divided by density and truncated. For
     * example, 1080 px at density 2.75 gives 392.
     */
    private val adSize: AdSize
        get() {
            // Use the full screen width as the ad width.
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            val adWidth = (outMetrics.widthPixels / density).toInt()

            // Get adaptive (anchored) banner for the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                applicationContext,
                adWidth
            )
        }

    /**
     * super.onBackPressed is never called, so the back key does not finish this activity; each
     * path starts MainActivity on top, or leaves it to the interstitial callback.
     */
    override fun onBackPressed() {
        if (card_click) {

            if (!SharedPreferencesManager.getBooleanValue(
                    applicationContext,
                    "is_paid_user"
                )
            ) {

                if (SharedPreferencesManager.getBooleanValue(
                        applicationContext,
                        "add_places_back_interstitial"
                    )
                ) {
                    // Same counters and thresholds as the back icon's handler, so both entry
                    // points advance one shared count.
                    if (SharedPreferencesManager.getIntValue(
                            applicationContext,
                            "enable_ad_show_frequency_local"
                        ) >= SharedPreferencesManager.getIntValue(
                            applicationContext,
                            "enable_ad_show_frequency"
                        )
                    ) {

                        if (SharedPreferencesManager.getIntValue(
                                applicationContext,
                                "ad_show_frequency"
                            ) == SharedPreferencesManager.getIntValue(
                                applicationContext,
                                "ad_show_frequency_local"
                            )
                        ) {

                            SharedPreferencesManager.showInterstitial(
                                applicationContext,
                                this@MapsActivity,
                                "YOUR_INTERSTITIAL_AD_UNIT_ID",
                                "HomeFragment",
                                "Add places back press",
                                object : SharedPreferencesManager.AdLoadFail {
                                    override fun doIntent() {
                                        startActivity(
                                            Intent(
                                                applicationContext,
                                                MainActivity::class.java
                                            )
                                        )

                                    }
                                })

                            SharedPreferencesManager.setIntValue(
                                applicationContext,
                                "ad_show_frequency_local",
                                1
                            )
                            SharedPreferencesManager.setIntValue(
                                applicationContext,
                                "enable_ad_show_frequency_local",
                                SharedPreferencesManager.getIntValue(
                                    applicationContext,
                                    "enable_ad_show_frequency_local"
                                ) + 1
                            )
                        } else {
                            SharedPreferencesManager.setIntValue(
                                applicationContext,
                                "ad_show_frequency_local",
                                SharedPreferencesManager.getIntValue(
                                    applicationContext,
                                    "ad_show_frequency_local"
                                ) + 1
                            )
                            startActivity(Intent(applicationContext, MainActivity::class.java))

                        }
                    } else {
                        SharedPreferencesManager.setIntValue(
                            applicationContext,
                            "ad_show_frequency_local",
                            SharedPreferencesManager.getIntValue(
                                applicationContext,
                                "ad_show_frequency_local"
                            ) + 1
                        )
                        startActivity(Intent(applicationContext, MainActivity::class.java))

                    }

                } else {
                    startActivity(Intent(applicationContext, MainActivity::class.java))

                }
            } else {
                startActivity(Intent(applicationContext, MainActivity::class.java))

            }
        } else {
            startActivity(Intent(applicationContext, MainActivity::class.java))
        }
    }

    companion object {
        /**
         * Collects the request IDs of the given geofences and asks the geofencing client to remove
         * them; the returned task is not observed.
         */
        fun removeGeofences(
            context: Context,
            triggeringGeofenceList: List<Geofence>
        ) {

            val triggeredGeoFenceIds = mutableListOf<String>()
            for (geofence in triggeringGeofenceList) {
                triggeredGeoFenceIds.add(geofence.requestId)
            }

            LocationServices.getGeofencingClient(
                context
            ).removeGeofences(
                triggeredGeoFenceIds
            )
        }

        /**
         * The context must not be null because it is dereferenced with !!.
         */
        fun showNotification(
            context: Context?, message: String
        ) {
            val CHANNEL_ID = "REMINDER_NOTIFICATION_CHANNEL"
            // The generator is unseeded, so each call yields an ID between 1590 and 1618 at
            // random, and a new notification mostly stands beside the previous one.
            val random = Random.Default
            val NOTIFICATION_ID = random.nextInt(1, 30) + 1589;

            // Priority applies below API 26; from O on, the channel's importance decides how the
            // notification is shown.
            val mBuilder = NotificationCompat.Builder(context!!.applicationContext, CHANNEL_ID)
                .setSmallIcon(R.drawable.icon_circle_amigo)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setStyle(NotificationCompat.BigTextStyle().bigText(message))
                .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            val mNotificationManager =
                context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            // The channel is created on every call from O on; creating one with an ID that already
            // exists does not add a second channel.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val name: CharSequence = context.getString(R.string.app_name)
                val description = context.getString(R.string.app_name)
                val importance = NotificationManager.IMPORTANCE_DEFAULT
                val mChannel = NotificationChannel(CHANNEL_ID, name, importance)
                mChannel.description = description

                mNotificationManager.createNotificationChannel(mChannel)
            }

            // The notification is posted under the random ID above, on
            // REMINDER_NOTIFICATION_CHANNEL.
            mNotificationManager.notify(NOTIFICATION_ID, mBuilder.build())

        }
    }
}
