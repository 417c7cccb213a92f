/*
 * Shows the home map of a location-sharing circle: the user's own marker, markers for circle
 * members who share their location, grey circles for saved places, and buttons for adding members,
 * places, speed alerts, map mode, recentring and SOS. onCreateView wires the buttons, most of
 * which pass through one interstitial counter kept in SharedPreferencesManager, and asks the map
 * fragment for the map. onMapReady then places the own marker, frames the camera and, after a
 * second, fetches member locations with circleMembersLocations, whose result updateMapUi draws.
 * onResume fetches places with getPlaces and registers a local receiver for "NotifyUser" that
 * refreshes the address and, until circleMembersLocations has set the "onetime" flag, the camera
 * and the members; onPause unregisters it. The SOS button opens a countdown dialog that, unless
 * cancelled, texts a map link to three stored numbers, and an immediate Play update is requested
 * whenever one is available.
 */
package com.pelsatia.family.circle.friends.tracker.ui.home

import android.annotation.SuppressLint
import android.app.Activity
import android.app.AlertDialog
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.IntentSender
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.telephony.SmsManager
import android.util.DisplayMetrics
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.collection.ArrayMap
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.pelsatia.family.circle.friends.tracker.AddMember
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.AppController
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.models.APIError
import com.pelsatia.family.circle.friends.tracker.api.models.ErrorUtils
import com.pelsatia.family.circle.friends.tracker.api.models.MembersLocation
import com.pelsatia.family.circle.friends.tracker.api.models.MembersLocationModel
import com.pelsatia.family.circle.friends.tracker.api.models.Places
import com.pelsatia.family.circle.friends.tracker.databinding.HomeFragmentBinding
import com.pelsatia.family.circle.friends.tracker.local.CircleRepository
import com.pelsatia.family.circle.friends.tracker.local.CircleViewModel
import com.pelsatia.family.circle.friends.tracker.local.CircleViewModelFactory
import com.pelsatia.family.circle.friends.tracker.local.PlacesData
import com.pelsatia.family.circle.friends.tracker.ui.places.MapsActivity
import com.pelsatia.family.circle.friends.tracker.ui.sos.SosSetup
import com.pelsatia.family.circle.friends.tracker.ui.speed.OverSpeedFragment
import com.amulyakhare.textdrawable.TextDrawable
import com.bumptech.glide.Glide
import com.elconfidencial.bubbleshowcase.BubbleShowCase
import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder
import com.elconfidencial.bubbleshowcase.BubbleShowCaseListener
import com.elconfidencial.bubbleshowcase.BubbleShowCaseSequence
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.CameraUpdateFactory.zoomTo
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.CircleOptions
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.tasks.Task
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.squareup.picasso.Picasso

