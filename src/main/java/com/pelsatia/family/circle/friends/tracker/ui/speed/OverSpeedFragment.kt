/*
 * Shows the members of the user's stored home circle, each with their over-speed alert state and
 * speed limit, loaded from the server. onCreateView builds the list, starts the members request
 * when there is internet, and attaches an adapter that shares the fragment's data list. The
 * Retrofit callback refills that list and attaches the adapter again. Both the on-screen back
 * button and system back open MainActivity and finish the current activity. Users who are not paid
 * see an adaptive banner when the over_speed_banner flag is set, and the action bar is hidden from
 * onResume until onStop.
 */
package com.pelsatia.family.circle.friends.tracker.ui.speed

import android.annotation.SuppressLint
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
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.models.OverSpeedModel
import com.pelsatia.family.circle.friends.tracker.databinding.OverSpeedAlertsLayoutBinding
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

class OverSpeedFragment : Fragment() {
    private lateinit var binding : OverSpeedAlertsLayoutBinding
    lateinit var circleUserList: RecyclerView
    private  var adContainerView: FrameLayout? = null
    private  var adView_banner: AdView? = null

    lateinit var adapter: CirclesUserAdapter



    @SuppressLint("SetTextI18n")
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater, not the inflater parameter, and
        // attaches to no parent; the returned root becomes the fragment's view.
        binding=OverSpeedAlertsLayoutBinding.inflate(layoutInflater)
        val view=binding.root
        circleUserList=binding.circleUserList
        circleUserList.itemAnimator = DefaultItemAnimator()
        SharedPreferencesManager.firebaseLog(requireActivity(),"onCreate","onCreate","onCreate","OverSpeedFragment")

        
        // The stored home circle code is read once each time the view is created, so a circle
        // change elsewhere shows here only when the view is built again.
        @SuppressLint("SetTextI18n") val c_code = "" + SharedPreferencesManager.getSomeStringValue(requireContext(),"home_circle")
            
            if (SharedPreferencesManager.checkForInternet(requireContext())) {
                // The request is only enqueued here; its callback runs later, after onCreateView
                // has returned and the adapter below has been set.
                getAllCircleMembers(requireContext(), c_code)
            } else
                SharedPreferencesManager.noInternet(requireActivity())
            // The adapter is built over the same data list that the callback clears and refills,
            // so it is shown empty until the response arrives.
            adapter= CirclesUserAdapter(data,requireActivity())
            circleUserList.adapter=adapter

        binding.back.setOnClickListener {
            startActivity(Intent(requireActivity(), MainActivity::class.java))
            requireActivity().finish()
        }

