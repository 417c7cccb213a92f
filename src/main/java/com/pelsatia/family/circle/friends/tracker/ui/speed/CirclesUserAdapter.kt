/*
 * Shows one row per tracked member with an over-speed alert switch and a speed-limit bar, and
 * sends each change to the server. onBindViewHolder fills a recycled row from its ItemsViewModel.
 * It reads the "units_view" preference to show the stored km/h limit either as is or in miles,
 * then attaches fresh listeners to the switch and the bar. Both listeners pass into
 * updateSpeedAlert, which sends the limit in km/h, converting the bar's miles back with
 * convertMilesToKms. The two conversion methods are paired so that a saved value shows the same
 * miles after the next bind.
 */
package com.pelsatia.family.circle.friends.tracker.ui.speed

import android.annotation.SuppressLint
import android.content.Context
import android.content.SharedPreferences
import android.content.res.Resources
import android.util.DisplayMetrics
import android.util.Log
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.cardview.widget.CardView
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.preference.PreferenceManager
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.StatusSuccess
import com.squareup.picasso.Picasso

import java.util.Locale
import java.util.Random

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

/**
 * Keeps the list it is given and the activity, which serves as context for preferences, image
 * loading and result messages, and is checked with isFinishing before any message is shown.
 */
class CirclesUserAdapter(private val mList: List<ItemsViewModel>, val requireActivity: FragmentActivity) :
    RecyclerView.Adapter<CirclesUserAdapter.ViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.over_speed_alerts_layout_item, parent, false)
        return ViewHolder(view)
    }

    /**
     * Each bind replaces both listeners, so a recycled row reports changes only for the item now
     * bound to it; the item's speed_limit is treated as km/h.
     */
    @SuppressLint("SuspiciousIndentation", "NotifyDataSetChanged")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val ItemsViewModel = mList[position]
        val randomColor = Random()
        val colorArrayList = ArrayList<String>()
        colorArrayList.add("#E6DFF1")
        colorArrayList.add("#F1DFDE")
        colorArrayList.add("#E9E1D4")
        colorArrayList.add("#DEEAFF")
        colorArrayList.add("#BFDDDB")
        colorArrayList.add("#F2EEE9")
        colorArrayList.add("#e4ebf3")
        colorArrayList.add("#d9f6e8")
        colorArrayList.add("#edd9f6")
        val index = randomColor.nextInt(colorArrayList.size)
        holder.random_card.radius = 40f
        holder.random_card.setBackgroundResource(R.drawable.card_user_profile)
        holder.name.text = SharedPreferencesManager.capitalFirst(ItemsViewModel.name)
        Picasso.with(requireActivity)
            .load("${ItemsViewModel.image}")
            .into(holder.imageView)

        //SetSeekBar
        holder.speed_adjust.progress = ItemsViewModel.speed_limit
        // A recycled row still holds its previous item's listener, which setting isChecked would
        // fire, so it is taken off first.
        holder.switch_speed.setOnCheckedChangeListener(null)
        holder.switch_speed.isChecked = ItemsViewModel.overSpeedAlertFlag


        holder.switch_speed.setOnCheckedChangeListener { buttonView, isChecked ->

            val prefs: SharedPreferences =
                PreferenceManager.getDefaultSharedPreferences(requireActivity)

            // Read again on each toggle, so a units change made since the bind is honoured; the
            // value is lowercased, so "kmph" in any case means km/h and any other value means mph.
            val units: String =
                prefs.getString("units_view", "kmph").toString()
                    .lowercase(Locale.ROOT)
            val limitKmh: Int
            // In km/h mode the bar position is sent as is; in mph mode the bar position is in
            // miles and is converted back to km/h before sending.
            if (units == "kmph") {
                limitKmh = holder.speed_adjust.progress
            } else {
                // Example: a bar at 49 sends 79 (49 / 0.621371, rounded up).
                limitKmh = convertMilesToKms(holder.speed_adjust.progress)
            }

            // The toggle is sent only when checkForInternet reports a connection; otherwise the
            // switch stays flipped on screen and noInternet is called instead.
            if (SharedPreferencesManager.checkForInternet(requireActivity)) {
                updateSpeedAlert(
                    requireActivity,
                    "${ItemsViewModel.username}",
                    "$isChecked",
                    "$limitKmh",
                    holder.progressBar
                )
            } else {
                SharedPreferencesManager.noInternet(requireActivity)
            }
        }


        //get Saved value

        val speed_limit = "${ItemsViewModel.speed_limit}"
        // Read here to lay out the bar; the stop-touch listener below reuses this bind-time value
        // rather than reading the preference again.
        val prefs: SharedPreferences =
            PreferenceManager.getDefaultSharedPreferences(requireActivity)

        val units: String =
            prefs.getString("units_view", "kmph").toString().lowercase(Locale.ROOT)
        if (units == "kmph") {

            holder.speed_adjust.progress = ItemsViewModel.speed_limit

            holder.textInfo.text = "$speed_limit" + "-km/h"


            // In km/h mode the bar runs from 0 to 150; in mph mode it runs from 0 to 300.
            holder.speed_adjust.max = 150
        } else {

            Log.v("------+${ItemsViewModel.speed_limit}", "------+${convertKmsToMiles(ItemsViewModel.speed_limit)}")

            // Example: a stored 79 km/h puts the bar at 49, since 79 * 0.621371 = 49.09 is cut
            // down.
            holder.speed_adjust.progress =
                convertKmsToMiles(ItemsViewModel.speed_limit)

            holder.speed_adjust.max = 300

            holder.textInfo.text = convertKmsToMiles(speed_limit.toInt()).toString()+"-mph"
        }




        holder.speed_adjust.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(
                seekBar: SeekBar,
                progress: Int,
                fromUser: Boolean
            ) {
                // Only the label follows the thumb while dragging; nothing is sent until the touch
                // ends.
                val prefs: SharedPreferences =
                    PreferenceManager.getDefaultSharedPreferences(requireActivity)

                val units: String =
                    prefs.getString("units_view", "kmph").toString()
                        .lowercase(Locale.ROOT)
                if (units == "kmph") {

                    holder.textInfo.text = progress.toString() + "-km/h"
                } else {
                    holder.textInfo.text = progress.toString()+"-mph"
                }

            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {
            }

            override fun onStopTrackingTouch(seekBar: SeekBar) {

                // The floor of 40 is in bar units, so in mph mode it means 40 mph, which is sent
                // as 65 km/h (64.37 rounded up).
                if (holder.speed_adjust.progress < 40) {
                    holder.speed_adjust.progress = 40
                    Toast.makeText(
                        requireActivity,
                        "Minimum speed is 40",
                        Toast.LENGTH_LONG
                    )
                        .show()
                }


                // Unlike the switch listener, this has no connectivity check; in mph mode the bar
                // position is converted back to km/h, as the limit is kept in km/h.
                updateSpeedAlert(
                    requireActivity, "${ItemsViewModel.username}",
                    "${holder.switch_speed.isChecked}",
                    "${if (units == "kmph") holder.speed_adjust.progress else convertMilesToKms(holder.speed_adjust.progress)}",
                    holder.progressBar
                )
            }

        })
    }

    override fun getItemCount(): Int {
        return mList.size
    }


    /**
     * Sends the user's flag and limit as string values in a JSON body, for example
     * "over_speed_alert_flag": "true" and "speed_limit": "79", and reports the outcome later
     * through the activity.
     */
    internal fun updateSpeedAlert(
        context: Context, username: String,
        over_speed_alert_flag: String,
        speed_limit: String,
        progressBar: LottieAnimationView
) {
    progressBar.visibility = (View.GONE)
    // The access token is read from the "acc_token" preference on every call.
    val token = SharedPreferencesManager.getSomeStringValue(context, "acc_token")
    val retrofit: Retrofit = ApiClient.getClient()
    val apiInterface: ApiInterface = retrofit.create(ApiInterface::class.java)
    val map = ArrayMap<String, String>()
    map["username"] = "$username"
    map["over_speed_alert_flag"] = "$over_speed_alert_flag"
    map["speed_limit"] = "$speed_limit"
    val body = RequestBody.create(
        MediaType.parse("application/json; charset=utf-8"),
        JSONObject(map).toString()
    )

    // The token is passed with the prefix "Token " alongside the JSON body.
    val call: Call<StatusSuccess> =
        apiInterface.updateOverSpeedAlert("Token $token", body)
    // Retrofit runs the request off the main thread and delivers these callbacks on it, so they
    // can arrive after the row has been recycled or the activity has begun finishing.
    call.enqueue(object : Callback<StatusSuccess?> {
        @SuppressLint("NotifyDataSetChanged")
        override fun onResponse(
            call: Call<StatusSuccess?>,
            response: Response<StatusSuccess?>

        ) {
            progressBar.visibility = (View.GONE)

            // Only a code of exactly 200 counts as success; any other code, even another 2xx such
            // as 201, shows the failure message.
            if (response.code() != 200) {
                if (!requireActivity.isFinishing) {
                    SharedPreferencesManager.noFail(requireActivity, requireActivity.getString(
                        R.string.somthing_wrong
                    ))
                }
            } else {
                if (response.isSuccessful) {
                    if (!requireActivity.isFinishing) {
                        SharedPreferencesManager.yesSuccess(requireActivity, requireActivity.getString(
                            R.string.update_success
                        ))
                    }
                }
            }
        }

        override fun onFailure(call: Call<StatusSuccess?>, t: Throwable) {
            // No message is shown once the activity is finishing, and in that case the progress
            // view is also left as it is.
            if (!requireActivity.isFinishing) {
                SharedPreferencesManager.noFail(requireActivity, requireActivity.getString(
                    R.string.somthing_wrong
                ))
                progressBar.visibility = (View.GONE)
            }
        }
    })
}


    /**
     * Truncates toward zero, so 100 km gives 62 miles (62.14) and 1 km gives 0.
     */
    fun convertKmsToMiles(kms: Int) :Int {
        val conKmToMiles = 0.621371
        return (kms*conKmToMiles).toInt()
    }

    /**
     * Rounds up, so that the limit kept in km/h shows the same miles again: 49 miles gives 78.86
     * and becomes 79 km, which shows as 49.
     */
    fun convertMilesToKms(miles: Int) :Int {
        return Math.ceil(miles / 0.621371).toInt()
    }

    /**
     * Looks up the row's views once, when the holder is created, so later binds reuse them without
     * searching again.
     */
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val imageView: ImageView = itemView.findViewById(R.id.user_profile)
        val name: TextView = itemView.findViewById(R.id.user_name)
        val textInfo: TextView = itemView.findViewById(R.id.speed_change)
        val switch_speed: Switch = itemView.findViewById(R.id.speed_limit_switch)
        val random_card: CardView = itemView.findViewById(R.id.random_cardview)
        val speed_adjust: SeekBar = itemView.findViewById(R.id.speed_adjust)
        val progressBar: LottieAnimationView = itemView.findViewById(R.id.progressBar)
    }


    /**
     * One row's data; speed_limit is read as km/h wherever it is used, and overSpeedAlertFlag sets
     * the switch's starting state.
     */
    data class ItemsViewModel(
        val name: String,
        val username: String,
        val image: String,
        val overSpeedAlertFlag: Boolean,
        val speed_limit: Int
    )


}

/**
 * Converts a dp count to pixels for the given context's screen density; for example 16 at a
 * density of 2.0 gives 32f.
 */
fun Int.dpToPixels(context: Context): Float {
    val resources: Resources = context.resources
    val metrics: DisplayMetrics = resources.displayMetrics
    val dp: Float = this.toFloat()
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, metrics)
}
