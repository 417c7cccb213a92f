/*
 * Shows the places of the current home circle as a list of cards, each with an alert switch, a
 * show-on-map switch and a delete icon, and turns each tap into an authenticated JSON request.
 * onBindViewHolder fills a row from its ItemsViewModel and wires listeners that read the circle
 * code from shared preferences, check for internet and then call updateAlerts, updateShowOnMap or
 * deletePlace. Those three methods share the progressBar field, showing it before the request and
 * hiding it in the callbacks. Server acceptance is what changes the list: the update methods write
 * the new flag onto the item, and deletePlace removes the item from mList, the caller's list, and
 * refreshes every row.
 */
package com.pelsatia.family.circle.friends.tracker.ui.places

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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

import java.util.ArrayList
import java.util.Random

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mList is kept by reference, so deletions made here change the caller's list too; requireActivity
 * supplies preferences, connectivity checks, strings and the message helpers.
 */
class CirclesPlacesAdapter (private val mList: ArrayList<ItemsViewModel>, private val requireActivity: FragmentActivity) : RecyclerView.Adapter<CirclesPlacesAdapter.ViewHolder>() {
    /**
     * Set in onCreateViewHolder and used by all three request methods; it holds the progress view
     * of whichever row was inflated last, so that one view is shown for every request.
     */
    lateinit var progressBar: LottieAnimationView
    // create new views
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflates the places_layout_item view
        // that is used to hold list item
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.places_layout_item, parent, false)
        progressBar = view.findViewById(R.id.progressBar)
        return ViewHolder(view)
    }
    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The listeners below capture this item, so their answers act on it wherever it is now.
        val ItemsViewModel = mList[position]
        // The holder's listeners from its previous bind are cleared before isChecked is set, so
        // binding does not fire a network update for the item the holder showed before.
        holder.alertSwitch.setOnCheckedChangeListener(null)
        holder.mapSwitch.setOnCheckedChangeListener(null)
        // Switch state comes from the item, not the holder, so a reused holder shows this item's
        // stored flags; a switch that was flipped but not accepted by the server returns to the
        // stored value on the next bind.
        holder.alertSwitch.isChecked = ItemsViewModel.alert_boolean
        holder.mapSwitch.isChecked = ItemsViewModel.map_boolean
        holder.textView.text = SharedPreferencesManager.capitalFirst("" + ItemsViewModel.text)
        // Names not listed fall back to the same drawable as "other", so for example "park_icon"
        // shows ic_icon_other.
        when (ItemsViewModel.placeIcon) {
            "home_icon" -> {
                holder.placeIcon.setBackgroundResource(R.drawable.ic_icon_home)
            }
            "office_icon" -> {
                holder.placeIcon.setBackgroundResource(R.drawable.ic_icon_office)

            }
            "school_icon" -> {
                holder.placeIcon.setBackgroundResource(R.drawable.ic_icon_school)
            }
            "gym_icon" -> {
                holder.placeIcon.setBackgroundResource(R.drawable.ic_icon_gym)
            }
            "hotel_icon" -> {
                holder.placeIcon.setBackgroundResource(R.drawable.ic_icon_hotel)
            }
            "apartment_icon" -> {
                holder.placeIcon.setBackgroundResource(R.drawable.ic_icon_appartment)
            }
            "other" -> {
                holder.placeIcon.setBackgroundResource(R.drawable.ic_icon_other)
            }else -> {
                holder.placeIcon.setBackgroundResource(R.drawable.ic_icon_other)
            }
        }
        val random = Random()
        val colors: ArrayList<String> = ArrayList()
        colors.add("#E6DFF1")
        colors.add("#F1DFDE")
        colors.add("#E9E1D4")
        colors.add("#DEEAFF")
        colors.add("#BFDDDB")
        colors.add("#F2EEE9")
        colors.add("#e4ebf3")
        colors.add("#d9f6e8")
        colors.add("#edd9f6")
        val index = random.nextInt(colors.size)
        // Every row gets the same 40 radius and card background, whatever its position.
        holder.random_card.radius = 40F
        holder.random_card.setBackgroundResource(R.drawable.card_user_profile)
        // The flag sent is isChecked itself, so the two branches differ only in that value;
        // offline, only the no-internet message is shown, and the item keeps its old alert_boolean
        // while the switch stays flipped.
        holder.alertSwitch.setOnCheckedChangeListener { _, isChecked ->
            val circle_code = "${SharedPreferencesManager.getSomeStringValue(requireActivity, "home_circle")}"
            val place_id = "${ItemsViewModel.placeId}"
            val get_alerts_flag = isChecked
            if(isChecked == true){
                if (SharedPreferencesManager.checkForInternet(requireActivity)) {
                    updateAlerts(requireActivity, circle_code, place_id, get_alerts_flag, ItemsViewModel)
                }else {
                    SharedPreferencesManager.noInternet(requireActivity)
                }
            }else {
                if (SharedPreferencesManager.checkForInternet(requireActivity)) {
                    updateAlerts(requireActivity, circle_code, place_id, get_alerts_flag, ItemsViewModel)
                }else {
                    SharedPreferencesManager.noInternet(requireActivity)
                }
            }

        }
        // The mirror of the alert switch handler; updateShowOnMap keeps map_boolean in step.
        holder.mapSwitch.setOnCheckedChangeListener { _, isChecked ->
            val circle_code = "${SharedPreferencesManager.getSomeStringValue(requireActivity, "home_circle")}"
            val place_id = "${ItemsViewModel.placeId}"
            val show_on_my_map_flag = isChecked
            if(isChecked == true){
                if (SharedPreferencesManager.checkForInternet(requireActivity)) {
                    updateShowOnMap(requireActivity, circle_code, place_id, show_on_my_map_flag, ItemsViewModel)
                }else {
                    SharedPreferencesManager.noInternet(requireActivity)
                }
            }else {
                if (SharedPreferencesManager.checkForInternet(requireActivity)) {
                    updateShowOnMap(requireActivity, circle_code, place_id, show_on_my_map_flag, ItemsViewModel)
                }else {
                    SharedPreferencesManager.noInternet(requireActivity)
                }
            }

        }
        // Deletion is sent at once on tap, with the place id captured at bind time as text, e.g.
        // placeId 7 becomes "7".
        holder.delet_place.setOnClickListener {
            val circle_code = "${SharedPreferencesManager.getSomeStringValue(requireActivity, "home_circle")}"
            val place_id = "${ItemsViewModel.placeId}"
            if(SharedPreferencesManager.checkForInternet(requireActivity)) {
                deletePlace(requireActivity, circle_code, place_id, ItemsViewModel)
            }else {
                SharedPreferencesManager.noInternet(requireActivity)
            }
        }
    }
    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }
    // Holds the views of a single place item
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        /**
         * Views are looked up once per holder here, so each bind only sets values and listeners.
         */
        val alertSwitch: Switch = itemView.findViewById(R.id.alert_switch)
        val mapSwitch: Switch = itemView.findViewById(R.id.map_switch)
        val textView: TextView = itemView.findViewById(R.id.place_name)
        val random_card: CardView = itemView.findViewById(R.id.random_cardview)
        val placeIcon: ImageView = itemView.findViewById(R.id.ion_place)
        val delet_place: ImageView = itemView.findViewById(R.id.delet_place)
    }
    /**
     * Returning the position makes each position its own view type, so RecyclerView creates a
     * separate holder per position and reuses a holder only for that same position; after a
     * delete, the holder for position 3 shows whichever item has shifted into it.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }
    /**
     * Sends the new alert flag for one place of the circle and, on a 200 reply, records it on item
     * so later binds show it; the switch already shows the new state, so besides the progress view
     * and a message nothing here changes the row.
     */
    private fun updateAlerts(context: Context, circle_code: String?, place_id: String?, get_alerts_flag: Boolean, item: ItemsViewModel) {
        progressBar.visibility = View.VISIBLE
        val savedToken = "${SharedPreferencesManager.getSomeStringValue(context, "acc_token")}"
        // The !! throws a NullPointerException if getClient returns null.
        val userService = ApiClient.getClient()!!.create(ApiInterface::class.java)
        // All values are strings, so the flag goes out as text: for placeId 12 switched on, the
        // body carries place_id "12" and get_alerts_flag "true", not a JSON number or boolean.
        val map: MutableMap<String, String> = ArrayMap()
        map["circle_code"] = "" + circle_code
        map["place_id"] = "" + place_id
        map["get_alerts_flag"] = "" + get_alerts_flag
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(map).toString()
        )
        // The saved access token is passed with a "Token " prefix as the first argument of the
        // interface call.
        val apiCall = userService.updateAlerts("Token $savedToken", requestBody)!!
        // enqueue runs the request off the main thread, and Retrofit on Android delivers these
        // callbacks on the main thread, so they may touch views.
        apiCall.enqueue(object : Callback<StatusSuccess?> {
            override fun onResponse(call: Call<StatusSuccess?>, response: Response<StatusSuccess?>) {
                progressBar.visibility = View.GONE
                // Only status 200 counts as success; isSuccessful is true for every 200 reply, so
                // the inner check always passes here, and any other code, 204 included, shows the
                // failure message.
                if (response.code() == 200) {
                    if(response.isSuccessful) {
                        // Only an accepted update is kept on the item, which a later bind shows.
                        item.alert_boolean = get_alerts_flag
                        // Messages go through requireActivity only while it is not finishing,
                        // since the reply can arrive after the user has left the screen.
                        if (!requireActivity.isFinishing) {
                            SharedPreferencesManager.yesSuccess(requireActivity,requireActivity.getString(R.string.update_success))
                        }
                    }
                } else {
                    if (!requireActivity.isFinishing) {
                        SharedPreferencesManager.noFail(requireActivity, requireActivity.getString(R.string.somthing_wrong))
                    }
                }
            }
            // Retrofit calls this for network or conversion errors, not for HTTP error codes,
            // which reach onResponse.
            override fun onFailure(call: Call<StatusSuccess?>, t: Throwable) {
                if (!requireActivity.isFinishing) {
                    SharedPreferencesManager.noFail(requireActivity, requireActivity.getString(R.string.somthing_wrong))
                }
                progressBar.visibility = View.GONE }
        })
    }

    /**
     * Same request flow as updateAlerts for the show-on-map flag, sent under show_on_my_map_flag
     * and stored in map_boolean on a 200 reply.
     */
    private fun updateShowOnMap(context: Context, circle_code: String?, place_id: String?, show_on_my_map_flag: Boolean, item: ItemsViewModel) {
        progressBar.visibility = View.VISIBLE
        val savedToken = "${SharedPreferencesManager.getSomeStringValue(context, "acc_token")}"
        val userService = ApiClient.getClient()!!.create(ApiInterface::class.java)
        val map: MutableMap<String, String> = ArrayMap()
        map["circle_code"] = "" + circle_code
        map["place_id"] = "" + place_id
        map["show_on_my_map_flag"] = "" + show_on_my_map_flag
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(map).toString()
        )
        val apiCall = userService.updateShowOnMap("Token $savedToken", requestBody)!!
        apiCall.enqueue(object : Callback<StatusSuccess?> {
            override fun onResponse(call: Call<StatusSuccess?>, response: Response<StatusSuccess?>) {
                if (response.code() == 200) {
                    if(response.isSuccessful) {
                        item.map_boolean = show_on_my_map_flag
                        // On success the progress view is hidden only inside this isFinishing
                        // check, whereas updateAlerts hides it first on any reply.
                        if (!requireActivity.isFinishing) {
                            progressBar.visibility = View.GONE
                            SharedPreferencesManager.yesSuccess(requireActivity,requireActivity.getString(R.string.update_success))
                        }
                    }
                } else {
                    progressBar.visibility = View.GONE
                    if (!requireActivity.isFinishing) {
                        SharedPreferencesManager.noFail(requireActivity, requireActivity.getString(R.string.somthing_wrong))
                    }
                }
            }

            override fun onFailure(call: Call<StatusSuccess?>, t: Throwable) {
                if (!requireActivity.isFinishing) {
                    SharedPreferencesManager.noFail(requireActivity, requireActivity.getString(R.string.somthing_wrong))
                }
                progressBar.visibility = View.GONE
            }
        })
    }

    /**
     * Asks the server to delete one place of the circle; only a 200 reply removes the item
     * locally, so a failed or offline delete leaves the row in place.
     */
    private fun deletePlace(context: Context, circle_code: String?, place_id: String?, item: ItemsViewModel) {
        progressBar.visibility = View.VISIBLE
        val savedToken = "${SharedPreferencesManager.getSomeStringValue(context, "acc_token")}"
        val userService = ApiClient.getClient()!!.create(ApiInterface::class.java)
        val map: MutableMap<String, String> = ArrayMap()
        map["circle_code"] = "" + circle_code
        map["place_id"] = "" + place_id
        val requestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(map).toString()
        )
        val apiCall = userService.deletePlace("Token $savedToken", requestBody)!!
        apiCall.enqueue(object : Callback<StatusSuccess?> {
            override fun onResponse(call: Call<StatusSuccess?>, response: Response<StatusSuccess?>) {
                if (response.code() == 200) {
                    if(response.isSuccessful) {
                        // The remove below finds the item by the data class's equals over all five
                        // fields, so of two items equal in every field the first one goes.
                        progressBar.visibility = View.GONE
                        // Removes the item itself, wherever earlier removals have moved it.
                        mList.remove(item)
                        // A full refresh is used so all rows rebind to the items after the shift.
                        notifyDataSetChanged()
                        if (!requireActivity.isFinishing) {
                            SharedPreferencesManager.yesSuccess(requireActivity,requireActivity.getString(R.string.place_delete))
                        }
                    }
                } else {
                    progressBar.visibility = View.GONE
                    if (!requireActivity.isFinishing) {
                        SharedPreferencesManager.noFail(requireActivity, requireActivity.getString(R.string.somthing_wrong))
                    }
                }
            }
            // Here the progress view is hidden only while the activity is not finishing.
            override fun onFailure(call: Call<StatusSuccess?>, t: Throwable) {
                if (!requireActivity.isFinishing) {
                    SharedPreferencesManager.noFail(requireActivity, requireActivity.getString(R.string.somthing_wrong))
                    progressBar.visibility = View.GONE
                }
            }
        })
    }

    /**
     * alert_boolean and map_boolean are var so updateAlerts and updateShowOnMap can keep the list
     * in sync with the switches; placeId is sent to the server as a decimal string.
     */
    data class ItemsViewModel(val text: String, var alert_boolean: Boolean,var map_boolean: Boolean,  val placeId: Int, val placeIcon: String)
}
