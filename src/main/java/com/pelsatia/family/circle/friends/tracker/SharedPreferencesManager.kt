/*
 * Gathers app-wide helpers in one singleton object: typed reads and writes on the private
 * APP_SETTINGS preference file, a connectivity check, several dialogs, Firebase Analytics event
 * logging and an interstitial ad flow. The ad flow runs showInterstitial and then setAds. Both
 * share mInterstitialAd, adDialog and progressBar as object-level state, so only one ad load
 * should be in flight at a time. Each ad outcome ends by calling the caller's AdLoadFail.doIntent:
 * no network, a failed load, a dismissed ad or an ad that fails to show. loginExpired leads into
 * restartAPP, which starts SplashAmigo and clears the app's user data.
 */
package com.pelsatia.family.circle.friends.tracker

import android.app.Activity
import android.app.ActivityManager
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.TextView

import androidx.cardview.widget.CardView

import com.airbnb.lottie.LottieAnimationView
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics

import java.util.Locale

import kotlin.jvm.JvmStatic

object SharedPreferencesManager {
    var pref: SharedPreferences? = null
    var editor2: SharedPreferences.Editor? = null

    private const val APP_SETTINGS = "APP_SETTINGS"
    private val TAG_LANGUAGE = "SELECTED_LANGUAGE"
    private val TAG_LANG_CODE = "SELECTED_LANGUAGE_CODE"
    private val IS_FIRST_TIME = "IS_FIRST_TIME"
    private val IS_LANGUAGE_SELECTED = "IS_LANGUAGE_SELECTED"
    private val IS_FIRST_TIME_LAUNCH = "IsFirstTimeLaunch"


    /**
     * Each call looks up the same named file in private mode, so every getter and setter below
     * reads and writes one shared store.
     */
    private fun getSharedPreferences(ctx: Context): SharedPreferences {
        return ctx.getSharedPreferences(APP_SETTINGS, Context.MODE_PRIVATE)
    }

    @JvmStatic
    fun getSomeStringValue(context: Context, getKey: String?): String? {
        // A missing key yields the string "no" rather than null, so callers that test for absence
        // must compare against "no".
        return getSharedPreferences(context).getString(getKey, "no")
    }

    @JvmStatic   fun setSomeStringValue(context: Context, setKey: String?, setStringValue: String?) {
        // apply() updates the in-memory values at once and writes to disk asynchronously, so a
        // read right after this call already sees the new value.
        getSharedPreferences(context).edit().apply {
            putString(setKey, setStringValue)
            apply()
        }
    }





    fun getBooleanValue(context: Context, getKey: String?): Boolean {
        val mSharedPreference = getSharedPreferences(context)
        // A missing key reads as false, so an unset flag and a flag stored as false look the same.
        return mSharedPreference.getBoolean(getKey, false)
    }

    fun setBooleanValue(context: Context, setKey: String?, setBooleanValue: Boolean) {
        val mSharedPreference = getSharedPreferences(context)
        mSharedPreference.edit().apply {
            putBoolean(setKey, setBooleanValue)
            apply()
        }
    }

    fun getIntValue(context: Context, getKey: String?): Int {
        val mSharedPreference = getSharedPreferences(context)
        // A missing key reads as 0, so a stored 0 and an absent key can't be told apart.
        return mSharedPreference.getInt(getKey, 0)
    }

    fun setIntValue(context: Context, setKey: String?, setIntValue: Int) {
        val mSharedPreference = getSharedPreferences(context)
        mSharedPreference.edit().apply {
            putInt(setKey, setIntValue)
            apply()
        }
    }


    fun capitalFirst(string: String): String {


        // Takes the first character as upper case and the rest as lower case in the default
        // locale, so "hELLO" becomes "Hello". An empty string stays empty.
        return "$string".take(1).uppercase(Locale.getDefault()) +
                "$string".drop(1).lowercase(Locale.getDefault())

    }

