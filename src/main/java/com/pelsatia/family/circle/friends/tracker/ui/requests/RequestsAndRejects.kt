/*
 * Shows a circle's join requests in a two-page tab pager, with a title, refresh and back buttons
 * and, for unpaid users, an adaptive banner ad. onCreate inflates the view binding first, then
 * reads the circle name, wires the pager to the tab strip and registers the click handlers. The
 * refresh handler reads the stored circle code at click time and passes it to getRequests on each
 * pager fragment that has a view, or shows the no-internet notice when offline. AdaptiveBanner
 * relies on adContainerView being set just before it runs.
 */
package com.pelsatia.family.circle.friends.tracker.ui.requests

import android.os.Bundle
import android.util.DisplayMetrics
import android.widget.FrameLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter

import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.databinding.RequestsrejectsBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

/**
 * The home circle's join requests: pending ones in the first tab, the rest in the second.
 */
class RequestsAndRejects : AppCompatActivity() {

    /**
     * Assigned in onCreate before any view is touched; being lateinit, reading it earlier throws.
     */
    private lateinit var binding: RequestsrejectsBinding
    /**
     * Stays null for paid users or when the banner flag is off; only AdaptiveBanner assigns it.
     */
    private var adView_banner: AdView? = null
    /**
     * Set right before AdaptiveBanner is called, whose non-null assertions depend on it.
     */
    private var adContainerView: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = RequestsrejectsBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SharedPreferencesManager.firebaseLog(this, "onCreate", "onCreate", "onCreate", "RequestsAndRejects")

        // An empty name leaves the title text from the layout unchanged.
        val circleName = "" + SharedPreferencesManager.getSomeStringValue(applicationContext, "home_circle_name")
        if (circleName.isNotEmpty()) {
            binding.circleTitle.text = SharedPreferencesManager.capitalFirst(circleName)
        }

        // The adapter is set first so setupWithViewPager can build the tabs from its page count
        // and titles.
        binding.viewPager.adapter = RequestsPagerAdapter(supportFragmentManager)
        binding.tabLayout.setupWithViewPager(binding.viewPager)

        binding.refresh.setOnClickListener {
            // Read on every click, so a change of home circle after the screen opened is picked
            // up.
            val c_code = "" + SharedPreferencesManager.getSomeStringValue(applicationContext, "home_circle")
            if (SharedPreferencesManager.checkForInternet(applicationContext)) {
                // Both tabs reload from the server; a tab whose view is not made yet loads when it
                // is.
                for (fragment in supportFragmentManager.fragments) {
                    // Fragments without a view are skipped so getRequests never runs against a
                    // missing view; fragments of other types fall through the when and are left
                    // alone.
                    if (fragment.view == null) continue
                    when (fragment) {
                        is RequestsFragment -> fragment.getRequests(c_code)
                        is RejectsFragment -> fragment.getRequests(c_code)
                    }
                }
            } else {
                SharedPreferencesManager.noInternet(this)
            }
        }

        binding.back.setOnClickListener {
            finish()
        }

        // The ads SDK is initialised only for users whose stored is_paid_user flag is false; the
        // banner also needs requests_rejects_banner to be true.
        if (!SharedPreferencesManager.getBooleanValue(applicationContext, "is_paid_user")) {
            MobileAds.initialize(this) {}
            if (SharedPreferencesManager.getBooleanValue(applicationContext, "requests_rejects_banner")) {
                adContainerView = binding.adaptiveBanner
                AdaptiveBanner()
            }
        }
    }

    /**
     * Creates pages on demand: position 0 is RequestsFragment titled Requests, any other position
     * RejectsFragment titled Rejected. With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible
     * page is resumed, while the other stays started.
     */
    private class RequestsPagerAdapter(fm: FragmentManager) :
        FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

        override fun getCount(): Int = 2

        override fun getItem(position: Int): Fragment =
            if (position == 0) RequestsFragment() else RejectsFragment()

        override fun getPageTitle(position: Int): CharSequence =
            if (position == 0) "Requests" else "Rejected"
    }

    /**
     * Creates the banner, replaces whatever the container holds with it, sets its size from adSize
     * and only then loads the request, because the ad needs a size before it can load.
     */
    private fun AdaptiveBanner() {
        adView_banner = AdView(this)
        adView_banner!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        adContainerView!!.removeAllViews()
        adContainerView!!.addView(adView_banner)
        val adRequest = AdRequest.Builder().build()
        adView_banner!!.setAdSize(adSize)
        adView_banner!!.loadAd(adRequest)
    }

    /**
     * Converts the display width from pixels to dp for the anchored adaptive size: a 1080-pixel
     * width at density 2.75 gives 392.7, which toInt truncates to 392.
     */
    private val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val adWidth = (outMetrics.widthPixels / outMetrics.density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(applicationContext, adWidth)
        }
}
