/*
 * Fetches every place the user can see, keeps those whose circle_code matches the stored
 * home_circle, and lists them in circlePlacesList through CirclesPlacesAdapter. onCreateView
 * creates the adapter over the data list, starts getPlaces when online, wires the add, back and
 * system-back actions, and for users not marked is_paid_user may load an adaptive banner.
 * getPlaces refills data and attaches the adapter when the reply arrives. onResume hides the
 * action bar and onStop shows it again.
 */
package com.pelsatia.family.circle.friends.tracker.ui.places

import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator

import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.models.Places
import com.pelsatia.family.circle.friends.tracker.databinding.CirclePlacesBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import java.util.Locale

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Lists the places of the home circle with their alert and show-on-map switches; the add row
 * opens MapsActivity to save a new one.
 */
class PlacesFragment : Fragment() {

    private lateinit var binding: CirclePlacesBinding
    /**
     * Shared with the adapter, which reads this same list; getPlaces clears and refills it on each
     * successful reply.
     */
    val data = ArrayList<CirclesPlacesAdapter.ItemsViewModel>()
    lateinit var adapter: CirclesPlacesAdapter
    private var adView_banner: AdView? = null
    private var adContainerView: FrameLayout? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent, so the root takes no layout params from container.
        binding = CirclePlacesBinding.inflate(layoutInflater)
        val root: View = binding.root
        SharedPreferencesManager.firebaseLog(
            requireActivity(),
            "Places Fragment",
            "Fetching circle places",
            "Places",
            "Places Fragment Screen ${requireContext().javaClass.simpleName}"
        )
        binding.circlePlacesList.itemAnimator = DefaultItemAnimator()
        adapter = CirclesPlacesAdapter(data, requireActivity())

        // Concatenating with "" always yields a String; a null stored value becomes the text null.
        val homeCircleCode = "" + SharedPreferencesManager.getSomeStringValue(requireContext(), "home_circle")
        if (SharedPreferencesManager.checkForInternet(requireContext())) {
            getPlaces(homeCircleCode)
        } else {
            SharedPreferencesManager.noInternet(requireActivity())
        }

        binding.addPlace.setOnClickListener {
            startActivity(Intent(requireContext(), MapsActivity::class.java))
        }

        binding.back.setOnClickListener {
            // The back arrow and system back both restart MainActivity and finish this activity
            // instead of returning through a back stack.
            startActivity(Intent(requireActivity(), MainActivity::class.java))
            requireActivity().finish()
        }

        // Registered with viewLifecycleOwner, so the callback is removed when this view is
        // destroyed and does not stack up when it is re-created.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isAdded) {
                        startActivity(Intent(requireActivity(), MainActivity::class.java))
                        requireActivity().finish()
                    }
                }
            }
        )

        // Paid users get no ads; for others the SDK is initialized each time the view is created,
        // and the banner is built only when places_fragment_banner is true.
        if (!SharedPreferencesManager.getBooleanValue(requireContext(), "is_paid_user")) {
            MobileAds.initialize(requireContext()) {}
            if (SharedPreferencesManager.getBooleanValue(requireContext(), "places_fragment_banner")) {
                adContainerView = binding.adaptiveBanner
                AdaptiveBanner()
            }
        }

        return root
    }

    override fun onResume() {
        super.onResume()
        // Throws when the host is not an AppCompatActivity or has no action bar; the empty catch
        // makes the hide a no-op then.
        try {
            (activity as AppCompatActivity).supportActionBar!!.hide()
        } catch (e: Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            (activity as AppCompatActivity).supportActionBar!!.show()
        } catch (e: Exception) {
        }
    }

    private fun getPlaces(circleCode: String) {
        binding.progressBar.visibility = View.VISIBLE
        val token = SharedPreferencesManager.getSomeStringValue(requireContext(), "acc_token")
        val apiService = ApiClient.getClient().create(ApiInterface::class.java)
        // The request takes only the token; circleCode is used just to filter the reply below.
        apiService.getAllPlaces("Token $token").enqueue(object : Callback<Places> {
            override fun onResponse(call: Call<Places>, response: Response<Places>) {
                if (!isAdded) return
                binding.progressBar.visibility = View.GONE
                if (response.code() == 200) {
                    // Emptied first so a repeated fetch replaces rows rather than appending
                    // duplicates.
                    data.clear()
                    // A missing body or places list gives an empty list, so the adapter is
                    // attached with no rows instead of throwing.
                    val places = response.body()?.data?.places ?: ArrayList()
                    for (i in places.indices) {
                        // The reply holds the places of all the user's circles; the list shows the
                        // home circle's, whose switches and delete act on the home circle.
                        if (!circleCode.equals("" + places[i].circle_code, ignoreCase = true)) continue
                        // user_pref holds this user's switches for the place at the same index,
                        // as HomeFragment reads them.
                        val pref = response.body()?.data?.user_pref?.getOrNull(i)
                        // getOrNull gives null past the end of user_pref, and both switches then
                        // default to off. Example: three places and two prefs leave the third
                        // place's switches off.
                        data.add(
                            CirclesPlacesAdapter.ItemsViewModel(
                                "" + places[i].place_name,
                                pref?.get_alerts_flag ?: false,
                                pref?.show_on_my_map_flag ?: false,
                                places[i].place_id,
                                "" + places[i].place_icon
                            )
                        )
                    }
                    // Attached only after a 200, so the list shows nothing until then; on later
                    // calls the same adapter is set again over the refilled data.
                    binding.circlePlacesList.adapter = adapter
                } else {
                    if (response.message().lowercase(Locale.ROOT) == "unauthorized") {
                        SharedPreferencesManager.loginExpired(requireActivity())
                    } else {
                        SharedPreferencesManager.noFail(
                            requireActivity(),
                            requireActivity().getString(R.string.somthing_wrong)
                        )
                    }
                }
            }

            override fun onFailure(call: Call<Places>, t: Throwable) {
                if (isAdded) {
                    binding.progressBar.visibility = View.GONE
                    SharedPreferencesManager.noFail(
                        requireActivity(),
                        requireActivity().getString(R.string.somthing_wrong)
                    )
                }
            }
        })
    }

    /**
     * Builds the banner in code, replaces whatever adaptiveBanner already held, and sets its size
     * before loadAd, which AdView requires.
     */
    private fun AdaptiveBanner() {
        adView_banner = AdView(requireActivity())
        adView_banner!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        adContainerView!!.removeAllViews()
        adContainerView!!.addView(adView_banner)
        val adRequest = AdRequest.Builder().build()
        adView_banner!!.setAdSize(getAdSize())
        adView_banner!!.loadAd(adRequest)
    }

    private fun getAdSize(): AdSize {
        val display = requireActivity().windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        // widthPixels divided by density is the screen width in dp, truncated. Example: 1080 px at
        // density 2.75 gives 392 dp.
        val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
    }
}
