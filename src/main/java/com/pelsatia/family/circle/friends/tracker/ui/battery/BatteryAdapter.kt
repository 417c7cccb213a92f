/*
 * Shows one card per person with a name, picture, alert switch and a seek bar for a battery alert
 * limit, and sends each change to the server. Flipping the switch or releasing the seek bar calls
 * updateBatteryAlert with the row's username, the switch state and the bar value. That method
 * shows the row's Lottie bar, posts the values as JSON through Retrofit, and on the reply hides
 * the bar and shows a success or failure message on the activity. A kilometre-to-mile helper and
 * an Int extension for dp-to-pixel conversion sit alongside.
 */
package com.pelsatia.family.circle.friends.tracker.ui.battery

import android.content.Context
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.SeekBar
import android.widget.Switch
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.StatusSuccess
import com.squareup.picasso.Picasso

import java.util.Random

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Rows follow mList order one to one. The activity serves as the Picasso context, the connectivity
 * check and the host for result messages, which are skipped once it is finishing.
 */
class BatteryAdapter(
    private val mList: List<ItemsViewModel>,
    private val requireActivity: FragmentActivity):
    RecyclerView.Adapter<BatteryAdapter.ViewHolder>() {

    // inflates the battery_adapter_layout_item view
    // that is used to hold list item
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.battery_adapter_layout_item, parent, false)
        return ViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {

        // Each binding makes new listeners that capture this item and this holder, so a recycled
        // row reports for the item it now shows.
        val ItemsViewModel = mList[position]
        val rand = Random()
        val colours = ArrayList<String>()

        colours.add("#E6DFF1")
        colours.add("#F1DFDE")
        colours.add("#E9E1D4")
        colours.add("#DEEAFF")
        colours.add("#BFDDDB")
        colours.add("#F2EEE9")
        colours.add("#e4ebf3")
        colours.add("#d9f6e8")
        colours.add("#edd9f6")

        val colours_position = rand.nextInt(colours.size)
        // setting the image resource and title to that view
        holder.random_card.radius = 40f

        holder.random_card.setBackgroundResource(R.drawable.card_user_profile)
        holder.name.text =  SharedPreferencesManager.capitalFirst(ItemsViewModel.name)
        Picasso.with(requireActivity).load("${ItemsViewModel.image}").into(holder.imageView)
        // On a recycled row this can call the seek bar listener from the earlier binding, but that
        // listener only rewrites textInfo, which is set again below.
        holder.speed_adjust.progress = ItemsViewModel.limit
        // A recycled row keeps the listener set for its previous item, which the isChecked
        // assignment would fire, so it is taken off first.
        holder.switch_speed.setOnCheckedChangeListener(null)
        holder.switch_speed.isChecked = ItemsViewModel.alertFlag
        // The server is called only when the check passes; otherwise the no-internet message is
        // shown and the switch keeps its new position.
        holder.switch_speed.setOnCheckedChangeListener{buttonView, isChecked ->

            if (SharedPreferencesManager.checkForInternet(requireActivity)){
                // The limit sent with the switch is the one the seek bar shows.
                updateBatteryAlert(requireActivity, "${ItemsViewModel.username}", "${isChecked}", "${holder.speed_adjust.progress}", holder.progressBar)

            }else{
                SharedPreferencesManager.noInternet(requireActivity)
            }


        }
        // A limit of 20 shows as "20%".
        holder.textInfo.text = "${ItemsViewModel.limit}" +"%"

        // The label follows every progress change, but the server hears only on release, so one
        // drag sends a single request with the final value and the current switch state.
        holder.speed_adjust.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            override fun onProgressChanged(seek: SeekBar, progress: Int, fromUser: Boolean) {
                holder.textInfo.text = progress.toString() + "%"
            }

            override fun onStartTrackingTouch(seek: SeekBar) {
            }

            override fun onStopTrackingTouch(seek: SeekBar) {

                updateBatteryAlert(requireActivity, "${ItemsViewModel.username}", "${holder.switch_speed.isChecked}", "${holder.speed_adjust.progress}", holder.progressBar)

            }
        })
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }

    // Holds the views for adding it to image and text
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val imageView: ImageView = itemView.findViewById(R.id.user_profile)
        val name: TextView = itemView.findViewById(R.id.user_name)
        val textInfo : TextView = itemView.findViewById(R.id.speed_change)
        val switch_speed : Switch = itemView.findViewById(R.id.speed_limit_switch)
        val random_card : CardView = itemView.findViewById(R.id.random_cardview)
        val speed_adjust : SeekBar = itemView.findViewById(R.id.speed_adjust)
        val progressBar : LottieAnimationView = itemView.findViewById(R.id.progressBar)

    }

    /**
     * limit feeds the seek bar and label, and alertFlag feeds the switch.
     */
    data class ItemsViewModel(val name: String,val username: String, val image: String, val alertFlag:Boolean, val limit:Int)


    /**
     * All three values arrive as strings, so the JSON body carries them as strings too, for
     * example username "ann", alert_flag "true", limit "20".
     */
    private fun updateBatteryAlert(context: Context, username:String,alert_flag:String, limit:String, progressBar: LottieAnimationView){
        /**
         * The row's bar is shown while the request runs; the response handlers hide it.
         */
        progressBar.visibility = View.VISIBLE


        /**
         * The stored value is sent as "Token " followed by it.
         */
        val auth_token = SharedPreferencesManager.getSomeStringValue(context, "acc_token")

        /**
         * The !! throws if the client factory returns null, before any request is made.
         */
        val retrofit = ApiClient.getClient()!!
        val apiInterface = retrofit.create(ApiInterface::class.java)

        val parameters = ArrayMap<String, String>()

        parameters["username"] = "${username}"
        parameters["alert_flag"] = "${alert_flag}"
        parameters["limit"] = "${limit}"


        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(parameters).toString()
        )

        val call = apiInterface.updateBatteryValue("Token ${auth_token}", body)

        /**
         * enqueue returns at once, and the callback runs later, so the bar stays visible until one
         * of the handlers below runs.
         */
        call!!.enqueue(object : Callback<StatusSuccess> {
            override fun onResponse(
                call: Call<StatusSuccess>,
                response: Response<StatusSuccess>
            ) {
                progressBar.visibility = View.GONE
                // Only code 200 counts as success; any other code, for example 201 or 404, takes
                // the failure branch.
                when (response.code()) {
                    200 -> {
                        if (response.isSuccessful) {
                            if (!requireActivity.isFinishing) SharedPreferencesManager.yesSuccess(requireActivity, requireActivity.getString(
                                R.string.update_success))
                        }
                    }else -> {
                    // The server's status message is appended directly to the generic error text.
                    if (!requireActivity.isFinishing) SharedPreferencesManager.noFail(
                        requireActivity,
                        requireActivity.getString(R.string.somthing_wrong) + "${response.message()}"
                    )
                }
                }

            }

            // Reached when no response arrives at all; the bar is hidden only while the activity
            // is not finishing.
            override fun onFailure(call: Call<StatusSuccess>, t: Throwable) {
                if (!requireActivity.isFinishing) {
                    SharedPreferencesManager.noFail(
                        requireActivity,
                        requireActivity.getString(R.string.somthing_wrong) + "${t.message}"
                    )
                    progressBar.visibility = View.GONE
                }
            }

        })

    }

    /**
     * The product is truncated toward zero, so 10 km gives 6.21371 and returns 6.
     */
    public fun convertKmsToMiles(kms: Int): Int {
        val ONE_KM_MI = 0.621371
        return (kms * ONE_KM_MI).toInt()
    }
}

/**
 * Scales by the display density, so 8 dp on a 2.0-density screen gives 16f.
 */
fun Int.dpToPixels(context: Context): Float {
    return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
        this.toFloat(), context.resources.displayMetrics
    )
}
