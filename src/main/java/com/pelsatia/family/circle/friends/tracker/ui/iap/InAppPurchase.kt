/*
 * Runs a subscription paywall on the Google Play Billing library: it connects a BillingClient,
 * restores any subscription the user already holds, fills in four price labels, and starts Play's
 * purchase flow for whichever plan card is tapped. Control starts in onCreate's connection
 * callback, which sends owned purchases to handlePurchases and then calls fetchSUBS for prices. A
 * tap goes through subscribe, which reconnects if needed, and then to initiatePurchase, which
 * launches the billing flow. Play reports the outcome to onPurchasesUpdated, which routes
 * successes and already-owned items back into handlePurchases. A verified purchase is acknowledged
 * or recorded in a flag, and restartAPP restarts the app from its splash screen; every method
 * shares the billingClient field, so onCreate must run first.
 */
package com.pelsatia.family.circle.friends.tracker.ui.iap

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView

import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.SplashAmigo
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.SkuDetailsParams

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The activity is its own PurchasesUpdatedListener: every BillingClient built here passes this to
 * setListener, so results of launchBillingFlow arrive in onPurchasesUpdated.
 */
class InAppPurchase : AppCompatActivity(), PurchasesUpdatedListener {

    /**
     * Built in onCreate, replaced in subscribe when the connection is not ready, and ended in
     * onDestroy; the other methods dereference it with !!, so they rely on onCreate having built
     * it.
     */
    private var billingClient: BillingClient? = null

    /**
     * The four cards are the plan choices; each card's click listener passes exactly one product
     * id to subscribe.
     */
    private var weekly: CardView? = null
    private var monthly: CardView? = null
    /**
     * These are lateinit because onCreate binds them; fetchSUBS writes prices into them, so it
     * must not run before onCreate has bound these views.
     */
    lateinit var weekly_price: TextView
    lateinit var six_months_price: TextView
    lateinit var year_price: TextView
    lateinit var monthly_price: TextView
    private var getPremium: Button? = null
    private var halfYearly: CardView? = null
    private var annual: CardView? = null


    companion object {

        /**
         * Product ids sent to Play in every SKU query; fetchSUBS lowercases each returned id and
         * compares it with these exact strings, so an id written here with capital letters would
         * never match.
         */
        const val WEEKLY_ITEM_SKU_SUBSCRIBE = "ad_free_weekly_1"
        const val MONTHLY_ITEM_SKU_SUBSCRIBE = "ad_free_monthly_1"
        const val HALF_YEARLY_ITEM_SKU_SUBSCRIBE = "ad_free_half_yearly_1"
        const val YEARLY_ITEM_SKU_SUBSCRIBE = "ad_free_yearly_1"
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features have to be requested before any content is set, so the no-title and
        // fullscreen setup comes ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_in_app_purchase)

        // Screen views, taps and errors on this screen are all reported through
        // SharedPreferencesManager.firebaseLog, using the same three leading labels and a distinct
        // final message.
        SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Purchase Screen InAppPurchase")

        // The views are bound before the billing connection starts, because the connection
        // callback can go on to fetchSUBS, which writes into these labels.
        weekly_price=findViewById(R.id.weekly_price)
        monthly_price=findViewById(R.id.monthly_price)
        six_months_price=findViewById(R.id.six_months_price)
        year_price=findViewById(R.id.year_price)
        weekly=findViewById(R.id.weekly_card)
        monthly=findViewById(R.id.monthly_card)
        halfYearly=findViewById(R.id.six_months_card)
        annual=findViewById(R.id.yearly_card)


        // Every card gets the same background here, so none of them is shown as selected.
        weekly?.setBackgroundResource(R.drawable.card_user_profile)
        monthly?.setBackgroundResource(R.drawable.card_user_profile)
        halfYearly?.setBackgroundResource(R.drawable.card_user_profile)
        annual?.setBackgroundResource(R.drawable.card_user_profile)

        val back = findViewById<LinearLayout>(R.id.back)
        val close = findViewById<LinearLayout>(R.id.close)
        getPremium= findViewById(R.id.get_premium)

        // Both the back and close views open MainActivity and finish this screen; they differ only
        // in whether the log call runs before or after that.
        back.setOnClickListener {
            startActivity(Intent(applicationContext,MainActivity::class.java))
            finish()
            SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "Back Button Click InAppPurchase")
        }

