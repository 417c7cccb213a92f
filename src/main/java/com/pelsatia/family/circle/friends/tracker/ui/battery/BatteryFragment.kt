/*
 * Shows the battery alert list for the members of the user's home circle, with an optional banner
 * ad. onCreateView inflates the layout, starts an asynchronous Retrofit request when a connection
 * is available, and attaches a BatteryAdapter built over the fragment's own data list. The
 * request's callback later clears and refills that same list and reattaches the adapter so the
 * RecyclerView redraws. Both the back button and system Back open MainActivity and finish the host
 * activity. onResume hides the action bar and onStop shows it again, so the two must stay paired.
 */
package com.pelsatia.family.circle.friends.tracker.ui.battery

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.checkForInternet
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.getBooleanValue
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.getSomeStringValue
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.noFail
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.noInternet
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.setBooleanValue
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.models.BatteryModel
import com.pelsatia.family.circle.friends.tracker.databinding.BatteryLowAlertsLayoutBinding
import com.pelsatia.family.circle.friends.tracker.ui.battery.BatteryAdapter.ItemsViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class BatteryFragment : Fragment() {
    private lateinit var binding: BatteryLowAlertsLayoutBinding
    /**
     * Shared between the adapter and the network callback: the adapter receives this list
     * instance, so refilling it in place is how new rows reach the screen.
     */
    val data = ArrayList<ItemsViewModel>()
    lateinit var circleUserList: RecyclerView
    private var adView_banner: AdView? = null
    private var adContainerView: FrameLayout? = null
    lateinit var adapter: BatteryAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = BatteryLowAlertsLayoutBinding.inflate(layoutInflater)
        val root: View = binding.root
        //All FOR FIREBASE LOGS
        SharedPreferencesManager.firebaseLog(
            requireActivity(),
            "onCreate",
            "onCreate",
            "onCreate",
            "BatteryFragment"
        )
        circleUserList = binding.circleUserList
        circleUserList.itemAnimator = DefaultItemAnimator()
        val homeCircleCode = "" + getSomeStringValue(requireContext(), "home_circle")
        if (checkForInternet(requireContext())) {
            // The request is only enqueued here, and its callback runs later on the main thread,
            // after onCreateView returns, so the lateinit adapter assigned below is already set
            // when the callback uses it.
            getAllCircleMembers(requireContext(), homeCircleCode)
        } else {
            noInternet(requireActivity())
        }
        adapter = BatteryAdapter(data, requireActivity())
        circleUserList.adapter = adapter


        binding.back.setOnClickListener {
            startActivity(Intent(requireActivity(), MainActivity::class.java))
            requireActivity().finish()
        }

        // Back is bound to this view's lifecycle and, while the screen is shown, reopens
        // MainActivity instead of popping the back stack, matching the back button.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner, object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    startActivity(Intent(requireActivity(), MainActivity::class.java))
                    requireActivity().finish()
                }
            }
        )



        // Ads are set up only for users without the "is_paid_user" flag, and the banner is built
        // only when the "over_speed_banner" flag is also set; otherwise no AdView is created.
        if (!SharedPreferencesManager.getBooleanValue(requireContext(), "is_paid_user")) {
            MobileAds.initialize(requireContext()) {}
            if (getBooleanValue(requireContext(), "over_speed_banner")) {
                adContainerView = binding.adaptiveBanner
                AdaptiveBanner()
            }
        }

        return root
    }


    override fun onResume() {
        // Clears the shared "home_visible" flag while this screen is in front.
        setBooleanValue(requireContext(), "home_visible", false)
        val appCompatActivity: AppCompatActivity = (activity as AppCompatActivity?)!!
        // The !! calls throw if the host is not an AppCompatActivity or has no action bar; onStop
        // shows the bar hidden here again.
        appCompatActivity.supportActionBar!!.hide()
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        val appCompatActivity: AppCompatActivity = (activity as AppCompatActivity?)!!
        appCompatActivity.supportActionBar!!.show()
    }

    private fun getAllCircleMembers(context: Context, c_code: String) {

        // Stays visible until either callback hides it.
        binding.progressBar.visibility = View.VISIBLE
        val pref_token = getSomeStringValue(context, "acc_token")
        val apiService = ApiClient.getClient()!!.create(ApiInterface::class.java)
        // Sends a JSON body of the form {"circle_code": "<code>"}, with the stored token passed as
        // "Token <acc_token>".
        val jsonParams = ArrayMap<String, String>()
        jsonParams["circle_code"] = "" + c_code
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(jsonParams).toString()
        )
        val call: Call<BatteryModel> = apiService.getBatteryAlertMembers("Token $pref_token", body)!!

        // Enqueue (active) the call.
        call.enqueue(object : Callback<BatteryModel?> {
            override fun onResponse(
                call: Call<BatteryModel?>,
                response: Response<BatteryModel?>,
            ) {
                // Callbacks can arrive after the fragment is detached; isAdded guards
                // requireActivity, which would throw then.
                if (isAdded) binding.progressBar.visibility = View.GONE
                // Any status other than 200 shows the generic error and leaves the existing rows
                // unchanged.
                if (response.code() != 200) {
                    if (isAdded) noFail(
                        requireActivity(),
                        requireActivity().getString(R.string.somthing_wrong)
                    )
                } else {
                    if (response.isSuccessful) {
                        data.clear()//to remove the previous ones
                        // The !! operators assume a body with data and circle_members, and a null
                        // anywhere in that chain throws inside the callback. An empty member list
                        // leaves data empty, so no rows are shown.
                        if (response.body()!!.data!!.circle_members!!.size > 0) {
                            // Each member becomes one row: name, username and picture are turned
                            // into strings by the "" prefix, alert_flag is passed through, and
                            // limit is converted with toInt.
                            for (i in 0 until response.body()!!.data!!.circle_members!!.size) {
                                //Create item for adapter class
                                data.add(
                                    ItemsViewModel(
                                        "" + response.body()!!.data!!.circle_members!!
                                            .get(i)
                                            .name,
                                        "" + response.body()!!.data!!.circle_members!!
                                            .get(i)
                                            .username,
                                        "" + response.body()!!.data!!.circle_members!!
                                            .get(i)
                                            .user_profile_pic,
                                        response.body()!!.data!!.circle_members!!
                                            .get(i)
                                            .alert_flag,
                                        response.body()!!.data!!.circle_members!!
                                            .get(i).limit.toInt()
                                    )
                                )
                            }
                        }
                        // Setting the same adapter again makes the RecyclerView drop its views and
                        // rebind every row from data.
                        circleUserList.adapter = adapter
                    }
                }
            }

            // Called for transport errors such as a lost connection; the list is left as it was.
            override fun onFailure(call: Call<BatteryModel?>, t: Throwable) {
                if (isAdded) {
                    binding.progressBar.visibility = View.GONE
                    noFail(
                        requireActivity(),
                        requireActivity().getString(R.string.somthing_wrong)
                    )


                }

            }
        })
    }

    /**
     * Builds one AdView, puts it in the container, sizes it to the screen width, then starts
     * loading; adContainerView must be set before this is called.
     */
    private fun AdaptiveBanner() {
        // Create the banner view.
        adView_banner = AdView(requireActivity())
        adView_banner!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        // Removing earlier children keeps at most one banner in the container if this runs again.
        adContainerView!!.removeAllViews()
        adContainerView!!.addView(adView_banner)
        // Create an ad request.
        val adRequest = AdRequest.Builder().build()
        // The size comes from the current screen width, so it is read after the view is attached
        // to the container.
        // Set the adaptive ad size to the ad view.
        adView_banner!!.adSize = adSize

        // Start loading the ad in the background.
        adView_banner!!.loadAd(adRequest)
    }

    /**
     * Converts the display width from pixels to dp for the anchored adaptive size: 1080 px at
     * density 2.75 gives 392.7, truncated to 392 dp.
     */
    private val adSize: AdSize
        private get() {
            // Determine the screen width (less decorations) to use for the ad width.
            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val widthPixels = outMetrics.widthPixels.toFloat()
            val density = outMetrics.density
            val adWidth = (widthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                requireContext(),
                adWidth
            )
        }
}