import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class HomeFragment : Fragment(), OnMapReadyCallback {

    /**
     * Backing field of binding. It is set in onCreateView and cleared in onDestroyView, so network
     * callbacks that may finish after the view is gone reach the progress bar through _binding?.
     * instead of binding.
     */
    private var _binding: HomeFragmentBinding? = null
    /**
     * Created in onCreateView, registered for "NotifyUser" in each onResume and unregistered in
     * each onPause, so it only reacts while the fragment is resumed.
     */
    private var broadcastReceiver: BroadcastReceiver? = null
    /**
     * One bounds builder serves the whole fragment: onMapReady adds the own position and
     * updateMapUi adds every drawn member. Nothing resets it, so each camera fit covers every
     * point ever included, not just the current members.
     */
    val builder = LatLngBounds.Builder()
    /**
     * Assigned only in onMapReady. Code outside that callback checks ::g_map.isInitialized first,
     * because buttons, broadcasts and network replies can arrive before the map is ready.
     */
    lateinit var g_map: GoogleMap
    /**
     * Bound in onViewCreated and given the geocoded address by onMapReady and by the receiver;
     * while it is null the ?. calls skip the update.
     */
    var address_line: TextView? = null
    /**
     * Filled inside the view model factory in getPlaces from the AppController application.
     */
    var repository: CircleRepository? = null
    var allPlaces: List<PlacesData>? = null
    /**
     * The SOS countdown dialog. It is replaced on each showAlertDialog call and dismissed by its
     * buttons or by the delayed task posted in the SOS click handler.
     */
    var alertDialog: AlertDialog? = null
    var dialogBuilder: AlertDialog.Builder? = null
    /**
     * The fragment arguments, saved in onCreateView and handed on unchanged to AddMemberShare and
     * OverSpeedFragment.
     */
    var bundle: Bundle?=null
    /**
     * Becomes true when the user taps send or cancel in the SOS dialog, which tells the six-second
     * task not to send again. showAlertDialog resets it to false.
     */
    var sendNow = false

    private var adContainerView: FrameLayout? = null
    private var adView_banner: AdView? = null

    /**
     * Rebuilt by sendSMSsetup on each SOS and read by sendMultipleSms. It holds one entry per
     * stored contact, three in all.
     */
    var mobileNumbers: ArrayList<String> = ArrayList<String>()
    private var appUpdateManager: AppUpdateManager? = null
    /**
     * Passed to startUpdateFlowForResult and matched in onActivityResult to pick out the update
     * flow's result.
     */
    private val IMMEDIATE_APP_UPDATE_REQ_CODE = 124

    /**
     * Last member list from circleMembersLocations. A tapped marker's username is looked up in
     * this list, so it must hold the same list that updateMapUi drew.
     */
    var membersLocationData: List<MembersLocation> = ArrayList()
    // This property is only valid between onCreateView and
    // onDestroyView.
    private val binding get() = _binding!!


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Marks the home screen as visible for code that reads "home_visible"; navigating to
        // another fragment sets it to false again.
        SharedPreferencesManager.setBooleanValue(requireContext(), "home_visible", true)
        _binding = HomeFragmentBinding.inflate(inflater, container, false)
        // Must exist before checkUpdate below, which dereferences it with !!.
        appUpdateManager = AppUpdateManagerFactory.create(requireActivity())
        SharedPreferencesManager.firebaseLog(
            requireActivity(),
            "Home Fragment",
            "Home Fragment",
            "Home Fragment",
            "Home Fragment Screen Home Fragment"
        )


        val userName= ""+SharedPreferencesManager.getSomeStringValue(requireContext(), "gmail_name")
        // A null name becomes the text "null" through the concatenation, so the letter is "n". A
        // stored empty string gives an empty tile.
        val firstLetter: String =userName.take(1)
        // A 130 by 130 tile with the first letter on the purple_200 colour. It is the placeholder
        // while the profile photo loads.
        val drawable: TextDrawable = TextDrawable.builder()
            .beginConfig().width(130).height(130).endConfig()
            .buildRect( ""+firstLetter, resources.getColor(R.color.purple_200))
        val root: View = binding.root

        // Loads the stored photo into the header image, with the letter tile shown until the photo
        // arrives.
        Picasso.with(requireContext()).load(""+SharedPreferencesManager.getSomeStringValue(requireContext(),"photoUrl")).placeholder(drawable).into(binding.profileImageView)

        // When the two "enable" counters are equal, the per-tap counter is set to the stored
        // frequency. The next gated tap on add member, places or speed alerts then meets the
        // equality test and shows an interstitial. For example, with ad_show_frequency 3,
        // ad_show_frequency_local becomes 3 and the next such tap shows the ad.
        val getFreqLocal = SharedPreferencesManager.getIntValue(requireContext(), "enable_ad_show_frequency_local")
        val getFreq = SharedPreferencesManager.getIntValue(requireContext(), "enable_ad_show_frequency")

        if(getFreqLocal == getFreq) {
            SharedPreferencesManager.setIntValue(requireContext(), "ad_show_frequency_local", SharedPreferencesManager.getIntValue(requireContext(), "ad_show_frequency"))
        }
        bundle=arguments
        checkUpdate()
        // Paid users, and users with "add_new_member_interstitial" off, go straight to
        // AddMemberShare. Otherwise an interstitial is due when enable_ad_show_frequency_local is
        // at least enable_ad_show_frequency and ad_show_frequency_local equals ad_show_frequency;
        // the counter then restarts at 1. Every other tap adds one to the counter and navigates.
        // With ad_show_frequency 3 and the counter at 1, the first tap moves it to 2, the second
        // to 3, and the third shows the ad. The three gated buttons share these keys, so taps on
        // any of them advance one common cycle.
        binding.addMember.setOnClickListener {

            if (!SharedPreferencesManager.getBooleanValue(requireContext(), "is_paid_user")) {
                if (SharedPreferencesManager.getBooleanValue(requireContext(), "add_new_member_interstitial")) {
                    if (SharedPreferencesManager.getIntValue(requireContext(), "enable_ad_show_frequency_local")  >= SharedPreferencesManager.getIntValue(requireContext(), "enable_ad_show_frequency")) {
                        if (SharedPreferencesManager.getIntValue(requireContext(), "ad_show_frequency") ==
                            SharedPreferencesManager.getIntValue(requireContext(), "ad_show_frequency_local")
                        ) {
                            // On the ad branch this handler navigates nowhere itself. The callback
                            // object opens the AddMember activity with "type" set to "care", which
                            // is a different screen from the AddMemberShare fragment that the
                            // other branches show.
                            SharedPreferencesManager.showInterstitial(
                                requireContext(),
                                requireActivity(),
                                "ca-app-pub-0000000000000000/ADD_MEMBER_INTERSTITIAL_ID",
                                "HomeFragment",
                                "Add Member Button",
                                object : SharedPreferencesManager.AdLoadFail {
                                    override fun doIntent() {
                                        var intent = Intent(requireActivity(), AddMember::class.java)
                                        intent.putExtra("type", "care")
                                        startActivity(intent)
                                        SharedPreferencesManager.setBooleanValue(requireContext(), "home_visible", true)
                                    }
                                }
                            )
                            SharedPreferencesManager.setIntValue(
                                requireContext(),
                                "ad_show_frequency_local",
                                1
                            )
                            // Only the ad branch raises enable_ad_show_frequency_local, by one for
                            // each interstitial shown.
                            val showFrequency = SharedPreferencesManager.getIntValue(requireContext(), "enable_ad_show_frequency_local") + 1
                            SharedPreferencesManager.setIntValue(requireContext(), "enable_ad_show_frequency_local", showFrequency)
                            // Returns so that the fragment navigation below does not also run
                            // after the ad.
                            return@setOnClickListener

                        }
                    }
                    SharedPreferencesManager.setIntValue(
                        requireContext(),
                        "ad_show_frequency_local",
                        SharedPreferencesManager.getIntValue(requireContext(), "ad_show_frequency_local") + 1
                    )
                    // Replaces the main navigation host content with AddMemberShare and puts the
                    // change on the back stack, so Back returns here. home_visible goes false
                    // because this fragment is now covered.
                    val fragment = AddMemberShare()
                    fragment.arguments = bundle
                    val transaction: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                    transaction.addToBackStack(null)
                    transaction.commit()
                    SharedPreferencesManager.setBooleanValue(requireContext(), "home_visible", false)
                    return@setOnClickListener
                }
            }

            // Reached by paid users or when the member interstitial flag is off; it navigates as
            // above without touching any counter.
            val fragment = AddMemberShare()
            fragment.arguments = bundle
            val transaction: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.replace(R.id.nav_host_fragment_content_main, fragment)
            transaction.addToBackStack(null)
            transaction.commit()
            SharedPreferencesManager.setBooleanValue(requireContext(), "home_visible", false)
        }

        // Follows the same counter scheme as the add member button under the
        // "add_places_interstitial" flag, and every path ends in MapsActivity with "card_click"
        // set to true. These paths set home_visible to true, unlike the buttons that replace the
        // fragment.
        binding.addToPlaces.setOnClickListener {
            if (!SharedPreferencesManager.getBooleanValue(requireContext(), "is_paid_user")) {
                if (SharedPreferencesManager.getBooleanValue(requireContext(), "add_places_interstitial")) {
                    if (SharedPreferencesManager.getIntValue(requireContext(), "enable_ad_show_frequency_local") >= SharedPreferencesManager.getIntValue(requireContext(), "enable_ad_show_frequency")) {
                        if (SharedPreferencesManager.getIntValue(requireContext(), "ad_show_frequency") ==
                            SharedPreferencesManager.getIntValue(requireContext(), "ad_show_frequency_local")
                        ) {
                            SharedPreferencesManager.showInterstitial(
                                requireContext(),
                                requireActivity(),
                                "ca-app-pub-0000000000000000/ADD_PLACES_INTERSTITIAL_ID",
                                "HomeFragment",
                                "Add Places Card",
                                object : SharedPreferencesManager.AdLoadFail {
                                    override fun doIntent() {
                                        SharedPreferencesManager.setBooleanValue(requireContext(), "home_visible", true)
                                        var intent = Intent(requireContext(), MapsActivity::class.java)
                                        intent.putExtra("card_click", true);
                                        startActivity(intent)
                                    }
                                }
                            )
                            SharedPreferencesManager.setIntValue(
                                requireContext(),
                                "ad_show_frequency_local",
                                1
                            )
                            val showFrequency = SharedPreferencesManager.getIntValue(requireContext(), "enable_ad_show_frequency_local")  + 1
                            SharedPreferencesManager.setIntValue(requireContext(), "enable_ad_show_frequency_local", showFrequency)
                            // Returns so that MapsActivity is not also started directly below on
                            // the ad branch.
                            return@setOnClickListener
                        }
                    }
                    SharedPreferencesManager.setIntValue(
                        requireContext(),
                        "ad_show_frequency_local",
                        SharedPreferencesManager.getIntValue(requireContext(), "ad_show_frequency_local") + 1
                    )
                    SharedPreferencesManager.setBooleanValue(requireContext(), "home_visible", true)
                    var intent = Intent(requireContext(), MapsActivity::class.java)
                    intent.putExtra("card_click", true);
                    startActivity(intent)
                    return@setOnClickListener
                }
            }
            SharedPreferencesManager.setBooleanValue(
                requireContext(),
                "home_visible",
                true
            )
            var intent = Intent(requireContext(), MapsActivity::class.java)
            intent.putExtra("card_click", true);
            startActivity(intent)

        }
        // Same counter scheme under the "over_speed_alerts_interstitial" flag. Every path,
        // including the ad callback, replaces the navigation host content with OverSpeedFragment
        // on the back stack and sets home_visible to false.
        binding.speedSet.setOnClickListener {
            if (!SharedPreferencesManager.getBooleanValue(requireContext(), "is_paid_user")) {
                if (SharedPreferencesManager.getBooleanValue(requireContext(), "over_speed_alerts_interstitial")) {
                    if (SharedPreferencesManager.getIntValue(requireContext(), "enable_ad_show_frequency_local")  >= SharedPreferencesManager.getIntValue(requireContext(), "enable_ad_show_frequency")) {
                        if (SharedPreferencesManager.getIntValue(requireContext(), "ad_show_frequency") ==
                            SharedPreferencesManager.getIntValue(requireContext(), "ad_show_frequency_local")
                        ) {
                            SharedPreferencesManager.showInterstitial(
                                requireContext(),
                                requireActivity(),
                                "ca-app-pub-0000000000000000/SPEED_ALERTS_INTERSTITIAL_ID",
                                "HomeFragment",
                                "Set Speed Alerts Card",
                                object : SharedPreferencesManager.AdLoadFail {
                                    override fun doIntent() {
                                        SharedPreferencesManager.setBooleanValue(requireContext(), "home_visible", false)
                                        val fragment = OverSpeedFragment()
                                        fragment.arguments = bundle
                                        val transaction: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
                                        transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                                        transaction.addToBackStack(null)
                                        transaction.commit()
                                    }
                                }
                            )
                            SharedPreferencesManager.setIntValue(
                                requireContext(),
                                "ad_show_frequency_local",
                                1
                            )
                            val showFrequency = SharedPreferencesManager.getIntValue(requireContext(), "enable_ad_show_frequency_local")  + 1
                            SharedPreferencesManager.setIntValue(requireContext(), "enable_ad_show_frequency_local", showFrequency)
                            return@setOnClickListener
                        }
                    }
                    SharedPreferencesManager.setIntValue(
                        requireContext(),
                        "ad_show_frequency_local",
                        SharedPreferencesManager.getIntValue(requireContext(), "ad_show_frequency_local") + 1
                    )
                    val fragment = OverSpeedFragment()
                    fragment.arguments = bundle
                    val transaction: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
                    transaction.replace(R.id.nav_host_fragment_content_main, fragment)
                    transaction.addToBackStack(null)
                    transaction.commit()
                    SharedPreferencesManager.setBooleanValue(requireContext(), "home_visible", false)
                    return@setOnClickListener
                }
            }
            val fragment = OverSpeedFragment()
            fragment.arguments = bundle
            val transaction: FragmentTransaction = requireActivity().supportFragmentManager.beginTransaction()
            transaction.replace(R.id.nav_host_fragment_content_main, fragment)
            transaction.addToBackStack(null)
            transaction.commit()
            SharedPreferencesManager.setBooleanValue(requireContext(), "home_visible", false)
        }
        // Toggles between hybrid and normal; any other map type also switches to hybrid. Taps
        // before the map is ready do nothing.
        binding.mapType.setOnClickListener {
           if(::g_map.isInitialized){
               if(g_map.mapType==GoogleMap.MAP_TYPE_HYBRID) {
                   g_map.mapType = GoogleMap.MAP_TYPE_NORMAL
               }else{
                   g_map.mapType = GoogleMap.MAP_TYPE_HYBRID
               }
           }
        }

        // Recentres on the last stored position at zoom 10. The stored latitude must be longer
        // than three characters, so a value such as "0.0" is ignored; the longitude is read
        // without that test.
        binding.gpsUpdate.setOnClickListener {
            if (!SharedPreferencesManager.getSomeStringValue(requireContext(), "current_lat")
                    .isNullOrEmpty() && SharedPreferencesManager.getSomeStringValue(
                    requireContext(),
                    "current_lat"
                )!!.length > 3
            ) {
                var current_lat = SharedPreferencesManager.getSomeStringValue(
                    requireContext(),
                    "current_lat"
                )?.toDouble()
                var current_long =
                    SharedPreferencesManager.getSomeStringValue(requireContext(), "current_long")
                        ?.toDouble()
                if(::g_map.isInitialized){
                    g_map.moveCamera(
                        CameraUpdateFactory.newLatLngZoom(
                            LatLng(
                                current_lat!!,
                                current_long!!
                            ), 10f
                        )
                    )
                }

            }
        }
        // The map fragment is a child of this fragment, and onMapReady is called back once the map
        // is ready. If no SupportMapFragment is found, g_map is never set and every map step
        // elsewhere is skipped.
        val fragment = childFragmentManager.findFragmentById(R.id.map) as? SupportMapFragment
        fragment?.getMapAsync(this)
        // Runs on each "NotifyUser" local broadcast. It geocodes the stored position into the
        // address line and "user_address", and while "onetime" is false it also recentres and
        // fetches members. circleMembersLocations sets "onetime" to true, so after the first
        // member fetch these broadcasts only refresh the address.
        broadcastReceiver = object : BroadcastReceiver() {
            @SuppressLint("MissingPermission")
            override fun onReceive(context: Context, intent: Intent) {
                // The broadcast can arrive after the fragment is detached, where requireContext
                // would throw.
                if(!isAdded){
                    return
                }
                if (!SharedPreferencesManager.getSomeStringValue(requireContext(), "current_lat")
                        .isNullOrEmpty() && SharedPreferencesManager.getSomeStringValue(
                        requireContext(),
                        "current_lat"
                    )!!.length > 3
                ) {
                    var current_lat = SharedPreferencesManager.getSomeStringValue(
                        requireContext(),
                        "current_lat"
                    )?.toDouble()
                    var current_long =
                        SharedPreferencesManager.getSomeStringValue(requireContext(), "current_long")
                            ?.toDouble()
                    // Stays empty unless both coordinates parse and the device is online; only
                    // then is the address stored and shown.
                    var address_now = ""
                    if(SharedPreferencesManager.checkForInternet(requireContext())) {
                        if (current_lat != null && current_long != null) {
                            address_now = getAddress(
                                current_lat,
                                current_long,
                                requireContext()
                            )
                                SharedPreferencesManager.setSomeStringValue(
                                    requireContext(),
                                    "user_address",
                                    "" + address_now
                                )
                                address_line?.setText(address_now)
                        }
                    }else{
                        // While offline, every broadcast shows the no-internet notice.
                        SharedPreferencesManager.noInternet(requireActivity())
                    }
                    // The camera follows a new position only before the first member fetch, so
                    // later updates do not pull the view away from the framed circle.
                    if (!SharedPreferencesManager.getBooleanValue(requireContext(), "onetime") ) {
                        if(::g_map.isInitialized){
                            g_map.moveCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(
                                        current_lat!!,
                                        current_long!!
                                    ), 10f
                                )
                            )
                        }//for update loc marker

                    }
                }
                // Member locations are fetched here only if no fetch has run yet and a circle code
                // longer than three characters is stored.
                if (!SharedPreferencesManager.getBooleanValue(requireContext(), "onetime")) {
                    val home_circle_code = "" + SharedPreferencesManager.getSomeStringValue(
                        requireContext(),
                        "home_circle"
                    )
                    if (home_circle_code.length > 3) {

                        if(SharedPreferencesManager.checkForInternet(requireContext())) {
                            circleMembersLocations(
                                "" + home_circle_code,
                                requireContext()
                            )
                        }else{
                            SharedPreferencesManager.noInternet(requireActivity())
                        }
                    }
                }

            }
        }
        // The tour runs once. The flag is stored before the bubbles are shown, so leaving the
        // screen mid-tour does not replay it.
        if (!SharedPreferencesManager.getBooleanValue(
                requireContext(),
                "home_showcase"
            )
        ){
            SharedPreferencesManager.setBooleanValue(
                requireContext(),
                "home_showcase",
                true
            )
            call_show_case_views()

        }
        // Banner ads appear only for unpaid users with the "home_banner" flag on.
        if (!SharedPreferencesManager.getBooleanValue(requireContext(), "is_paid_user")) {

            if (SharedPreferencesManager.getBooleanValue(requireContext(), "home_banner")) {
                MobileAds.initialize(requireContext()) { initializationStatus ->
                    val statusMap = initializationStatus.adapterStatusMap
                    for (adapter in statusMap.keys) {
                        val status = statusMap[adapter]

                    }
                }
                // AdaptiveBanner dereferences adContainerView with !!, so it is assigned first.
                adContainerView = binding.adaptiveBanner
                AdaptiveBanner()
            }
        }
        // Without a finished SOS setup the button only opens SosSetup. With one, it shows the
        // countdown dialog and schedules the automatic send.
        binding.sos.setOnClickListener {
            if (!SharedPreferencesManager.getBooleanValue(
                    requireContext(),
                    "sos_setup"
                )
            ){
                startActivity(Intent(requireActivity(), SosSetup::class.java))
                return@setOnClickListener
            }
               // showAlertDialog sets sendNow back to false, so each press starts a fresh
               // countdown.
               showAlertDialog(R.layout.sos_layout)
               val handler = Handler(
                   Looper.getMainLooper())
               // After 6 seconds the SOS is sent automatically unless the user pressed send or
               // cancel, both of which set sendNow. An exception here, for example an SMS that
               // cannot be sent, is shown while the screen is still attached and swallowed
               // otherwise, so the delayed task cannot crash.
               handler.postDelayed({
                   try {
                       if(!sendNow) {
                           sendSMSsetup()
                           alertDialog!!.dismiss()
                       } else {
                           alertDialog!!.dismiss()
                       }
                   }
                   catch (e: Exception){
                       if (isAdded) {
                           SharedPreferencesManager.noFail(requireActivity(), requireActivity().getString(R.string.somthing_wrong) + " " + e.localizedMessage)
                       }
                   }
               }, 6000L)
        }

        return root
    }

    /**
     * Drops the binding so the view tree is not kept after destruction; later callbacks see a null
     * _binding.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * Runs once the map is ready. With a stored position it draws the own marker, frames it after
     * two seconds, installs the marker click handler and geocodes the address, then one second
     * later fetches members and geocodes again. Without a stored position only g_map is set.
     */
    @SuppressLint("MissingPermission")
    override fun onMapReady(googleMap: GoogleMap) {
        g_map = googleMap
        if (!SharedPreferencesManager.getSomeStringValue(requireContext(), "current_lat")
                .isNullOrEmpty() && SharedPreferencesManager.getSomeStringValue(
                requireContext(),
                "current_lat"
            )!!.length > 3
        ) {
            var current_lat =
                SharedPreferencesManager.getSomeStringValue(requireContext(), "current_lat")?.toDouble()
            var current_long =
                SharedPreferencesManager.getSomeStringValue(requireContext(), "current_long")?.toDouble()
            // The own marker shows the stored profile photo or the first letter of the stored
            // name, and it carries no tag.
            val initialMarker = LatLng(current_lat!!, current_long!!)
            val userName =
                "" + SharedPreferencesManager.getSomeStringValue(requireContext(), "gmail_name")

            val firstLetter: Char = userName[0]
            val marker = g_map.addMarker(
                    MarkerOptions().position(initialMarker).icon(
                        BitmapDescriptorFactory.fromBitmap(createCustomMarker(requireContext(),""+SharedPreferencesManager.getSomeStringValue(requireContext(), "photoUrl"),firstLetter+"")!!)
                    )
                )
            marker!!.title =
                "" + SharedPreferencesManager.getSomeStringValue(
                    requireContext(),
                    "gmail_name"
                )

            // Adds the own position to the shared builder; the animation below then zooms the
            // bounds of this single point to level 10. The padding is a tenth of the screen width,
            // for example 108 pixels on a screen 1080 pixels wide.
            this@HomeFragment.builder.include(initialMarker)
            val bounds = this@HomeFragment.builder.build()
            val width = resources.displayMetrics.widthPixels
            val height = resources.displayMetrics.heightPixels
            val padding = (width * 0.10).toInt()
            var zoomPan = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
            val handler = Handler(
                Looper.getMainLooper())
            // The camera moves after two seconds. If moving throws, the same jump and zoom are set
            // to run once the map reports it has loaded, and both catch branches do the same.
            handler.postDelayed({
                try {
                    g_map.moveCamera(zoomPan)
                    // Animates over 2000 ms to zoom 10 after the jump, so the final zoom is 10
                    // whatever the bounds gave.
                    g_map.animateCamera(zoomTo(10f),2000,null)
                }
                catch (e:IllegalStateException){
                    g_map.setOnMapLoadedCallback {
                        g_map.moveCamera(zoomPan)
                        g_map.animateCamera(zoomTo(10f),2000,null)
                    }
                }catch (e:Exception){
                    g_map.setOnMapLoadedCallback {
                        g_map.moveCamera(zoomPan)
                        g_map.animateCamera(zoomTo(10f),2000,null)
                    }

                }
            },2000)

            g_map.setOnMarkerClickListener {
                // The marker tag holds the member username set in updateMapUi. An unknown tag,
                // such as the own marker that has no tag, resolves to -1.
                val positionInArray: Int = getArrayListPosition(it.tag.toString())
                var add_member_intent = Intent(requireActivity(), AddMember::class.java)  // For Receive clicked user
                // The list is empty until the member fetch succeeds. Until then, and for a marker
                // of no member, a tap opens nothing but is still consumed.
                if (positionInArray >= 0) {
                    add_member_intent.putExtra("user_object", membersLocationData[positionInArray])
                    startActivity(add_member_intent)
                }
                return@setOnMarkerClickListener true
            }

            // Geocodes right away so the address line fills before the delayed member fetch.
            if(SharedPreferencesManager.checkForInternet(requireContext())) {
                if (current_lat != null && current_long != null) {
                    val address = getAddress(current_lat, current_long, requireContext())
                    SharedPreferencesManager.setSomeStringValue(
                        requireContext(),
                        "user_address",
                        "" + address
                    )
                    address_line?.text = address
                }
            }else{
                SharedPreferencesManager.noInternet(requireActivity())
            }
            // If the fragment was detached by now, requireContext below would throw, so the
            // remaining steps are skipped.
            if(!isAdded){
                return
            }
            val home_circle_code = "" + SharedPreferencesManager.getSomeStringValue(
                requireContext(),
                "home_circle"
            )
            try {
                val handler = Handler(
                    Looper.getMainLooper())
                // After one second, with a circle code longer than three characters and a
                // connection, it fetches member locations and then geocodes the position once
                // more. The fetch also sets "onetime", which stops the receiver from fetching
                // again.
                handler.postDelayed({
                    if (home_circle_code.length > 3) {
                        if(!isAdded){
                            return@postDelayed
                        }
                        if(SharedPreferencesManager.checkForInternet(requireContext())) {
                            circleMembersLocations("" + home_circle_code, requireContext())
                            if (current_lat != null && current_long != null) {
                                val address = getAddress(current_lat, current_long, requireContext())
                                SharedPreferencesManager.setSomeStringValue(
                                    requireContext(),
                                    "user_address",
                                    "" + address
                                )
                                address_line?.text = address
                            }
                        }else{
                            if(isAdded) {
                                SharedPreferencesManager.noInternet(requireActivity())
                            }
                        }
                    }
                }, 1000L)
            }
            catch (e:Exception){
            }

        }
    }

    /**
     * This does a linear search by username and returns the first match, or -1 when there is none.
     */
    private fun getArrayListPosition(
        tag: String
    ): Int {
        // For an empty list the range 0..-1 is empty and the loop does not run, so the result is
        // -1.
        for(i in 0.. membersLocationData.size-1){
            if(tag==membersLocationData.get(i).username){
                return i


            }
        }
        return -1
    }

    /**
     * Fetches places on every resume, so they are reloaded each time the screen comes back. The
     * receiver is registered with LocalBroadcastManager, so only broadcasts sent within this app
     * process reach it, and the matching unregister in onPause keeps at most one registration.
     */
    override fun onResume() {

        if(SharedPreferencesManager.checkForInternet(requireContext())) {
            getPlaces(requireContext())
        }else{
            SharedPreferencesManager.noInternet(requireContext())
        }
        val intentFilter = IntentFilter()
        intentFilter.addAction("NotifyUser")
        if(isAdded) {
            broadcastReceiver?.let {
                LocalBroadcastManager.getInstance(requireContext())
                    .registerReceiver(it, intentFilter)
            }
        }
        SharedPreferencesManager.setBooleanValue(requireContext(), "home_visible", true)
        super.onResume()
    }

    /**
     * Stops location broadcasts while the screen is not in front and marks home as not visible.
     */
    override fun onPause() {

        broadcastReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext())
                .unregisterReceiver(it)
        }
        SharedPreferencesManager.setBooleanValue(requireContext(), "home_visible", false)
        super.onPause()
    }

    /**
     * Returns the first address line of the geocoder's first match. It returns the no_internet
     * string when offline or when anything throws, including an empty result list that has no
     * index 0.
     */
    private fun getAddress(lat: Double, lng: Double,ctx: Context): String {
        try {
            if(lat.toString().length>0) {
                if(SharedPreferencesManager.checkForInternet(requireContext())) {
                    val geocoder = Geocoder(ctx)
                    val list = geocoder.getFromLocation(lat, lng, 1)
                    return list!![0].getAddressLine(0)
                }else{
                    return requireActivity().getString(R.string.no_internet)
                }
            }else{
                return requireActivity().getString(R.string.no_internet)
            }
        }catch (e:Exception){
            return requireActivity().getString(R.string.no_internet)
        }
    }

    /**
     * address_line stays null until here, so address updates that arrive earlier are skipped by
     * the ?. calls.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        address_line = view.findViewById(R.id.address_line)
    }

    /**
     * Redraws members. clear removes every marker and circle, including the own marker from
     * onMapReady and the place circles from getPlaces. Each member whose location_sharing is the
     * string "true" and whose lat and lng are longer than three characters then gets a marker
     * tagged with the username, and the camera refits the shared bounds after each one. The
     * argument must not be null.
     */
    fun updateMapUi(membersLocationData: List<MembersLocation>?) {

        if (::g_map.isInitialized) {
            g_map.clear()
        }
        // size - 1 >= 0 is the same test as a non-empty list.
        if (membersLocationData!!.size - 1 >= 0) {
            for (i in 0..membersLocationData.size - 1) {
                if (membersLocationData.get(i).location_sharing.equals("true") &&
                    membersLocationData.get(i).lat!!.length > 3 && membersLocationData.get(i)
                        .lng!!.length > 3
                ) {
                    val memberPosition = LatLng(
                        membersLocationData.get(i).lat!!.toDouble(),
                        membersLocationData.get(i).lng!!.toDouble()
                    )
                    val memberName = "" + membersLocationData.get(i).name
                    // The marker letter is the first character of the member name; a null name
                    // gives "null" and so "n".
                    val firstLetter: Char = memberName[0]
                    if (::g_map.isInitialized) {

                        val marker =
                            g_map.addMarker(
                                MarkerOptions().position(memberPosition).icon(
                                    BitmapDescriptorFactory.fromBitmap(
                                        createCustomMarker(
                                            requireContext(),
                                            "" + membersLocationData[i].user_profile_pic,
                                            "" + firstLetter
                                        )!!
                                    )
                                )
                            )
                        // The marker click handler in onMapReady looks up this tag in
                        // membersLocationData.
                        marker!!.tag = membersLocationData.get(i).username

                        builder.include(memberPosition)
                        val bounds = builder.build()
                        val width = resources.displayMetrics.widthPixels
                        val height = resources.displayMetrics.heightPixels
                        // The padding is a fifth of the screen width, for example 216 pixels on a
                        // screen 1080 pixels wide.
                        val padding = (width * 0.20).toInt()
                        var zoomPan = CameraUpdateFactory.newLatLngBounds(bounds, width, height, padding)
                        // Jumps and then animates to the same framing. That framing covers every
                        // point ever added to the shared builder, not only this member list.
                        g_map.moveCamera(zoomPan)
                        g_map.animateCamera(zoomPan)
                    } else {
                        Log.v("------", "------")
                    }
                } else {
                    Log.v("------", "------")
                }
                if (i == membersLocationData.size - 1) {
                    break
                }
            }
        }

    }

    /**
     * Renders a member marker as a bitmap. It inflates custom_marker_layout, puts the letter tile
     * and the Picasso request into its user_dp image view, lays the view out at the display size
     * and draws it into an ARGB_8888 bitmap. The snapshot is taken right after the request starts,
     * so it shows whatever the image view holds at that moment. context must be an Activity,
     * because it is cast to one for the display metrics.
     */
    fun createCustomMarker(
        context: Context,
        user_profile_pic: String,
        name: String
    ): Bitmap? {
        val marker =
            (context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater).inflate(
                R.layout.custom_marker_layout,
                null
            )
        val image = marker.findViewById<View>(R.id.user_dp) as? ImageView
        val drawable: TextDrawable = TextDrawable.builder()
            .beginConfig().width(130).height(130).endConfig()
            .buildRect( ""+name, resources.getColor(R.color.purple_200))
        Picasso.with(requireContext()).load(""+user_profile_pic).placeholder(drawable).into(image)

        val displayMetrics = DisplayMetrics()
        (context as Activity).windowManager.defaultDisplay.getMetrics(displayMetrics)
        marker.layoutParams = ViewGroup.LayoutParams(52, ViewGroup.LayoutParams.WRAP_CONTENT)
        marker.measure(displayMetrics.widthPixels, displayMetrics.heightPixels)
        marker.layout(0, 0, displayMetrics.widthPixels, displayMetrics.heightPixels)
        marker.buildDrawingCache()
        val bitmap = Bitmap.createBitmap(
            marker.measuredWidth, marker.measuredHeight,
            Bitmap.Config.ARGB_8888
        )
        // The bitmap takes the measured size of the inflated layout, and the view is drawn onto it
        // through a Canvas.
        val canvas = Canvas(bitmap)
        marker.draw(canvas)
        return bitmap
    }

    /**
     * Fetches the locations of all members of circle_code and draws them. "onetime" is set before
     * the request, so the receiver stops requesting members even if this request fails. The body
     * is JSON such as {"circle_code":"ABCD"}, and the header is "Token " followed by the stored
     * access token.
     */
    private fun circleMembersLocations(
        circle_code: String,
        context: Context
    ) {
        SharedPreferencesManager.setBooleanValue(requireContext(), "onetime", true)
        binding.progressBar.visibility = View.VISIBLE
        var acc_token = SharedPreferencesManager.getSomeStringValue(
            context,
            "acc_token"
        )

        val apiService = ApiClient.getClient()!!.create(ApiInterface::class.java)
        val json = ArrayMap<String, String>()
        json["circle_code"] = "" + circle_code
        val body: RequestBody =
            RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JSONObject(json).toString()
            )
        val call = apiService.circleMembersLocation("Token " + acc_token, body)
        call!!.enqueue(object : Callback<MembersLocationModel> {
            override fun onResponse(
                call: Call<MembersLocationModel>,
                response: Response<MembersLocationModel>
            ) {
                // The reply can come after the view is gone, so the progress bar is reached
                // through _binding.
                if(isAdded) {
                    _binding?.progressBar?.visibility = View.GONE
                }
                // Only status 200 is handled as success; any other code, 2xx included, goes to the
                // error branch.
                if (response.code() == 200) {
                    if (response.isSuccessful) {
                        try {
                            // Throws when the member list is empty, skipping the map update
                            var locLat = "" + response.body()!!.data!!.circle_members!!.get(0).lat
                            membersLocationData =
                                response.body()!!.data!!.circle_members!!
                            // The list is stored even when detached, but drawing needs
                            // requireContext and so only runs while attached.
                            if (isAdded) {
                                if (membersLocationData.size > 0) {
                                    updateMapUi(
                                        response.body()!!.data!!.circle_members
                                    )
                                }
                            }
                        }catch (e:Exception){}

                    }
                } else {
                    // For any other status it shows the circle_doesnot text when the parsed
                    // message equals "Circle does not exists". It ends the session through
                    // loginExpired when the HTTP reason phrase, lowercased with the root locale,
                    // is "unauthorized".
                    if(isAdded) {
                        var errormessage: APIError? =
                            ErrorUtils.parseError(response, requireContext())
                        if (errormessage!!.messages.equals("Circle does not exists")
                        ) {
                            SharedPreferencesManager.noFail(
                                requireActivity(),
                                requireActivity().getString(R.string.circle_doesnot)
                            )
                        }
                        _binding?.progressBar?.visibility = View.GONE
                        if (response.message().lowercase(Locale.ROOT).equals("unauthorized")) {
                            SharedPreferencesManager.loginExpired(requireActivity())
                        }
                    }
                }
            }

            // On a network failure it hides the progress bar and shows the error text with the
            // exception message, only while attached.
            override fun onFailure(call: Call<MembersLocationModel>, t: Throwable) {
                if(isAdded) {
                    _binding?.progressBar?.visibility = View.GONE
                    SharedPreferencesManager.noFail(
                        requireActivity(),
                        requireActivity().getString(R.string.somthing_wrong) + " " + t.localizedMessage
                    )
                }
            }

        })
    }

    /**
     * Loads every place for the user, stores each through CircleViewModel and draws a circle for
     * those marked to show on the map. The places list and the user_pref list are read with the
     * same index, so they must line up one to one, and user_pref must be at least as long as
     * places.
     */
    private fun getPlaces(context: Context) {
        var acc_token = SharedPreferencesManager.getSomeStringValue(
            context,
            "acc_token"
        )


        val apiService = ApiClient.getClient()!!.create(ApiInterface::class.java)
        val call = apiService.getAllPlaces("Token " + acc_token)
        call!!.enqueue(object : Callback<Places> {
            override fun onResponse(
                call: Call<Places>,
                response: Response<Places>
            ) {
                when (response.code()) {
                    200 -> {

                        if (response.isSuccessful && isAdded) {
                            // The viewModels delegate keeps the view model in this fragment's
                            // store, so every reply reuses one instance. The factory lambda, which
                            // also sets repository, runs only when that instance is first created.
                            val circleViewModel: CircleViewModel by this@HomeFragment.viewModels {
                                repository = (requireActivity().application as AppController).repository
                                CircleViewModelFactory(
                                    repository
                                )
                            }
                            val connectedCircle = "" + SharedPreferencesManager.getSomeStringValue(
                                requireContext(),
                                "home_circle"
                            )

                            val pl_size: Int = response.body()!!.data!!.places!!.size

                            // For zero places the range 0..-1 is empty, so nothing is stored or
                            // drawn.
                            for (i in 0..pl_size - 1) {
                                // The first field joins the circle code and the place id with no
                                // separator; for example, circle "AB12" and place 7 give "AB127".
                                val place = PlacesData(
                                    "" + response.body()!!.data!!.places!!.get(i).circle_code
                                        .toString() + "" + response.body()!!.data!!.places!!.get(i).place_id,
                                    "" + response.body()!!.data!!.places!!.get(i).circle_code,
                                    "" + response.body()!!.data!!.places!!.get(i).place_name,
                                    "" + response.body()!!.data!!.places!!.get(i).place_id,
                                    "" + response.body()!!.data!!.places!!.get(i).created_by,
                                    "" + response.body()!!.data!!.user_pref!!.get(i).get_alerts_flag,
                                    "" + response.body()!!.data!!.user_pref!!.get(i).show_on_my_map_flag,
                                    "" + response.body()!!.data!!.places!!.get(i).lat!!,
                                    "" + response.body()!!.data!!.places!!.get(i).lng
                                )
                                // Each insert runs in its own coroutine on the IO dispatcher, in a
                                // scope not tied to the fragment. Inserts can therefore finish in
                                // any order and keep running after the fragment is gone.
                                CoroutineScope(Dispatchers.IO).launch {
                                    circleViewModel.insert(place)
                                }
                                val placeCenter = LatLng(
                                    response.body()!!.data!!.places!!.get(i).lat!!.toDouble(),
                                    response.body()!!.data!!.places!!.get(i).lng!!.toDouble()
                                )
                                // Circles are drawn only if the map is ready when the reply comes;
                                // a later updateMapUi call clears them along with everything else.
                                if (response.body()!!.data!!.user_pref!!.get(i).show_on_my_map_flag) {
                                    if (::g_map.isInitialized) {
                                        // A translucent grey outline and fill, with alpha 50 and
                                        // 70 out of 255, and a 500 metre radius around the place.
                                        g_map.addCircle(
                                            CircleOptions()
                                                .center(placeCenter)
                                                .strokeColor(Color.argb(50, 70, 70, 70))
                                                .fillColor(Color.argb(70, 150, 150, 150))
                                                .radius(500.0)
                                        )
                                    }
                                }
                                if (i == pl_size - 1) {
                                    break
                                }
                            }

                            if (isAdded) {
                                _binding?.progressBar?.visibility = View.GONE
                            }
                        }


                    }
                    else -> {
                        // Any non-200 reply is parsed for its error message with the context
                        // argument; the circle_doesnot text is shown only while attached.
                        var errormessage: APIError? =
                            ErrorUtils.parseError(response, context)
                        if (errormessage!!.messages.equals("Circle does not exists")
                        ) {
                            if (isAdded) {
                                SharedPreferencesManager.noFail(
                                    requireActivity(),
                                    requireActivity().getString(R.string.circle_doesnot)
                                )
                            }
                        }
                    }
                }
            }

            // On a network failure it hides the progress bar and shows the generic error text,
            // only while attached.
            override fun onFailure(call: Call<Places>, t: Throwable) {
                if (isAdded) {
                    _binding?.progressBar?.visibility = View.GONE
                    SharedPreferencesManager.noFail(
                        requireActivity(),
                        requireActivity().getString(R.string.somthing_wrong)
                    )
                }
            }

        })
    }


    /**
     * Runs the first-time tour. Three bubbles point at the recentre button, the map mode button
     * and the add member view, in that order, and each can be closed through a "Skip" tile.
     * Tapping the target or the close image hides the current bubble; taps on the bubble or on the
     * dimmed background do nothing.
     */
    fun call_show_case_views(){
        // One 150 by 50 "Skip" tile serves as the close image of all three bubbles.
        val drawable: TextDrawable = TextDrawable.builder()
            .beginConfig().width(150).height(50).endConfig()
            .buildRect( "Skip", resources.getColor(R.color.purple_200))
        val showcase3 = BubbleShowCaseBuilder(requireActivity())
            .title("Your Position")
            .description("Tap on this button to locate your position").arrowPosition(BubbleShowCase.ArrowPosition.RIGHT) .backgroundColor(
                Color.DKGRAY
            )
            .textColor(
                Color.WHITE
            )
            .titleTextSize(17)
            .descriptionTextSize(15).closeActionImage(drawable).listener(object : BubbleShowCaseListener {
                override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
                    bubbleShowCase.hide();
                }

                override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCase) {
                    bubbleShowCase.hide();
                }

                override fun onBubbleClick(bubbleShowCase: BubbleShowCase) {}
                override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase) {}
            })
            .targetView(binding.gpsUpdate)

        val showcase2 = BubbleShowCaseBuilder(requireActivity())
            .title("Map Mode")
            .description("Tap on here to switch satellite view").arrowPosition(BubbleShowCase.ArrowPosition.LEFT) .backgroundColor(
                Color.DKGRAY
            )
            .textColor(
                Color.WHITE
            )
            .titleTextSize(17)
            .descriptionTextSize(15).closeActionImage(drawable).listener(object : BubbleShowCaseListener {
                override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
                    bubbleShowCase.hide();
                }

                override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCase) {
                    bubbleShowCase.hide();
                }

                override fun onBubbleClick(bubbleShowCase: BubbleShowCase) {}
                override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase) {}
            })
            .targetView(binding.mapType)
        val showcase1 = BubbleShowCaseBuilder(requireActivity())
            .title("Add New Member")
            .description("Tap on here to add new member to circle").arrowPosition(BubbleShowCase.ArrowPosition.LEFT) .backgroundColor(
                Color.DKGRAY
            )
            .textColor(
                Color.WHITE
            )
            .titleTextSize(17)
            .descriptionTextSize(15).closeActionImage(drawable).listener(object : BubbleShowCaseListener {
                override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
                    bubbleShowCase.hide();
                }

                override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCase) {
                    bubbleShowCase.hide();
                }

                override fun onBubbleClick(bubbleShowCase: BubbleShowCase) {}
                override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase) {}
            })
            .targetView(binding.addM)

        // The bubbles appear in the order of this list.
        BubbleShowCaseSequence().addShowCases(listOf(showcase3,showcase2,showcase1)).show()
    }

    /**
     * Puts a single AdView into the banner container, after clearing anything already there. It
     * gives the view an anchored adaptive size for the screen width and then requests an ad. The
     * size is set before loadAd, because an AdView needs a size before it can load.
     */
    private fun AdaptiveBanner() {
        adView_banner = AdView(requireActivity())
        adView_banner!!.adUnitId = "ca-app-pub-0000000000000000/HOME_BANNER_ID"
        adContainerView!!.removeAllViews()
        adContainerView!!.addView(adView_banner)
        val adRequest = AdRequest.Builder().build()
        adView_banner!!.setAdSize(adSize)
        adView_banner!!.loadAd(adRequest)
    }

    private val adSize: AdSize
        get() {
            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density
            // Converts the width from pixels to density-independent pixels; for example, 1080
            // pixels at density 3.0 gives 360.
            val adWidth = (widthPixels / density).toInt()
            // Get the ad size with screen width.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
        }
    /**
     * Copies the visibility hint into "home_visible" for hosts that still send it.
     */
    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        if (isVisibleToUser) {
            SharedPreferencesManager.setBooleanValue(
                requireContext(),
                "home_visible",
                true
            )
        }
        else {
            SharedPreferencesManager.setBooleanValue(
                requireContext(),
                "home_visible",
                false
            )
        }
    }

    private fun checkUpdate() {
        // The task completes asynchronously. It has no failure listener, so a failed check does
        // nothing.
        val appUpdateInfoTask: Task<AppUpdateInfo> =
            appUpdateManager!!.appUpdateInfo

        // An available update that allows the immediate type, or an immediate update already in
        // progress, both lead to startUpdateFlow, which always requests the IMMEDIATE type.
        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE
                && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)
            ) {
                startUpdateFlow(appUpdateInfo)

            }else if(appUpdateInfo.updateAvailability() == UpdateAvailability.DEVELOPER_TRIGGERED_UPDATE_IN_PROGRESS) {
                // If an in-app update is already running, resume the update.
                startUpdateFlow(appUpdateInfo)
            }
        }
    }

    /**
     * Always requests the IMMEDIATE type with request code 124, and the outcome comes back to
     * onActivityResult. A SendIntentException is only printed.
     */
    private fun startUpdateFlow(appUpdateInfo: AppUpdateInfo) {
        try {
            appUpdateManager!!.startUpdateFlowForResult(
                appUpdateInfo,
                AppUpdateType.IMMEDIATE,
                requireActivity(),
                IMMEDIATE_APP_UPDATE_REQ_CODE
            )
        } catch (e: IntentSender.SendIntentException) {
            e.printStackTrace()
        }
    }

    /**
     * Any result other than RESULT_OK, such as a cancelled update, runs checkUpdate again. That
     * starts the immediate flow again as long as an update is still available, so the user cannot
     * skip it from this screen.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == IMMEDIATE_APP_UPDATE_REQ_CODE) {
            if (resultCode != Activity.RESULT_OK) {
                checkUpdate()
            }else{
                Toast.makeText(requireContext(), "Updated successfully ", Toast.LENGTH_LONG).show()
            }
        }
    }
    /**
     * Builds the emergency text and sends it to three stored contacts, or opens SosSetup when
     * setup is not done. Each of "ph1" to "ph3" must hold a line break followed by the number,
     * because the part after the first break is taken; a value like "Name\n12345" gives "12345". A
     * value without a break throws IndexOutOfBoundsException, which both callers catch and show.
     */
    fun sendSMSsetup() {
        if (SharedPreferencesManager.getBooleanValue(requireContext(), "sos_setup")) {
            mobileNumbers.clear()
            var ph1= "" + SharedPreferencesManager.getSomeStringValue(requireContext(), "ph1")
            var ph2= "" + SharedPreferencesManager.getSomeStringValue(requireContext(), "ph2")
            var ph3 = "" + SharedPreferencesManager.getSomeStringValue(requireContext(), "ph3")
            // Without a stored latitude longer than three characters, nothing is sent and no
            // message is shown.
            if(SharedPreferencesManager.getSomeStringValue(
                    requireContext(),
                    "current_lat"
                )!!.length > 3
            ) {
                var current_lat = SharedPreferencesManager.getSomeStringValue(
                    requireContext(),
                    "current_lat"
                )?.toDouble()
                var current_long =
                    SharedPreferencesManager.getSomeStringValue(requireContext(), "current_long")
                        ?.toDouble()
                // The link puts latitude and longitude after the query key, joined by a comma; for
                // example, 12.5 and 77.6 give "12.5,77.6".
                var map_url = "https://maps.google.com/?q="+current_lat+","+current_long
                var parts: List<String> = ph1.split("\n")
                var parts1: List<String> = ph2.split("\n")
                var parts2: List<String> = ph3.split("\n")
                // Index 1 is the text between the first and second line break, or everything after
                // the first break if there is only one.
                mobileNumbers.add(parts[1])
                mobileNumbers.add(parts1[1])
                mobileNumbers.add(parts2[1])

                // The text is the stored name, then the request, then the link on a new line.
                sendMultipleSms(
                    "" + SharedPreferencesManager.getSomeStringValue(
                        requireContext(),
                        "gmail_name"
                    ) + " requesting emergency services from this location (approx):\n" + map_url
                )
            }
        }else{
            startActivity(Intent(requireActivity(),SosSetup::class.java))
        }
    }
    /**
     * Sends message as one text to each number in mobileNumbers and shows a toast for each
     * number's sent result. Only a sent report is requested; no delivery report is passed.
     */
    private fun sendMultipleSms(message: String) {
        val smsManager = SmsManager.getDefault()
        for (nos in mobileNumbers.indices) {
            // Each number gets its own PendingIntent, whose action is the number itself, and its
            // own receiver filtered on that same action. The result toast therefore belongs to the
            // number it was sent to. Each receiver is registered on the activity, not on this
            // fragment, and marked exported as before, since Android 14 refuses a receiver that
            // does not say.
            val pi = PendingIntent.getBroadcast(requireActivity(), 0, Intent(mobileNumbers[nos]), PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
            ContextCompat.registerReceiver(requireActivity(), object : BroadcastReceiver() {
                override fun onReceive(context: Context, intent: Intent) {
                    // Each receiver hears its one sent report and is then unregistered.
                    context.unregisterReceiver(this)
                    if (!isAdded) {
                        return
                    }
                    // Result codes other than the five listed produce no toast.
                    when (resultCode) {
                        Activity.RESULT_OK -> Toast.makeText(requireContext(), "SMS sent", Toast.LENGTH_SHORT).show()
                        SmsManager.RESULT_ERROR_GENERIC_FAILURE -> Toast.makeText(
                            requireContext(),
                            "Generic failure",
                            Toast.LENGTH_SHORT
                        ).show()
                        SmsManager.RESULT_ERROR_NO_SERVICE -> Toast.makeText(
                            requireContext(),
                            "No service",
                            Toast.LENGTH_SHORT
                        ).show()
                        SmsManager.RESULT_ERROR_NULL_PDU -> Toast.makeText(
                            requireContext(),
                            "Null PDU",
                            Toast.LENGTH_SHORT
                        ).show()
                        SmsManager.RESULT_ERROR_RADIO_OFF -> Toast.makeText(
                            requireContext(),
                            "Radio off",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }, IntentFilter(mobileNumbers[nos]), ContextCompat.RECEIVER_EXPORTED)
            // Passes the per-number sent PendingIntent built above, and a null service centre
            // address, which uses the default one.
            smsManager.sendTextMessage(mobileNumbers[nos], null, message, pi, null)
        }

    }

    /**
     * Shows the SOS countdown dialog from layout and wires its buttons. Both buttons set sendNow
     * before anything else, so afterwards the six-second task only dismisses the dialog.
     */
    private fun showAlertDialog(layout: Int) {
       sendNow = false
        dialogBuilder = AlertDialog.Builder(requireActivity())
        val layoutView: View = layoutInflater.inflate(layout, null)
        val send: CardView = layoutView.findViewById(R.id.send_i)
        val cancel : CardView = layoutView.findViewById(R.id.cancel_now)
        val loadingGif: ImageView = layoutView.findViewById(R.id.load_anim)
        // The timer animation loads through Glide with its memory cache skipped.
        Glide.with(requireContext()).load(R.drawable.timer).skipMemoryCache(true).into(loadingGif)
        dialogBuilder!!.setView(layoutView)
        alertDialog = dialogBuilder!!.create()
        alertDialog!!.window!!.attributes.windowAnimations = R.drawable.time_animation
        alertDialog!!.window!!.setBackgroundDrawable(ColorDrawable(Color.WHITE))
        alertDialog!!.show()
        // Cancel only marks the dialog as handled and closes it; no text is sent.
        cancel.setOnClickListener {
            sendNow = true
            alertDialog!!.dismiss()
        }
        send.setOnClickListener {
            // If sending throws, for example for a contact stored without a line break, the dialog
            // is closed and the error text is shown with the exception message.
            try{
                sendNow =true
                sendSMSsetup()
                alertDialog!!.dismiss()
            }
            catch (e:Exception){
                alertDialog!!.dismiss()
                SharedPreferencesManager.noFail(requireActivity(), requireActivity().getString(R.string.somthing_wrong) + " " + e.localizedMessage)
            }

        }

    }
}