        // Bound to this view's lifecycle, so while the screen is shown this callback replaces
        // normal back behaviour with a return to MainActivity, and it goes with the view.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val intent = Intent(requireActivity(), MainActivity::class.java)
                startActivity(intent)
                requireActivity().finish()

            }
        })

        // Ads need two checks: the user is not paid and the banner flag is on; otherwise
        // adContainerView stays null and AdaptiveBanner is never called.
        if (!SharedPreferencesManager.getBooleanValue(requireContext(),"is_paid_user")) {

            MobileAds.initialize(requireContext()) {}

            if (SharedPreferencesManager.getBooleanValue(requireContext(), "over_speed_banner")) {

                adContainerView = binding.adaptiveBanner
                AdaptiveBanner()
            }
        }

        return view
    }

    override fun onResume() {
        // Marks the home screen as not visible while this screen is in front.
        SharedPreferencesManager.setBooleanValue(requireContext(),"home_visible",false)
        (activity as AppCompatActivity).supportActionBar!!.hide()
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        (activity as AppCompatActivity).supportActionBar!!.show()

    }



    //Variable made Globally to assign Array List values
    val data = ArrayList<CirclesUserAdapter.ItemsViewModel>()


    //API function to load the members of the given circle
    @SuppressLint("NotifyDataSetChanged")
    private fun getAllCircleMembers(context: Context?, circleCode:String?) {

        // Stays visible until onResponse or onFailure hides it, and those only do so while the
        // fragment is added.
        binding.progressBar!!.visibility = View.VISIBLE
        val accessToken= SharedPreferencesManager.getSomeStringValue(context!!, "acc_token")
        val apiInterface= ApiClient.client!!.create(
            ApiInterface::class.java)
        val mapData = ArrayMap<String, String>()
        // The body is a JSON object with one key, for example {"circle_code":"AB12"}.
        mapData["circle_code"]=""+circleCode

        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(mapData).toString()
        )
        val call= apiInterface.getOverSpeedAlertMembers("Token $accessToken",body)

        call!!.enqueue(object : Callback<OverSpeedModel?> {
            @SuppressLint("NotifyDataSetChanged")
            override fun onResponse(
                call: Call<OverSpeedModel?>,
                response: Response<OverSpeedModel?>
            ) {

                // The response can arrive after the fragment is detached, and then requireActivity
                // would throw, so every UI call is guarded by isAdded.
                if (isAdded){
                    binding.progressBar!!.visibility = View.GONE
                }

                // Any status other than 200, including other 2xx codes, is reported as a failure
                // and leaves the list as it was.
                if (response.code()!=200){
                    if (isAdded) {
                        SharedPreferencesManager.noFail(
                            requireActivity(),
                            requireActivity().getString(R.string.somthing_wrong)
                        )
                    }
                }else {
                    if (response.isSuccessful) {
                        // Clearing first means a repeated load replaces the members instead of
                        // appending duplicates.
                        data.clear()

                        // A null body, data or member list leaves the list empty, and a member
                        // without an over_speed_alert_flag shows its alert as off.
                        for (j in response.body()?.data?.circle_members?.indices ?: IntRange.EMPTY) {

                            // Each member becomes one row; the alert shows as on only when the
                            // flag is exactly true.
                            data.add(
                                CirclesUserAdapter.ItemsViewModel("" + response.body()!!.data!!.circle_members!![j]!!.name,
                                    "" + response.body()!!.data!!.circle_members!![j]!!.username,
                                    "" + response.body()!!.data!!.circle_members!![j]!!.user_profile_pic,
                                    response.body()!!.data!!.circle_members!![j]!!.over_speed_alert_flag == true,response.body()!!.data!!.circle_members!![j]!!.speed_limit.toInt()
                                )
                            )
                        }
                        // Attaching the adapter again makes the RecyclerView rebind every row from
                        // the refilled list.
                        circleUserList.adapter=adapter
                    }
                }
            }

            // Runs on network errors or when the response cannot be converted; the list keeps its
            // earlier contents.
            override fun onFailure(call: Call<OverSpeedModel?>, t: Throwable) {
                if (isAdded){
                    binding.progressBar!!.visibility = View.GONE
                    SharedPreferencesManager.noFail(requireActivity(),requireActivity().getString(R.string.somthing_wrong))
                }
            }
        })
    }

    @SuppressLint("MissingInflatedId", "InflateParams")
    private fun AdaptiveBanner() {
        // A new AdView is made on each call, and the container is emptied first so it holds only
        // this one banner.
        adView_banner= AdView(requireActivity())
        adView_banner!!.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        adContainerView!!.removeAllViews()
        adContainerView!!.addView(adView_banner)
        val adRequest = AdRequest.Builder().build()
        // The size has to be set before loadAd is called.
        adView_banner!!.setAdSize(adSize)
        adView_banner!!.loadAd(adRequest)
    }

    private val adSize: AdSize
        get() {
            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            // Converts the screen width from pixels to dp; for example, 1080 px at density 2.75
            // gives 392 dp, truncated to a whole number.
            val widthPixels = outMetrics.widthPixels.toFloat()
            val densityDpi = outMetrics.density
            val adWidth = (widthPixels / densityDpi).toInt()
            // Returns a full-width anchored adaptive size whose height suits the current
            // orientation.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
        }

}
