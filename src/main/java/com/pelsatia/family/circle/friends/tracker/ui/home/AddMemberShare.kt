/*
 * Shows the circle code read from shared preferences under "home_circle" and lets the user send it
 * as a plain-text invite through the system share chooser. The on-screen back button and the
 * system Back key both start MainActivity and finish the host activity. While the view is built,
 * it logs an analytics event and, for users not flagged as paid whose "add_member_native" flag is
 * set, starts loading a native ad. When the ad arrives, it is inflated into its own layout, filled
 * by populateUnifiedNativeAdViewMediation and placed into the ad frame. The ad is kept in a field
 * so onDestroy can release it, and onResume clears the "home_visible" flag and hides the action
 * bar.
 */
package com.pelsatia.family.circle.friends.tracker.ui.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RatingBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.fragment.app.Fragment
import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdapterResponseInfo
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.ResponseInfo
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics

class AddMemberShare : Fragment() {

    /**
     * Assigned in onCreateView before its click listener is set, so reading it before the view
     * exists throws UninitializedPropertyAccessException.
     */
    lateinit var back: LinearLayout
    /**
     * Holds the most recently delivered ad so onDestroy can release it; stays null if no ad was
     * ever loaded.
     */
    private var nativeAd: NativeAd? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root: View =
            inflater.inflate(R.layout.addmembershare, container, false)

        // The empty-string prefix makes the result a String in every case, including null, which
        // Kotlin renders as the text "null".
        val circle_code = "" + SharedPreferencesManager.getSomeStringValue(requireContext(),"home_circle" )
        back = root.findViewById(R.id.back)

        SharedPreferencesManager.firebaseLog(
            requireActivity(),
            "Add Member Share",
            "Invite People",
            "Circle",
            "Invite Screen AddMemberShare"
        )

        val circle_code_id = root.findViewById<TextView>(R.id.circle_code)
        val share_code = root.findViewById<TextView>(R.id.share_code)
        // The share message reads this TextView rather than circle_code, so the code that is
        // displayed is exactly the code that gets sent.
        circle_code_id.text = "" + circle_code

        share_code.setOnClickListener {
            // An ACTION_SEND intent with type text/plain, wrapped in a chooser, lets the user pick
            // any app that accepts shared text. The chooser title is the literal "circle_code".
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            val message =
                "I would like to add you to my Amigo360 circle, join my circle by using this code \"" + circle_code_id.text + "\" \nDownload the app: https://circle-app.example/download.html"
            sendIntent.putExtra(Intent.EXTRA_TEXT, "" + message)
            sendIntent.type = "text/plain"
            val shareIntent = Intent.createChooser(sendIntent, "circle_code")
            startActivity(shareIntent)
        }


        back.setOnClickListener {
            // Leaves by launching a fresh MainActivity and finishing the host activity instead of
            // popping a fragment back stack.
            startActivity(Intent(requireActivity(), MainActivity::class.java))
            requireActivity().finish()
          }

