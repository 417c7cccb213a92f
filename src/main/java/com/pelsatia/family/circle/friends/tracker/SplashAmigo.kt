/*
 * Splash screen that starts three asynchronous jobs on creation and then moves to the next screen
 * through jump(). The first is a Play Billing connection that records whether the user holds one
 * of four ad-free subscriptions and caches their prices. The second is a Firebase Remote Config
 * fetch that copies ad-placement flags and counters into SharedPreferencesManager. The third is an
 * interstitial ad load. These jobs share state only through stored preference keys: "is_paid_user"
 * (billing) and "splash_interstitial" (remote config) are read six seconds after the ad loads, so
 * the values stored at that moment decide whether the ad is shown. config_remote must run before
 * fetchOffer because remoteConfig is lateinit.
 */
package com.pelsatia.family.circle.friends.tracker

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.MobileAds
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import java.util.ArrayList
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * The suppression covers the deprecated platform and billing calls used below, such as Handler(),
 * Configuration.locale, updateConfiguration, SkuDetailsParams and Purchase.skus.
 */
@Suppress("DEPRECATION")
class SplashAmigo : AppCompatActivity(), PurchasesUpdatedListener {
    /**
     * Holds the ad from onAdLoaded until it is shown; it is set back to null once the ad is
     * dismissed or fails to show.
     */
    var mInterstitialAd: InterstitialAd? = null
    var mFirebaseAnalytics: FirebaseAnalytics? = null
        private set
    /**
     * The locale most recently applied by ChangeLanguage.
     */
    private var myLocale: Locale? = null
    /**
     * Built in IAPintials; fetchSUBS dereferences it with !!, and it is only called from the
     * purchase-query callback after this field has been assigned.
     */
    private var billingClient: BillingClient? = null
    /**
     * Assigned in config_remote; reading it before that throws
     * UninitializedPropertyAccessException, which is why onCreate calls config_remote ahead of
     * fetchOffer.
     */
    private lateinit var remoteConfig: FirebaseRemoteConfig
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, since the platform rejects
        // feature requests once content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_new_splash)
        // All three calls only start asynchronous work and return at once; their results land in
        // preferences later, in whatever order the callbacks finish.
        IAPintials()
        config_remote()
        fetchOffer()

        val context: Context = this@SplashAmigo
        SharedPreferencesManager.firebaseLog(
            context,
            "onCreate",
            "onCreate",
            "onCreate",
            localClassName
        )
        // Launch counter: the stored value is read and written back one higher, so a stored 2
        // becomes 3 on this launch.
        val launchCount =
            SharedPreferencesManager.getIntValue(applicationContext, "enable_ad_show_frequency_local")
        SharedPreferencesManager.setIntValue(
            applicationContext,
            "enable_ad_show_frequency_local",
            launchCount + 1
        )
        val lang = SharedPreferencesManager.getSomeStringValue(
            applicationContext,
            "SELECTED_LANGUAGE_CODE"
        )
        // "no" is treated as "no language chosen" and falls back to English. Any other stored code
        // is applied as is, and lang!! throws NullPointerException if the lookup returns null.
        if (lang == "no") {
            ChangeLanguage("EN")
        } else {
            ChangeLanguage(lang!!)
        }

        // The SDK is initialized here, but setAds is called straight after without waiting for
        // this callback.
        MobileAds.initialize(context) { initializationStatus ->
            val statusMap = initializationStatus.adapterStatusMap
            for (adapterClass in statusMap.keys) {
                val status = statusMap[adapterClass]
            }
        }

