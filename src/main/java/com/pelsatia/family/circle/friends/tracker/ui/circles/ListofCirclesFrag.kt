/*
 * Shows the signed-in user's circles in a RecyclerView, loaded from the API with the stored access
 * token, and adds an optional adaptive banner ad. onCreateView binds the views, creates the
 * adapter over the shared data list, starts the asynchronous fetch, and wires the back button and
 * system back to reopen MainActivity. The Retrofit callback refills that list, attaches the
 * adapter, hides the progress bar and stores the circle count. The banner is built only for users
 * who are not flagged as paid and when the banner preference is on.
 */
package com.pelsatia.family.circle.friends.tracker.ui.circles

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
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.models.CircleModel
import com.pelsatia.family.circle.friends.tracker.databinding.CirclesListBinding
import com.pelsatia.family.circle.friends.tracker.ui.circles.CirclesListAdapter.ItemsViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class ListofCirclesFrag : Fragment() {
    /**
     * The same list instance is handed to the adapter, so getCircle's clear and refill is what the
     * list shows once the adapter is attached.
     */
    val data = ArrayList<ItemsViewModel>()
    lateinit var circle_list: RecyclerView
    lateinit var adapter: CirclesListAdapter
    private var adView_banner: AdView? = null
    private var adContainerView: FrameLayout? = null


    private lateinit var binding: CirclesListBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        binding = CirclesListBinding.inflate(layoutInflater)
        val root = binding.root
        circle_list = binding.circlesProfile
        circle_list.itemAnimator = DefaultItemAnimator()
        // The adapter is built while data is still empty; rows come from the later API response.
        adapter = CirclesListAdapter(data, requireActivity())

        SharedPreferencesManager.firebaseLog(
            requireActivity(),
            "List of Circles Fragment",
            "Fetching all circles",
            "Circle",
            "List of Circles Fragment Screen " + requireContext().javaClass.simpleName
        )

        // This only enqueues the request, so the view is returned before any circles arrive.
        getCircle(requireContext())

        binding.back.setOnClickListener {
            startActivity(Intent(requireActivity(), MainActivity::class.java))
            requireActivity().finish()
            SharedPreferencesManager.firebaseLog(
                requireActivity(),
                "Back Click",
                "Intent to MainActivity",
                "Intent",
                "Back Click " + requireContext().javaClass.simpleName
            )

        }

        // Registered with this view as lifecycle owner, so back presses open MainActivity and
        // finish this activity while this fragment is shown, and no longer once its view is gone.
        getActivity()?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    val i = Intent(requireActivity(), MainActivity::class.java)
                    startActivity(i)
                    requireActivity().finish()
                }
            })

        // Ads need two preference checks: the user must not be a paid user, and the banner flag
        // for this screen must be on.
        if (!SharedPreferencesManager.getBooleanValue(requireContext(), "is_paid_user")) {
            MobileAds.initialize(requireContext()) {}
            if (SharedPreferencesManager.getBooleanValue(
                    requireContext(),
                    "list_of_circles_banner"
                )
            ) {
                // This must be assigned before AdaptiveBanner runs, because that method
                // dereferences adContainerView with !!.
                adContainerView = binding.adaptiveBanner
                AdaptiveBanner()
            }

        }


        return root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroyView() {
        super.onDestroyView()

    }

    override fun onResume() {
        super.onResume()
        // The cast and both !! throw if the host is not an AppCompatActivity or has no action bar,
        // and the empty catch turns that into a no-op.
        try {
            (getActivity() as AppCompatActivity?)!!.supportActionBar!!.hide()
        } catch (e: java.lang.Exception) {
        }
    }

    override fun onStop() {
        super.onStop()
        // The action bar hidden in onResume is shown again here, so other screens get it back once
        // this one stops.
        try {
            (getActivity() as AppCompatActivity?)!!.supportActionBar!!.show()
        } catch (e: java.lang.Exception) {
        }
    }

    /**
     * The token is sent as the header value "Token <acc_token>"; results are handled only in the
     * callback below.
     */
    private fun getCircle(context: Context) {
        val acc_token = SharedPreferencesManager.getSomeStringValue(context, "acc_token")


        val retrofit: Retrofit = ApiClient.getClient()

        //Fetching circles from API
        val circlesCall: Call<CircleModel> = retrofit.create(ApiInterface::class.java)
            .getCircles("Token $acc_token")
        circlesCall.enqueue(object : Callback<CircleModel?> {
            override fun onResponse(
                call: Call<CircleModel?>,
                response: Response<CircleModel?>
            ) {
                // Only HTTP 200 fills the list; every other code shows the generic error message.
                when (response.code()) {


                    200 -> if (response.isSuccessful) {
                        data.clear()
                        // For 3 circles this runs i = 0, 1, 2; for an empty list the range 0..-1
                        // runs no iterations, so the adapter is not attached and circle_count is
                        // stored as 0.
                        for (i in 0..response.body()!!.data!!.circles!!.size - 1) {
                            data.add(
                                ItemsViewModel(
                                    R.drawable.ic_tick,
                                    "" + response.body()!!.data!!.circles!![i].circle_name,
                                    "" + response.body()!!.data!!.circles!![i].circle_code,
                                    "" + response.body()!!.data!!.circles!![i].created_by
                                )
                            )
                            // Attaching the adapter inside the loop means it is set again for
                            // every circle added.
                            circle_list.adapter = adapter
                        }
                        // The response can arrive after the fragment is detached, and
                        // requireContext would then throw, so the count and progress bar update
                        // only while it is added.
                        if (isAdded) {
                            binding.progressBar.visibility = View.GONE
                            SharedPreferencesManager.setIntValue(
                                requireContext(),
                                "circle_count",
                                response.body()!!.data!!.circles!!.size
                            )
                        }


                    }


                    else -> {
                        binding.progressBar.visibility = View.GONE
                        if (isAdded) {
                            SharedPreferencesManager.noFail(
                                requireActivity(),
                                requireActivity().getString(
                                    R.string.somthing_wrong
                                )
                            )
                        }
                        if (isAdded) {
                            binding.progressBar.visibility = View.GONE
                        }

                    }
                }
            }

            // Network or parsing failures end up here; both steps are skipped if the fragment is
            // no longer added.
            override fun onFailure(call: Call<CircleModel?>, t: Throwable) {
                if (isAdded) {
                    binding.progressBar.visibility = View.GONE
                }
                if (isAdded) {
                    SharedPreferencesManager.noFail(
                        requireActivity(),
                        requireActivity().getString(R.string.somthing_wrong)
                    )
                }


            }
        })

    }

    /**
     * Creates one banner, puts it into the container and starts the load, in that order.
     */
    private fun AdaptiveBanner() {

        // Replace ad container with new ad view.

        adView_banner = AdView(requireActivity())
        adView_banner!!.adUnitId =
            "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        // Clearing first keeps the container down to the single new banner.
        adContainerView!!.removeAllViews()
        adContainerView!!.addView(adView_banner)

        val adRequest = AdRequest.Builder().build()

        // The size comes from the adSize getter and is set before loadAd.
        adView_banner!!.setAdSize(adSize)


        // Start loading the ad in the background.
        adView_banner!!.loadAd(adRequest)

    }

    /**
     * Computed on each read from the current display, so it follows the width at that moment.
     */
    private val adSize: AdSize
        get() {
            // Determine the screen width to use for the ad width.

            var display = requireActivity().getWindowManager().getDefaultDisplay();
            var outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            // Converts pixels to density-independent units; for example 1080 px at density 2.75
            // gives 392.7, truncated to 392.
            val adWidth = (outMetrics.widthPixels / density).toInt()
            // Get adaptive ad size and return for setting on the ad view.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)

        }

}