        // The callback is bound to this fragment's view, so it is removed with the view and Back
        // goes on to the screen shown then; the isAdded check keeps requireContext from throwing.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    if (isAdded) {
                        startActivity(Intent(requireContext(), MainActivity::class.java))
                        requireActivity().finish()
                    }
                }
            })



        // Both checks must pass: paid users never request an ad, and unpaid users get one only
        // when the flag is true.
        if (!SharedPreferencesManager.getBooleanValue(requireContext(), "is_paid_user")) {
            if (SharedPreferencesManager.getBooleanValue(requireContext(), "add_member_native")) {
                loadNativeAd(root)
            }
        }

        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
    }


    /**
     * The loader's callbacks run asynchronously, after onCreateView has returned, so the fragment
     * may already be detached when they fire. That is why the callback code checks isAdded before
     * calling requireActivity.
     */
    private fun loadNativeAd(root:View) {
        // Captured once when loading starts, so the later null check tests this snapshot, not the
        // fragment's activity at delivery time.
        var activity: Activity? = activity
        var adRequest: AdRequest = AdRequest.Builder().build()
        val adLoader =
            AdLoader.Builder(requireActivity(), "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX")
                .forNativeAd { nativeAd: NativeAd ->
                    this.nativeAd = nativeAd
                    var responseInfo: ResponseInfo = nativeAd.responseInfo!!
                    var loadedAdapterResponseInfo: AdapterResponseInfo =
                        responseInfo.loadedAdapterResponseInfo!!
                    if (isAdded) {
                        val mFirebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(requireActivity())
                        // The class name of the adapter that served the ad is captured here and
                        // reported as "network" with every paid event below.
                        val adapterClassName: String = loadedAdapterResponseInfo.adapterClassName
                        // Logs a "paid_ad_impression" event each time the SDK reports revenue for
                        // this ad. The value is in micros, so 1500 means 0.0015 of the given
                        // currency.
                        nativeAd.setOnPaidEventListener { adValue ->
                            val loggingBundle = Bundle().apply {
                                putLong("value", adValue.valueMicros)
                                putString(
                                    "currency",
                                    adValue.currencyCode
                                )
                                putInt(
                                    "precision",
                                    adValue.precisionType
                                )
                                putString(
                                    "adunitid",
                                    "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
                                )
                                putString(
                                    "network",
                                    adapterClassName
                                )
                            }
                            mFirebaseAnalytics.logEvent(
                                "paid_ad_impression",
                                loggingBundle
                            )
                        }
                    }

                    // The card becomes visible as soon as any ad is delivered, even if the
                    // inflation step below is skipped because the fragment is detached.
                    val unifiedCardView = root.findViewById<CardView>(R.id.native_ad_view)
                    unifiedCardView.visibility = View.VISIBLE

                    val currentNativeAdView: FrameLayout

                    currentNativeAdView = root.findViewById(R.id.ad_frame)

                    // isAdded guards requireActivity, which throws when the fragment is no longer
                    // attached.
                    if (isAdded && activity != null) {
                        val layoutInflater: LayoutInflater =
                            LayoutInflater.from(requireActivity())
                        val adView: NativeAdView = layoutInflater
                            .inflate(R.layout.ad_unified_mediation, null) as NativeAdView

                        populateUnifiedNativeAdViewMediation(nativeAd, adView)
                        // Clearing the frame first keeps exactly one ad view inside it if the
                        // loader delivers again.
                        currentNativeAdView.removeAllViews()
                        currentNativeAdView.addView(adView)

                    }

                }
                .withAdListener(object : AdListener() {


                    override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                        super.onAdFailedToLoad(loadAdError)
                    }

                })

        adLoader.build().loadAd(adRequest)
    }

    /**
     * Every asset view must be registered on the NativeAdView before setNativeAd is called at the
     * end. Each asset view is then filled from the ad, or hidden when the ad lacks that asset.
     */
    private fun populateUnifiedNativeAdViewMediation(
        nativeAd: NativeAd,
        currentNativeAdView: NativeAdView
    ) {

        // Only the media view is registered and never filled here; the SDK renders media into it
        // once setNativeAd runs.
        currentNativeAdView.mediaView = currentNativeAdView.findViewById(R.id.ad_media)

        currentNativeAdView.headlineView = currentNativeAdView.findViewById<View>(R.id.ad_headline)
        currentNativeAdView.bodyView = currentNativeAdView.findViewById(R.id.ad_body)
        currentNativeAdView.callToActionView =
            currentNativeAdView.findViewById(R.id.ad_call_to_action)
        currentNativeAdView.iconView = currentNativeAdView.findViewById(R.id.ad_app_icon)
        currentNativeAdView.priceView = currentNativeAdView.findViewById(R.id.ad_price)
        currentNativeAdView.starRatingView = currentNativeAdView.findViewById(R.id.ad_stars)
        currentNativeAdView.storeView = currentNativeAdView.findViewById(R.id.ad_store)
        currentNativeAdView.advertiserView = currentNativeAdView.findViewById(R.id.ad_advertiser)

        // Some assets are guaranteed to be in every UnifiedNativeAd.
        var ad_headline: TextView = currentNativeAdView.headlineView as TextView
        ad_headline.text = nativeAd.headline

        // These assets aren't guaranteed to be in every UnifiedNativeAd, so it's important to
        // check before trying to display them.
        if (nativeAd.body == null) {
            // INVISIBLE keeps the slot's space in the layout, so the other assets do not shift
            // when the body is missing.
            currentNativeAdView.bodyView!!.visibility = View.INVISIBLE
        } else {
            currentNativeAdView.bodyView!!.visibility = View.VISIBLE
            var ad_body: TextView = currentNativeAdView.bodyView as TextView
            ad_body.text = nativeAd.body
        }

        if (nativeAd.callToAction == null) {
            currentNativeAdView.callToActionView!!.visibility = View.INVISIBLE
        } else {
            currentNativeAdView.callToActionView!!.visibility = View.VISIBLE
            var ad_call_to_action: Button = currentNativeAdView.callToActionView as Button
            ad_call_to_action.text = nativeAd.callToAction
        }

        if (nativeAd.icon == null) {
            // Unlike the other assets, a missing icon uses GONE, so its space collapses.
            currentNativeAdView.iconView!!.visibility = View.GONE
        } else {
            var ad_app_icon: ImageView = currentNativeAdView.iconView as ImageView
            ad_app_icon.setImageDrawable(nativeAd.icon!!.drawable)
            currentNativeAdView.iconView!!.visibility = View.VISIBLE
        }

        if (nativeAd.price == null) {
            currentNativeAdView.priceView!!.visibility = View.INVISIBLE
        } else {
            currentNativeAdView.priceView!!.visibility = View.VISIBLE
            var ad_price: TextView = currentNativeAdView.priceView as TextView
            ad_price.text = nativeAd.price
        }

        if (nativeAd.store == null) {
            currentNativeAdView.storeView!!.visibility = View.INVISIBLE
        } else {
            currentNativeAdView.storeView!!.visibility = View.VISIBLE
            var ad_store: TextView = currentNativeAdView.storeView as TextView
            ad_store.text = nativeAd.store
        }

        if (nativeAd.starRating == null) {
            currentNativeAdView.starRatingView!!.visibility = View.INVISIBLE
        } else if (nativeAd.starRating!! < 3.0) {
            currentNativeAdView.starRatingView!!.visibility = View.INVISIBLE
        } else {
            var stars_rating_view: RatingBar = currentNativeAdView.starRatingView as RatingBar
            stars_rating_view.rating = nativeAd.starRating!!.toFloat()
            currentNativeAdView.starRatingView!!.visibility = View.VISIBLE
        }

        if (nativeAd.advertiser == null) {
            currentNativeAdView.advertiserView!!.visibility = View.INVISIBLE
        } else {
            var native_ad_advertiser: TextView = currentNativeAdView.advertiserView as TextView
            native_ad_advertiser.text = nativeAd.advertiser
            currentNativeAdView.advertiserView!!.visibility = View.VISIBLE
        }

        // This method tells the Google Mobile Ads SDK that you have finished populating your
        // native ad view with this native ad. The SDK will populate the adView's MediaView
        // from the native ad.
        currentNativeAdView.setNativeAd(nativeAd)

    }


    /**
     * The ad is released when the fragment itself is destroyed, not when its view is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        nativeAd?.destroy()
    }
    override fun onResume() {
        // Marks the home screen as not visible while this screen is in front.
        SharedPreferencesManager.setBooleanValue(requireContext(),"home_visible",false)
        // The cast and the unwrapped action bar throw if the host is not an AppCompatActivity or
        // has no action bar. The empty catch swallows that, and resume continues with the bar left
        // as it was.
        try{
            (activity as AppCompatActivity?)!!.supportActionBar!!.hide()
        } catch (e: Exception) {

        }
        super.onResume()
    }
}