    fun checkForInternet(context: Context): Boolean {

        // get the connectivity manager service
        val connectivityManager =
            context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        // if the android version is equal to M
        // or greater we need to use the
        // NetworkCapabilities to check what type of
        // network has the internet connection
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Returns a Network object corresponding to
            // the currently active default data network.
            val network = connectivityManager.activeNetwork ?: return false

            // Representation of the capabilities of an active network.
            val activeNetwork = connectivityManager.getNetworkCapabilities(network) ?: return false

            // Only Wi-Fi and cellular transports count, so a network reporting neither, for
            // example Ethernet only, returns false. The test checks the transport type, not
            // whether the network actually reaches the internet.
            return when {
                // Indicates this network uses a Wi-Fi transport,
                // or WiFi has network connectivity
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> true

                // Indicates this network uses a Cellular transport. or
                // Cellular has network connectivity
                activeNetwork.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> true

                // else return false
                else -> false
            }
        } else {
            // if the android version is below M
            var networkInfo = connectivityManager.activeNetworkInfo ?: return false
            // On older versions isConnected on the active network info decides the result,
            // whatever the transport type.
            return networkInfo.isConnected

        }
    }

    fun noInternet(context: Context) {

        // Each call builds a new dialog, so repeated calls stack one dialog on top of another.
        val mErrorDialog = Dialog(context)
        mErrorDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        // requestWindowFeature must run before setContentView, because Android throws if a window
        // feature is requested after content is added.
        mErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        mErrorDialog.setCancelable(true)
        mErrorDialog.setContentView(R.layout.internet_error)

        val okay_card = mErrorDialog.findViewById<CardView>(R.id.retry_card)

        // The retry card only dismisses the dialog; it does not check connectivity again.
        okay_card.setOnClickListener { mErrorDialog.dismiss() }
        mErrorDialog.show()
    }

    fun yesSuccess(context: Activity, displayMessage: String) {
        // Any exception while building the dialog or logging, for example a missing view id, is
        // caught and ignored, so the caller gets no sign of failure.
        try {
            val mFirebaseAnalytics: FirebaseAnalytics
            val bundle: Bundle

            mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)

            val mSuccessDialog = Dialog(context)
            mSuccessDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            mSuccessDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mSuccessDialog.setCancelable(true)
            mSuccessDialog.setContentView(R.layout.success_dialog)

            val okay_card = mSuccessDialog.findViewById<CardView>(R.id.okay_card)
            val message = mSuccessDialog.findViewById<TextView>(R.id.message)
            message.text = "" + displayMessage

            okay_card.setOnClickListener { mSuccessDialog.dismiss() }
            mSuccessDialog.show()

            bundle = Bundle()
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "Success Dialog")
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "" + displayMessage)
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Success")
            // The event name is the simple class name of the calling activity, so each screen's
            // success dialogs are logged under their own event.
            mFirebaseAnalytics.logEvent(context.javaClass.simpleName, bundle)
        } catch (e: java.lang.Exception) {

        }
    }

    /**
     * Builds the same kind of dialog as yesSuccess with the error layout, but logs no analytics
     * event.
     */
    fun noFail(context: Context, displayMessage: String) {

        try {
            val mErrorDialog = Dialog(context)
            mErrorDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            mErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            mErrorDialog.setCancelable(true)
            mErrorDialog.setContentView(R.layout.error_dialog)

            val okay_card = mErrorDialog.findViewById<CardView>(R.id.okay_card)


            val message = mErrorDialog.findViewById<TextView>(R.id.message)
            message.text = "" + displayMessage

            okay_card.setOnClickListener { mErrorDialog.dismiss() }
            mErrorDialog.show()
        } catch (e: java.lang.Exception) {

        }

    }


    /**
     * Holds the loaded ad until it is shown. It is set to null once the ad is dismissed, fails to
     * show or fails to load.
     */
    var mInterstitialAd: InterstitialAd? =null
    /**
     * Assigned only in showInterstitial. Both load callbacks in setAds dismiss it, so calling
     * setAds before any showInterstitial call throws UninitializedPropertyAccessException.
     */
    lateinit var adDialog:Dialog
    lateinit var progressBar:LottieAnimationView

    /**
     * Shows a loading dialog with a Lottie progress view, then starts the load or falls back.
     * context is used for the connectivity check and the load; activity hosts the dialogs and the
     * ad.
     */
    fun showInterstitial(context: Context,activity: Activity,adUnit:String, className:String,viewName:String,adLoadFail: AdLoadFail) {
        // Each call replaces the shared reference, so the load callbacks dismiss only the most
        // recently created dialog.
        adDialog= Dialog(activity)
        adDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        adDialog.setCancelable( true)
        adDialog.setContentView(R.layout.ad_load_dialog)
        adDialog.show()
        progressBar= adDialog.findViewById(R.id.progressBar)
        progressBar.visibility=View.VISIBLE
        // The loading dialog is shown before the connectivity check. When there is no internet,
        // it is dismissed, the no-internet dialog shows and the caller still continues through
        // doIntent(), as on a failed load.
        if (checkForInternet(context)) {
            setAds(context,activity,adUnit,className,viewName,adLoadFail)
        }
        else
        {
            adDialog.dismiss()
            noInternet(activity)
            adLoadFail.doIntent()
        }

    }

    /**
     * Logs an AD_REQUEST event, then starts an asynchronous interstitial load. Everything after
     * the load happens in the callback object, which dismisses the loading dialog in both
     * outcomes.
     */
    fun setAds(context: Context,activity: Activity,adUnit:String, className:String,viewName:String,adLoadFail: AdLoadFail) {
        val adRequest = AdRequest.Builder().build()
        val mFirebaseAnalytics= FirebaseAnalytics.getInstance(activity)
        var bundle = Bundle()
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" +viewName)
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "AD_REQUEST")
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Interstitial")
        // The event name joins className with the string form of the AdRequest object, not with
        // viewName.
        mFirebaseAnalytics.logEvent(className+" "+adRequest, bundle)

        InterstitialAd.load(context, ""+adUnit, adRequest, object :
            InterstitialAdLoadCallback() {

            override fun onAdLoaded(interstitialAd: InterstitialAd) {
                // The adapter class name is read once here and captured by the paid-event listener
                // for its network field. The !! throws if the response carries no loaded adapter
                // info.
                var adapterClassName =interstitialAd.responseInfo.loadedAdapterResponseInfo!!.adapterClassName



                mInterstitialAd = interstitialAd
                // Runs whenever the ad reports revenue. valueMicros is in millionths of the
                // currency unit, so 1500 means 0.0015 units.
                mInterstitialAd!!.onPaidEventListener = OnPaidEventListener { adValue ->
                    var bundle = Bundle()

                    bundle.putLong("value",adValue.valueMicros)
                    bundle.putString("currency",adValue.currencyCode)
                    bundle.putInt("precision",adValue.precisionType)
                    bundle.putString("adunitid", ""+adUnit)
                    bundle.putString("network", adapterClassName)

                    mFirebaseAnalytics.logEvent("paid_ad_impression", bundle)

                }


                mInterstitialAd = interstitialAd
                // The loading dialog is dismissed before show() puts the full-screen ad up.
                adDialog.dismiss()
                if (mInterstitialAd != null) {
                    mInterstitialAd!!.show(activity)
                    // On dismissal or a show failure the shared ad reference is cleared and the
                    // caller resumes through doIntent. The caller's next step therefore waits
                    // until the user closes the ad.
                    mInterstitialAd!!.fullScreenContentCallback = object : FullScreenContentCallback() {
                        override fun onAdDismissedFullScreenContent() {
                            super.onAdDismissedFullScreenContent()
                            mInterstitialAd = null
                            adLoadFail.doIntent()
                        }

                        override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                            mInterstitialAd = null
                            adLoadFail.doIntent()
                        }

                        // Logs an impression under className plus "+AD_RENDERED", with
                        // AD_IMPRESSION as the item name.
                        override fun onAdImpression() {

                            val bundle = Bundle()
                            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" +viewName)
                            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "AD_IMPRESSION")
                            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Interstitial")
                            mFirebaseAnalytics.logEvent(className+"+AD_RENDERED", bundle)
                        }
                    }

                } else {

                    Log.v("000000", "000000")
                    adLoadFail.doIntent()
                }
                // The AD_LOADED event is logged after show() is called, so it is sent whether or
                // not the ad then displays.
                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" +viewName)
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "AD_LOAD")
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Interstitial")
                mFirebaseAnalytics.logEvent(className+"+AD_LOADED", bundle)

            }

            // On failure the dialog closes and doIntent runs at once. The error message goes only
            // to the verbose log and is not added to the analytics bundle.
            override fun onAdFailedToLoad(loadAdError: LoadAdError) {

                adDialog.dismiss()
                mInterstitialAd = null
                adLoadFail.doIntent()
                Log.v("000000", "000000" + loadAdError.message)

                val bundle = Bundle()
                bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" +viewName)
                bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "AD_FAILED")
                bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "Interstitial")
                mFirebaseAnalytics.logEvent(className+"+AD_FAILED", bundle)

            }
        })
    }

    /**
     * Logs a single event with three string parameters, and only while checkForInternet returns
     * true. Offline calls send nothing, and any exception is swallowed.
     */
    fun firebaseLog(context: Context,itemId :String,itemName :String,contentType :String,eventName :String)
        {
            try {
                if (SharedPreferencesManager.checkForInternet(context)) {
                    var mFirebaseAnalytics = FirebaseAnalytics.getInstance(context)
                    val bundle = Bundle()
                    bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "" + itemId)
                    bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "" + itemName)
                    bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "" + contentType)
                    mFirebaseAnalytics.logEvent("" + eventName, bundle)
                }
            }catch (_:Exception){

            }
        }

    /**
     * Shows the login-expired message in the error layout and restarts the app once the user
     * acknowledges it.
     */
    fun loginExpired(context: Context) {
        val mErrorDialog = Dialog(context)
        mErrorDialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
        mErrorDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Not cancelable, so back presses and outside taps don't close it. The only way out is the
        // card, which dismisses the dialog and calls restartAPP.
        mErrorDialog.setCancelable(false)
        mErrorDialog.setContentView(R.layout.error_dialog)

        val okay_card = mErrorDialog.findViewById<CardView>(R.id.okay_card)
        val message = mErrorDialog.findViewById<TextView>(R.id.message)
        message.text = "" + context.getString(R.string.login_expire)

        okay_card.setOnClickListener {
            mErrorDialog.dismiss()
            restartAPP(context)


        }
        mErrorDialog.show()

    }

    // Relaunches the splash screen and wipes all app data
    fun restartAPP(context: Context) {

        try {
                // On KitKat and newer the activity start is requested first, then
                // clearApplicationUserData wipes the app's data and stops its process.
                if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                    context.startActivity(Intent(context, SplashAmigo::class.java))
                    (context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager).clearApplicationUserData()
                } else {
                    context.startActivity(Intent(context, SplashAmigo::class.java))
                    // Older versions run the package manager clear command through a separate
                    // process; its result is not checked.
                    Runtime.getRuntime().exec("pm clear " + context.packageName)
                }
        }catch (e:Exception){
            // Failures, for example from exec, are only printed, so the user stays on the current
            // screen with the dialog already dismissed.
            e.printStackTrace()
        }

    }

    /**
     * Callback the caller supplies to continue after the ad flow. Despite its name it is also
     * called after an ad is shown and dismissed normally, not only on failures.
     */
    interface AdLoadFail{
        fun doIntent()
    }
}
