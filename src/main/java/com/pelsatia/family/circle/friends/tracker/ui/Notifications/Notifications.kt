/*
 * Shows the signed-in user's notifications in a list, with an adaptive banner ad below and a back
 * button that returns to MainActivity. onCreate builds the adapter over the shared data list and
 * starts getNotifications, which sends an asynchronous request using the stored access token. On a
 * successful response the callback clears and refills that list, turning each creation time into
 * text through lastSeen, and only then attaches the adapter. The companion's toTimeAgo turns
 * elapsed time into phrases, and adSize derives the banner width from the screen.
 */
package com.pelsatia.family.circle.friends.tracker.ui.Notifications

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.util.DisplayMetrics
import android.util.Log
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.models.Notification
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.TimeZone

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class  Notifications : AppCompatActivity() {
    private var adContainerView: FrameLayout? = null
    private var adView_banner: AdView? = null
    lateinit var recyclerView: RecyclerView
    lateinit var adapter: NotificationAdapter
    lateinit var imgBack : LinearLayout

    /**
     * The adapter is built over this same list, so whatever the network callback puts here is what
     * the list shows once the adapter is attached.
     */
    val data=ArrayList<NotificationAdapter.ItemsViewModel>()
    @SuppressLint("CommitPrefEdits")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Window features have to be requested before the content view is set, so these calls come
        // ahead of setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_notifications)
        SharedPreferencesManager.firebaseLog(this,"onCreate", "onCreate", "onCreate","${this.getLocalClassName()}")
        recyclerView = findViewById(R.id.notification_list)
        // The adapter exists before the request starts, so the callback can attach it after
        // filling data.
        adapter = NotificationAdapter(data)
        getNotifications()

        AdaptiveBanner()
        imgBack = findViewById(R.id.back)
        // Going back starts MainActivity and finishes this screen, so it does not stay on the back
        // stack.
        imgBack?.setOnClickListener {
            val intent = Intent(this, MainActivity::class.java)
            startActivity(intent)
            finish()
            SharedPreferencesManager.firebaseLog(this,"back", "back", "back button","${this.getLocalClassName()}")
        }
    }

    private fun getNotifications() {
        // The non-null assertion throws if no token is stored; a token of ten characters or fewer
        // skips the request and only logs.
        val token = SharedPreferencesManager.getSomeStringValue(applicationContext,"acc_token")!!
        if(token.length>10){

            val retrofit = ApiClient.getClient()!!
            val apiService = retrofit.create(ApiInterface::class.java)!!
            // The stored token is sent with a "Token " prefix in front of it.
            val call=apiService.getnotification("Token $token")
            call.enqueue(object : Callback<Notification> {
                override fun onResponse(call: Call<Notification>, response: Response<Notification>) {
                    if (response.isSuccessful()) {
                        data.clear()
                        // Every entry is rebuilt from the body. The loop runs zero times when the
                        // body or its data list is null or empty, leaving the list cleared.
                        for(i in 0 ..(response.body()?.data?.size ?: 0) - 1){
                            // Each field is joined to an empty string, so a null title or message
                            // becomes the text "null" instead of failing, and the creation time is
                            // passed to lastSeen as text.
                            data.add(NotificationAdapter.ItemsViewModel(""+ (response.body()!!.data!![i].title),""+ (response.body()!!.data!![i].message),""+ lastSeen("" + response.body()!!.data!![i].created) ))
                            Log.v("aaa","ddd"+data.size)
                        }
                        // If the status is not successful, both the list and the adapter are left
                        // as they were.
                        recyclerView.adapter = adapter
                    }
                }

                @SuppressLint("SetTextI18n")
                override fun onFailure(call: Call<Notification>, t: Throwable) {
                    // A failed request is only logged, so the list keeps whatever it held before.
                    Log.v("aaa","bbb"+t.message)
                }
            })
        }
        else{
            Log.v("aaa","empty")
        }
    }

    /**
     * Reads a UTC timestamp with milliseconds and a trailing Z and returns it as local time after
     * a "Last updated : " label. Input of three characters or fewer, or input that does not parse,
     * gives "Last updated : Not Available" instead.
     */
    fun lastSeen(userseen: String):String {
        if (userseen.length > 3 ) {
            val srcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
            val dstFormat = SimpleDateFormat("HH:mm a dd/MM/yyyy")
            try {
                // The source is read as UTC on every API level and shown in the device's zone.
                srcFormat.timeZone = TimeZone.getTimeZone("UTC")
                dstFormat.timeZone = TimeZone.getDefault()
                // If the text does not match the source pattern, parse throws ParseException and
                // the first catch returns the fallback.
                val date: Date = srcFormat.parse(userseen)
                val date2 = dstFormat.format(date)
                // The result shows date2, the local date formatted.
                return  "Last updated : ".plus(date2)

            } catch (e: ParseException) {
                e.printStackTrace()
                return "Last updated : Not Available"

            }
            catch (e: Exception) {
                e.printStackTrace()
                return "Last updated : Not Available"

            }
        }
        else{
            return "Last updated : Not Available"
        }
    }

    companion object {
        // this is date conversion code
        fun toTimeAgo(agoDate: Date): String {
            val now: Long = currentDate()
            val ago = agoDate.time
            val diff: Long = (now - ago) / 1000
            return when {
                diff < 60 -> "Just now"
                diff < 120 -> "a minute ago"
                diff < 3600 -> "${diff / 60} minutes ago"
                diff < 7200 -> "an hour ago"
                diff < 86400 -> "${diff / 3600} hours ago"
                diff < 172800 -> "yesterday"
                diff < 2592000 -> "${diff / 86400} days ago"
                diff < 5184000 -> "a month ago"
                diff < 31104000 -> "${diff / 2592000} months ago"
                diff < 62208000 -> "a year ago"
                else -> "${diff / 31104000} years ago"
            }
        }

        /**
         * Returns the current time in milliseconds so it can be compared with Date.time.
         */
        private fun currentDate(): Long {
            val calendar = Calendar.getInstance()
            return calendar.timeInMillis
        }
    }


    /**
     * Each call creates a new AdView and clears the container first, so the container holds only
     * this banner. The size must be set before loadAd.
     */
    private fun AdaptiveBanner() {
        adView_banner = AdView(this)
        adView_banner!!.adUnitId = "ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX"
        adContainerView = findViewById(R.id.adaptive_banner)
        adContainerView!!.removeAllViews()
        adContainerView!!.addView(adView_banner)

        val adRequest = AdRequest.Builder().build()

        adView_banner!!.setAdSize(adSize)
        adView_banner!!.loadAd(adRequest)
    }

    private val adSize: AdSize
        get() {
            // Determine the screen width to use for the ad width.
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)

            val density = outMetrics.density

            // The width is converted to density-independent pixels. For example, 1080 px at
            // density 2.75 gives 392.7, which toInt truncates to 392.
            val adWidth = (outMetrics.widthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(applicationContext, adWidth)
        }

}