        setAds()
    }

    /**
     * Several ad callbacks can lead here, so the isFinishing guard stops a second navigation once
     * finish() has already run.
     */
    fun jump() {
        if (isFinishing) {
            return
        }
         // The string template turns a null token into the four-letter text "null", which fails
         // the length test below and sends the user to Languages.
         val token = "${
            SharedPreferencesManager.getSomeStringValue(
                applicationContext,
                "acc_token"
            )
        }"
        // A stored token longer than 10 characters means the user goes straight to MainActivity.
        // The incoming "menu" extra is forwarded, and when it is absent, "" + null forwards the
        // text "null".
        if (token.length > 10) {
            val lastMenu = intent.getStringExtra("menu")
            val i = Intent(applicationContext, MainActivity::class.java)
            i.putExtra("menu", "" + lastMenu)
            startActivity(i)
            finish()
        } else {
            ///next screen
            startActivity(Intent(this@SplashAmigo, Languages::class.java))
            finish()
        }
    }

    /**
     * Loads one interstitial. On failure it navigates immediately; on success it waits 6 seconds
     * and then decides between showing the ad and navigating.
     */
    fun setAds() {
        val adRequest = AdRequest.Builder().build()

        InterstitialAd.load(this, "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX",
            adRequest, object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(it: InterstitialAd) {
                    mInterstitialAd = it

                    // The 6000 ms delay also gives billing and remote config time to store
                    // "is_paid_user" and "splash_interstitial", because both are read only when
                    // this runnable fires. Paid users never see the ad.
                    Handler().postDelayed({
                        if (SharedPreferencesManager.getBooleanValue(
                                this@SplashAmigo.applicationContext,
                                "is_paid_user"
                            )
                        ) {
                            jump()
                        } else {
                            // The ad is shown only when the last remote config fetch stored
                            // "splash_interstitial" as true; otherwise the user moves on without
                            // it.
                            if (SharedPreferencesManager.getBooleanValue(
                                    applicationContext,
                                    "splash_interstitial"
                                )
                            ) {
                                if (mInterstitialAd != null) {
                                    // After show(), navigation is left to the full-screen
                                    // callback, so the next screen opens only when the ad is
                                    // dismissed or cannot be shown.
                                    mInterstitialAd!!.show(this@SplashAmigo)
                                    mInterstitialAd!!.fullScreenContentCallback =
                                        object : FullScreenContentCallback() {
                                            // Dismissal drops the used ad and continues to the
                                            // next screen.
                                            override fun onAdDismissedFullScreenContent() {
                                                super.onAdDismissedFullScreenContent()
                                                jump()
                                                mInterstitialAd = null
                                            }

                                            // A show failure ends the same way as a dismissal, so
                                            // the user is never stuck on the splash screen.
                                            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                                                mInterstitialAd = null
                                                jump()
                                            }

                                            override fun onAdImpression() {
                                            }
                                        }

                                } else {
                                    jump()
                                }
                            } else {
                                jump()
                            }
                        }
                    }, 6000)
                }

                // A load failure skips the 6-second wait and navigates at once.
                override fun onAdFailedToLoad(adError: LoadAdError) {
                    mInterstitialAd = null
                    jump()
                }
            })

    }

    /**
     * Builds a Locale from the code and pushes it into this activity's resource configuration. For
     * example, "EN" becomes Locale("EN"), whose language Locale normalizes to "en", so strings
     * loaded afterwards come from the English resources.
     */
    private fun ChangeLanguage(lang: String) {
        myLocale = Locale(lang)
        val res = resources
        val dm = res.displayMetrics
        val conf = res.configuration
        conf.locale = myLocale
        res.updateConfiguration(conf, dm)
    }

    /**
     * A minimum fetch interval of 0 means each fetchAndActivate asks the server instead of reusing
     * cached values. The XML defaults apply until a fetch is activated.
     */
    fun config_remote() {
        remoteConfig = Firebase.remoteConfig
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)
        remoteConfig.setDefaultsAsync(R.xml.remote_config_defaults)
    }

    /**
     * On a successful fetch, the "amigo_intro_offer" JSON is parsed and every ad flag is copied
     * into preferences. All of this sits inside one try, so a JSONException from the offer stops
     * the copying of every flag after it.
     */
    fun fetchOffer() {
        remoteConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // Values were fetched and activated
                val offer_value = remoteConfig.getString("amigo_intro_offer")
                ///"amigo_intro_offer" is just a variable name of offer in firebase
                try {
                    // The offer must be an object with a "data" array whose first element has a
                    // boolean "active" and string "packname", "offer", "productID", "offerID" and
                    // "share". If any of them is missing, getBoolean or getString throws, none of
                    // the flags below are written, and earlier stored values stay in place.
                    val jsonObject = JSONObject(offer_value)
                    val jsonArray = jsonObject.getJSONArray("data")
                    val jsonObject1 = jsonArray.getJSONObject(0)
                    val active_status: Boolean = jsonObject1.getBoolean("active")
                    val packname: String? = jsonObject1.getString("packname")
                    val offerstatus: String? = jsonObject1.getString("offer")
                    val productID: String? = jsonObject1.getString("productID")
                    val offerID: String? = jsonObject1.getString("offerID")
                    val share: String? = jsonObject1.getString("share")
                    // Only an active offer writes the flag; a false "active" leaves whatever
                    // "intro_offer_available" value was stored before.
                    if (active_status) {
                        SharedPreferencesManager.setBooleanValue(
                            applicationContext,
                            "intro_offer_available",
                            true
                        )
                    }

                    // Each flag below is copied unchanged under the same key name as its remote
                    // config parameter, so other screens read the server value through
                    // preferences.
                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "home_banner",
                        remoteConfig.getBoolean("home_banner")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "over_speed_banner",
                        remoteConfig.getBoolean("over_speed_banner")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "list_of_circles_banner",
                        remoteConfig.getBoolean("list_of_circles_banner")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "manage_circles_banner",
                        remoteConfig.getBoolean("manage_circles_banner")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "maps_activity_banner",
                        remoteConfig.getBoolean("maps_activity_banner")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "places_fragment_banner",
                        remoteConfig.getBoolean("places_fragment_banner")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "profile_settings_banner",
                        remoteConfig.getBoolean("profile_settings_banner")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "requests_rejects_banner",
                        remoteConfig.getBoolean("requests_rejects_banner")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "add_member_native",
                        remoteConfig.getBoolean("add_member_native")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "main_activity_back_native",
                        remoteConfig.getBoolean("main_activity_back_native")
                    )

                    // This is the flag that setAds reads in its delayed runnable to decide whether
                    // to show the splash interstitial.
                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "splash_interstitial",
                        remoteConfig.getBoolean("splash_interstitial")
                    )

                    // The parameter must hold an integer string such as "3", because toInt()
                    // accepts no other form.
                    val adShowFrequency: Int = remoteConfig.getString("ad_show_frequency").toInt()
                    SharedPreferencesManager.setIntValue(
                        applicationContext,
                        "ad_show_frequency",
                        adShowFrequency
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "add_new_member_interstitial",
                        remoteConfig.getBoolean("add_new_member_interstitial")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "over_speed_alerts_interstitial",
                        remoteConfig.getBoolean("over_speed_alerts_interstitial")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "add_places_interstitial",
                        remoteConfig.getBoolean("add_places_interstitial")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "app_open",
                        remoteConfig.getBoolean("app_open")
                    )

                    // This is the remote limit stored next to the local launch counter
                    // "enable_ad_show_frequency_local" that onCreate increments. It must also be
                    // an integer string.
                    val enableAdShowFrequency: Int = remoteConfig.getString("enable_ad_show_frequency").toInt()
                    SharedPreferencesManager.setIntValue(
                        applicationContext,
                        "enable_ad_show_frequency",
                        enableAdShowFrequency
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "circle_added_interstitial",
                        remoteConfig.getBoolean("circle_added_interstitial")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "add_circle_native",
                        remoteConfig.getBoolean("add_circle_native")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "join_circle_native",
                        remoteConfig.getBoolean("join_circle_native")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "join_circle_interstitial",
                        remoteConfig.getBoolean("join_circle_interstitial")
                    )

                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "add_places_back_interstitial",
                        remoteConfig.getBoolean("add_places_back_interstitial")
                    )


                    SharedPreferencesManager.setBooleanValue(
                        applicationContext,
                        "sos_banner",
                        remoteConfig.getBoolean("sos_banner")
                    )


                    // A second initialization after the flags are stored logs each mediation
                    // adapter's description and latency under the "MyApp" tag.
                    MobileAds.initialize(this) {
                        val statusMap = it.adapterStatusMap
                        for (adapterClass in statusMap.keys) {
                            val status = statusMap[adapterClass]
                            Log.d(
                                "MyApp", String.format(
                                    "Adapter name: %s, Description: %s, Latency: %d",
                                    adapterClass, status!!.description, status.latency
                                )
                            )
                        }
                    }

                } catch (e: JSONException) {
                    e.printStackTrace()
                }
            } else {
                // When the fetch fails, nothing is written, so flags from the last successful
                // fetch stay in effect.
                Toast.makeText(this, "Fetch failed", Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Connects to Play Billing with pending purchases enabled and this activity as the purchase
     * listener. After a successful setup it queries owned subscriptions and then calls fetchSUBS.
     * If setup does not return OK, neither the status nor the prices are refreshed.
     */
    fun IAPintials() {

        billingClient =
            BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build()
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    billingClient!!.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.ProductType.SUBS).build()
                    ) { p0, purchases ->
                        if (purchases.size > 0) {
                            if (purchases[0].skus.contains("ad_free_weekly_1")) {
                                SharedPreferencesManager.setBooleanValue(
                                    applicationContext,
                                    "is_paid_user",
                                    true
                                )
                                SharedPreferencesManager.setBooleanValue(
                                    applicationContext,
                                    "IAP_WEEK_PACK",
                                    true
                                )
                            } else if (purchases[0].skus.contains("ad_free_monthly_1")) {
                                SharedPreferencesManager.setBooleanValue(
                                    applicationContext,
                                    "is_paid_user",
                                    true
                                )
                                SharedPreferencesManager.setBooleanValue(
                                    applicationContext,
                                    "IAP_MONTH_PACK",
                                    true
                                )
                            } else if (purchases[0].skus.contains("ad_free_half_yearly_1")) {
                                SharedPreferencesManager.setBooleanValue(
                                    applicationContext,
                                    "is_paid_user",
                                    true
                                )
                                SharedPreferencesManager.setBooleanValue(
                                    applicationContext,
                                    "IAP_HALF_YEARLY_PACK",
                                    true
                                )
                            } else if (purchases[0].skus.contains("ad_free_yearly_1")) {
                                SharedPreferencesManager.setBooleanValue(
                                    applicationContext,
                                    "is_paid_user",
                                    true
                                )
                                SharedPreferencesManager.setBooleanValue(
                                    applicationContext,
                                    "IAP_YEARLY_PACK",
                                    true
                                )
                            } else {
                                // A purchase with none of the four SKUs clears "is_paid_user" but
                                // leaves any pack flag set earlier unchanged.
                                SharedPreferencesManager.setBooleanValue(
                                    applicationContext,
                                    "is_paid_user",
                                    false
                                )
                            }
                        } else {
                            // With no subscriptions returned, the user is marked unpaid, so setAds
                            // may show the splash ad.
                            SharedPreferencesManager.setBooleanValue(
                                applicationContext,
                                "is_paid_user",
                                false
                            )
                        }
                        // Prices are fetched whatever the purchase result, but only after a
                        // successful connection, which guarantees billingClient is set.
                        fetchSUBS()
                    }

                }
            }

            // No reconnection is attempted when the service drops.
            override fun onBillingServiceDisconnected() {

            }
        })
    }

    /**
     * Required by PurchasesUpdatedListener; purchase updates get no handling on this screen.
     */
    override fun onPurchasesUpdated(p0: BillingResult, p1: MutableList<Purchase>?) {

    }

    /**
     * Looks up store details for the four ad-free SKUs and caches each formatted price under its
     * own key for use by other screens.
     */
    private fun fetchSUBS() {
        val skuList = ArrayList<String>()
        skuList.add("ad_free_weekly_1")
        skuList.add("ad_free_monthly_1")
        skuList.add("ad_free_half_yearly_1")
        skuList.add("ad_free_yearly_1")
        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)

        // Devices without subscription support get the sorry_subscription toast, and no price
        // lookup is made.
        val billingResult =
            billingClient!!.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            billingClient!!.querySkuDetailsAsync(
                params.build()
            ) { billingResult2, skuDetailsList ->
                if (billingResult2.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null && skuDetailsList.size > 0) {
                        // The coroutine runs on the main thread through MainScope. SKU names are
                        // lowercased before comparison, and each match stores the store's
                        // formatted price text. For example, "ad_free_yearly_1" is stored as
                        // "annual_price_initial".
                        MainScope().launch {
                            withContext(Dispatchers.Default) {
                            }

                            try {
                                // Logs the list size and the first SKU; the size check above
                                // guarantees index 0 exists.
                                Log.v("----sku" + skuDetailsList.size, "----sku" + skuDetailsList[0].sku)
                                for (i in 0 until skuDetailsList.size) {
                                    if (skuDetailsList.get(i).sku.lowercase() == "ad_free_weekly_1") {
                                        SharedPreferencesManager.setSomeStringValue(
                                            applicationContext,
                                            "weekly_price_initial",
                                            skuDetailsList.get(i).price
                                        )
                                    }

                                    if (skuDetailsList.get(i).sku.lowercase() == "ad_free_monthly_1") {
                                        SharedPreferencesManager.setSomeStringValue(
                                            applicationContext,
                                            "monthly_price_initial",
                                            skuDetailsList.get(i).price
                                        )
                                    }

                                    if (skuDetailsList.get(i).sku.lowercase() == "ad_free_half_yearly_1") {
                                        SharedPreferencesManager.setSomeStringValue(
                                            applicationContext,
                                            "six_months_price_initial",
                                            skuDetailsList.get(i).price
                                        )
                                    }

                                    if (skuDetailsList.get(i).sku.lowercase() == "ad_free_yearly_1") {
                                        SharedPreferencesManager.setSomeStringValue(
                                            applicationContext,
                                            "annual_price_initial",
                                            skuDetailsList.get(i).price
                                        )
                                    }
                                }

                            } catch (e: Exception) {
                                // Any exception raised while storing prices is logged and the loop
                                // stops there, so prices already stored are kept.
                                Log.v("----sku", "----eee" + e)
                            }
                        }
                    } else {
                        // An OK response with an empty or null detail list means none of the four
                        // SKUs were found in the store.
                        Toast.makeText(applicationContext, "Item not Found", Toast.LENGTH_SHORT)
                            .show()
                    }
                } else {
                    // Non-OK responses show the billing debug message to the user.
                    Toast.makeText(
                        applicationContext, " Error " + billingResult2.debugMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                }
            }
        } else {
            Toast.makeText(
                applicationContext, getString(R.string.sorry_subscription),
                Toast.LENGTH_SHORT
            ).show()
        }
    }
}