        close.setOnClickListener {
            SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "Close Button Click InAppPurchase")
            startActivity(Intent(applicationContext,MainActivity::class.java))
            finish()
        }



        var mContext: Context = this

        // Play Billing requires pending purchases to be enabled before build, and
        // setListener(this) routes purchase results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(mContext)
            .enablePendingPurchases()
            .setListener(this).build()

        // Connecting is asynchronous, and no query may run until onBillingSetupFinished reports
        // OK; that is why restoring purchases and loading prices both happen inside this callback.
        billingClient!!.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {

                    // Owned subscriptions are checked before prices are loaded, so a returning
                    // subscriber is sent through handlePurchases, which restarts the app.
                    // fetchSUBS runs whether or not anything was found.
                    billingClient!!.queryPurchasesAsync(
                        QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS)
                            .build()
                    ) { responseCode, purchaseList ->

                        if (purchaseList.size > 0) {
                            // An empty list skips handlePurchases, so a new user only gets the
                            // price lookup.
                            handlePurchases(purchaseList)
                        }

                        fetchSUBS()
                    }
                } else {
                    // Setup failures only show Play's debug message and log it; prices stay
                    // unloaded, and the next tap tries again through subscribe.
                    Toast.makeText(
                        applicationContext,
                        " Error " + billingResult.debugMessage,
                        Toast.LENGTH_SHORT
                    ).show()

                    SharedPreferencesManager.firebaseLog(this@InAppPurchase, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Error "+billingResult+".debugMessage InAppPurchase")

                }
            }

            // Nothing reconnects here; the next card tap goes through subscribe, which builds a
            // new client whenever isReady is false.
            override fun onBillingServiceDisconnected() {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.service_disc),
                    Toast.LENGTH_SHORT
                ).show()
                SharedPreferencesManager.firebaseLog(this@InAppPurchase, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Error Service Disconnected InAppPurchase")


            }
        })


        // subscribe returns before any purchase result arrives, so this log entry records the tap
        // and not the outcome.
        weekly!!.setOnClickListener {
            subscribe(WEEKLY_ITEM_SKU_SUBSCRIBE)
            SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Weekly Item Click InAppPurchase")

        }
        monthly!!.setOnClickListener {
            subscribe(MONTHLY_ITEM_SKU_SUBSCRIBE)
            SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Monthly Item Click InAppPurchase")

        }
        halfYearly!!.setOnClickListener {
            subscribe(HALF_YEARLY_ITEM_SKU_SUBSCRIBE)
            SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Half-Yearly Item Click InAppPurchase")

        }
        annual!!.setOnClickListener {
            subscribe(YEARLY_ITEM_SKU_SUBSCRIBE)
            SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Yearly Item Click InAppPurchase")

        }


    }

    /**
     * Starts a purchase of pack_id. A ready client is used at once; otherwise a new client is
     * built and initiatePurchase runs only after that connection reports OK, so a tap during a
     * dropped connection still gets through once setup succeeds.
     */
    fun subscribe(pack_id: String) {

        if (billingClient!!.isReady) {
            initiatePurchase(pack_id)
        } else {
            // Storing the new client in the field means later queries, acknowledgements and
            // onDestroy all use this client.
            billingClient = BillingClient.newBuilder(this).enablePendingPurchases()
                .setListener(this).build()
            billingClient!!.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        initiatePurchase(pack_id)

                    } else {
                        Toast.makeText(
                            applicationContext,
                            "Error " + billingResult.debugMessage,
                            Toast.LENGTH_SHORT
                        ).show()
                        SharedPreferencesManager.firebaseLog(this@InAppPurchase, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Error "+billingResult+".debugMessage InAppPurchase")

                    }
                }

                override fun onBillingServiceDisconnected() {
                    Toast.makeText(
                        applicationContext,
                        getString(R.string.service_disc),
                        Toast.LENGTH_SHORT
                    ).show()
                    SharedPreferencesManager.firebaseLog(this@InAppPurchase, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Error Service Disconnected InAppPurchase")


                }
            })
        }
    }

    /**
     * Looks up details for the single product pack_id and launches Play's purchase sheet with
     * them. For example, a tap on the monthly card queries only ad_free_monthly_1 and hands the
     * first returned SkuDetails to launchBillingFlow.
     */
    private fun initiatePurchase(pack_id: String) {

        val skuList: MutableList<String> = ArrayList()
        skuList.add(pack_id)

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        // If the installed Play Store does not support subscriptions, this branch shows the
        // sorry_subscription toast instead of querying.
        val responseCode = billingClient!!.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (responseCode.responseCode==BillingClient.BillingResponseCode.OK) {
            billingClient!!.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->
                // check billingResult
                // process returned skuDetailsList

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    // A null list and an empty list get the same "Item not Found" toast and log;
                    // this happens when Play knows no product with that id.
                    if (skuDetailsList != null) {
                        if (skuDetailsList.size > 0) {
                            val flowParams = BillingFlowParams.newBuilder()
                                .setSkuDetails(skuDetailsList[0])
                                .build()
                            // The result of this flow is not returned here; Play delivers it to
                            // onPurchasesUpdated.
                            billingClient!!.launchBillingFlow(this, flowParams)

                        } else {
                            Toast.makeText(
                                applicationContext,
                                "Item not Found",
                                Toast.LENGTH_SHORT
                            ).show()
                            SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Error Item not Found InAppPurchase")

                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "Item not Found",
                            Toast.LENGTH_SHORT
                        ).show()
                        SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Error Item not Found InAppPurchase")

                    }
                } else {
                    Toast.makeText(
                        applicationContext,
                        " Error " + billingResult.debugMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                    SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Error "+billingResult+".debugMessage InAppPurchase")

                }
            }
        } else {
            Toast.makeText(
                applicationContext,
                getString(R.string.sorry_subscription),
                Toast.LENGTH_SHORT
            ).show()
            SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Error Subscription not Supported InAppPurchase")

        }
    }


    /**
     * Queries all four subscription ids in one request and writes each localized price string that
     * comes back into its matching label; fetchSUBS is only called from onCreate's connection
     * callback.
     */
    private fun fetchSUBS() {


        SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "Fetching Subscriptions InAppPurchase")

        val skuList: MutableList<String> = ArrayList()
        skuList.add(WEEKLY_ITEM_SKU_SUBSCRIBE)
        skuList.add(MONTHLY_ITEM_SKU_SUBSCRIBE)
        skuList.add(HALF_YEARLY_ITEM_SKU_SUBSCRIBE)
        skuList.add(YEARLY_ITEM_SKU_SUBSCRIBE)

        val params = SkuDetailsParams.newBuilder()
        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)

        params.setSkusList(skuList).setType(BillingClient.SkuType.SUBS)
        val responseCode = billingClient!!.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)
        if (responseCode.responseCode==BillingClient.BillingResponseCode.OK) {

            billingClient!!.querySkuDetailsAsync(params.build()) { billingResult, skuDetailsList ->

                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    if (skuDetailsList != null) {

                        if (skuDetailsList.size > 0) {

                            // MainScope runs on the main dispatcher, so the text updates below
                            // happen on the UI thread even though the query callback supplies the
                            // data.
                            MainScope().launch {
                                withContext(Dispatchers.Default) {

                                }

                                // Any exception in the loop is logged and sent to firebaseLog, so
                                // the screen keeps running with whatever labels were set before
                                // the failure.
                                try {

                                    // Index 0 can be read safely here because the enclosing branch
                                    // has already checked that the list is not empty.
                                    Log.v(
                                        "----sku" + skuDetailsList.size.toString(),
                                        "----sku" + skuDetailsList[0].sku
                                    )

                                    // Each returned entry is compared with all four ids. For
                                    // example, ad_free_yearly_1 fills year_price, an id that
                                    // matches none of them is only logged, and an id Play leaves
                                    // out keeps the label text from the layout.
                                    for (i in skuDetailsList.indices) {

                                        if (skuDetailsList[i].sku.lowercase()== WEEKLY_ITEM_SKU_SUBSCRIBE) {
                                            weekly_price.text = "" + skuDetailsList[i].price
                                        }
                                        if (skuDetailsList[i].sku.lowercase() == MONTHLY_ITEM_SKU_SUBSCRIBE) {
                                            monthly_price.text = "" + skuDetailsList[i].price
                                        }
                                        if (skuDetailsList[i].sku.lowercase() == HALF_YEARLY_ITEM_SKU_SUBSCRIBE) {
                                            six_months_price.text = "" + skuDetailsList[i].price
                                        }
                                        if (skuDetailsList[i].sku.lowercase() == YEARLY_ITEM_SKU_SUBSCRIBE) {
                                            year_price.text = "" + skuDetailsList[i].price
                                        }
                                        Log.v(
                                            "----sku",
                                            "----sku" + skuDetailsList[i].sku
                                        )
                                    }
                                } catch (e: Exception) {
                                    Log.v("----sku", "----eee$e")
                                    SharedPreferencesManager.firebaseLog(this@InAppPurchase, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Error "+e.message+" InAppPurchase")


                                }
                            }
                        } else {
                            // This covers a successful query that came back with no products, for
                            // instance when none of the four ids exists on Play.
                            Toast.makeText(
                                applicationContext,
                                "Item not Found",
                                Toast.LENGTH_SHORT
                            ).show()
                            SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Error Item not Found InAppPurchase")

                        }
                    } else {
                        Toast.makeText(
                            applicationContext,
                            "Item not Found",
                            Toast.LENGTH_SHORT
                        ).show()
                        SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Error Item not Found InAppPurchase")

                    }
                } else {
                    Toast.makeText(
                        applicationContext,
                        " Error " + billingResult.debugMessage,
                        Toast.LENGTH_SHORT
                    ).show()
                    SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Error "+billingResult+".debugMessage InAppPurchase")

                }
            }
        } else {
            Toast.makeText(
                applicationContext,
                getString(R.string.sorry_subscription),
                Toast.LENGTH_SHORT
            ).show()
            SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Error Subscription not Supported InAppPurchase")

        }
    }


    /**
     * Receives the result of every launchBillingFlow started by initiatePurchase and picks a
     * branch by response code.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: List<Purchase>?
    ) {


        // Only OK with a non-null list goes to handlePurchases; OK with a null list falls through
        // to the final else and shows an error toast.
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchases != null) {
            handlePurchases(purchases)
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED) {


            // When Play says the item is already owned, the owned subscriptions are fetched again
            // and go through the same verification and restore path as a new purchase. An empty
            // result does nothing in handlePurchases.
            billingClient!!.queryPurchasesAsync(
                QueryPurchasesParams.newBuilder().setProductType(BillingClient.SkuType.SUBS).build()
            ) { responseCode, purchaseList ->

                handlePurchases(purchaseList);
            };
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            // A user who cancels gets the purchase_cancel message and is left on this screen.
            Toast.makeText(
                applicationContext,
                getString(R.string.purchase_cancel),
                Toast.LENGTH_SHORT
            ).show()
            SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Purchase Canceled InAppPurchase")

        } else {
            Toast.makeText(
                applicationContext,
                "Error " + billingResult.debugMessage, Toast.LENGTH_SHORT
            ).show()

            SharedPreferencesManager.firebaseLog(this, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Error "+billingResult+".debugMessage InAppPurchase")


        }
    }

    /**
     * For each purchase, the first of weekly, monthly, half-yearly and yearly that its ids contain
     * decides the branch, but only when its state is PURCHASED. Then the signature is checked. An
     * unacknowledged purchase is acknowledged, and an acknowledged one sets its pack flag; both
     * paths end in restartAPP.
     */
    fun handlePurchases(purchases: List<Purchase>) {
        for (purchase in purchases) {


            if (purchase.skus.contains(WEEKLY_ITEM_SKU_SUBSCRIBE) && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

                val signedData = purchase.originalJson
                val signature = purchase.signature
                if(verifyValidSignature(signedData, signature)){

                    // The acknowledge call is asynchronous and restartAPP runs right after it
                    // without waiting. In this branch only restartAPP's is_paid_user flag is
                    // written, not the pack flag, and continue moves on to the next purchase.
                    if (!purchase.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                        billingClient!!.acknowledgePurchase(params.build(), ackPurchase)
                        restartAPP()
                        continue
                    }

                    // The pack-specific flag is written only when Play already reports the
                    // purchase as acknowledged, which is what a restored subscription looks like
                    // when queried again.
                    SharedPreferencesManager.setBooleanValue(applicationContext, "IAP_WEEK_PACK",true)
                    restartAPP()
                }else{
                    Toast.makeText(
                        applicationContext,
                        "Error : invalid Purchase",
                        Toast.LENGTH_SHORT
                    ).show()
                    // A signature that fails to verify stops the whole loop, so any later
                    // purchases in the list are not processed.
                    return
                }

            } else if (purchase.skus.contains(MONTHLY_ITEM_SKU_SUBSCRIBE) && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

                val signedData = purchase.originalJson
                val signature = purchase.signature
                if(verifyValidSignature(signedData, signature)){

                    if (!purchase.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                        billingClient!!.acknowledgePurchase(params.build(), ackPurchase)
                        Toast.makeText(
                            applicationContext,
                            "Item Purchased Monthly ack",
                            Toast.LENGTH_SHORT
                        ).show()
                        restartAPP()
                        continue
                    }

                    SharedPreferencesManager.setBooleanValue(applicationContext, "IAP_MONTH_PACK",true)
                    restartAPP()
                }else{
                    Toast.makeText(
                        applicationContext,
                        "Error : invalid Purchase",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

            } else if (purchase.skus.contains(HALF_YEARLY_ITEM_SKU_SUBSCRIBE) && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

                val signedData = purchase.originalJson
                val signature = purchase.signature
                if(verifyValidSignature(signedData, signature)){

                    if (!purchase.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                        billingClient!!.acknowledgePurchase(params.build(), ackPurchase)
                        Toast.makeText(
                            applicationContext,
                            "Item Purchased Half Yearly ack",
                            Toast.LENGTH_SHORT
                        ).show()
                        restartAPP()
                        continue
                    }

                    SharedPreferencesManager.setBooleanValue(applicationContext, "IAP_HALF_YEARLY_PACK",true)
                    restartAPP()
                }else{
                    Toast.makeText(
                        applicationContext,
                        "Error : invalid Purchase",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }

            } else if (purchase.skus.contains(YEARLY_ITEM_SKU_SUBSCRIBE) && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {

                val signedData = purchase.originalJson
                val signature = purchase.signature
                if(verifyValidSignature(signedData, signature)){

                    if (!purchase.isAcknowledged) {
                        val params = AcknowledgePurchaseParams.newBuilder()
                            .setPurchaseToken(purchase.purchaseToken)
                        billingClient!!.acknowledgePurchase(params.build(), ackPurchase)
                        Toast.makeText(
                            applicationContext,
                            "Item Purchased Yearly ack",
                            Toast.LENGTH_SHORT
                        ).show()
                        restartAPP()
                        continue
                    }

                    SharedPreferencesManager.setBooleanValue(applicationContext, "IAP_YEARLY_PACK",true)
                    restartAPP()
                }else{
                    Toast.makeText(
                        applicationContext,
                        "Error : invalid Purchase",
                        Toast.LENGTH_SHORT
                    ).show()
                    return
                }


            } else if (purchase.purchaseState == Purchase.PurchaseState.PENDING) {
                Toast.makeText(
                    applicationContext,
                    getString(R.string.purchase_pending),
                    Toast.LENGTH_SHORT
                ).show()
            } else if (purchase.purchaseState == Purchase.PurchaseState.UNSPECIFIED_STATE) {
                // A PURCHASED purchase whose ids match none of the four products reaches no branch
                // and is passed over without a message.
                Toast.makeText(
                    applicationContext,
                    getString(R.string.purchase_status),
                    Toast.LENGTH_SHORT
                ).show()
            }


        }


    }

    /**
     * Returns the verdict of IAPVerify.verifyPurchase on the purchase's original JSON and its
     * signature. Any exception is logged and turned into false, so handlePurchases treats an error
     * thrown during the check the same as a bad signature.
     */
    private fun verifyValidSignature(signedData: String, signature: String): Boolean {
        return try {
            val base64Key = "YOUR_PLAY_LICENSE_PUBLIC_KEY"
            IAPVerify.verifyPurchase(base64Key, signedData, signature)
        } catch (e: Exception) {

            SharedPreferencesManager.firebaseLog(this@InAppPurchase, "InApp Purchase", "InApp Purchase", "Purchase", "InApp Error "+e.message+" InAppPurchase")

            false
        }
    }


    /**
     * Runs when Play answers an acknowledgePurchase call. Only OK recreates the activity, which
     * goes through onCreate again and queries the purchases afresh; any other result is ignored.
     */
    var ackPurchase = AcknowledgePurchaseResponseListener { billingResult ->
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
            recreate()
        }
    }



    /**
     * Ends the connection of whichever client the field holds at that moment, including one
     * replaced in subscribe.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (billingClient != null) {
            billingClient!!.endConnection()
        }
    }

    /**
     * The system back action only finishes this screen, unlike the back and close views, which
     * also start MainActivity.
     */
    override fun onBackPressed() {
        super.onBackPressed()

    }


    /**
     * Sets is_paid_user, starts SplashAmigo and uses finishAffinity to close this activity and the
     * ones below it in the task. The app then comes back up from the splash screen with the new
     * flag in place.
     */
    fun restartAPP(){
        SharedPreferencesManager.setBooleanValue(applicationContext, "is_paid_user",true)
        startActivity(Intent(applicationContext, SplashAmigo::class.java))
        finishAffinity()
    }


}
