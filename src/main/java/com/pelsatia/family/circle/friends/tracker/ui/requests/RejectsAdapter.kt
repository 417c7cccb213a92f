/*
 * Shows pending circle requests in a RecyclerView, where each row carries a capitalised name and
 * an accept button, and the reject button is hidden. Tapping accept reads the stored home_circle
 * and acc_token preferences, then checks connectivity. If online, it posts circle_code and
 * username as JSON to approveRequests. On a 200 response it shows a success message and removes
 * every row with that username from mList, which is the caller's own list mutated in place, then
 * redraws. rejectRequest has the same shape against blockMember but leaves the progress bar alone.
 */
package com.pelsatia.family.circle.friends.tracker.ui.requests

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.collection.arrayMapOf
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.airbnb.lottie.LottieAnimationView
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.capitalFirst
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.checkForInternet
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.getSomeStringValue
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.noFail
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.noInternet
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.yesSuccess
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
 * progressBar is a single view shared by all rows, so overlapping requests each show it and the
 * first one to finish hides it.
 */
class RejectsAdapter(
    private val mList: ArrayList<ItemsViewModel>,
    private val requireActivity: FragmentActivity,
    private val progressBar: LottieAnimationView,
    ):
    RecyclerView.Adapter<RejectsAdapter.ViewHolder>() {


    /**
     * Passing false to inflate leaves attaching the row view to the RecyclerView.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.requests_list_item, parent, false)

        return ViewHolder(view)
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The row's item is captured here, so the click listener below uses this item even if the
        // holder is later reused for another position.
        val ItemsViewModel = mList[position]

        val randomGenerator = Random()
        val colors = ArrayList<String>()
        colors.add("#E6DFF1")
        colors.add("#F1DFDE")
        colors.add("#BFDDDB")
        colors.add("#DEEAFF")
        colors.add("#BFDDDB")
        colors.add("#F2EEE9")

        // nextInt(colors.size) gives an index from 0 to 5; "#BFDDDB" appears twice, so it is twice
        // as likely as any other entry.
        val rncolor =  randomGenerator.nextInt(colors.size)

        holder.random_card.setRadius(40F)
        holder.random_card.setBackgroundResource(R.drawable.card_user_profile)


        // updates the view.
        holder.textView.text = capitalFirst("" + ItemsViewModel.text)


        // The preference is read when the row is tapped rather than when it is bound, so a
        // home_circle changed after binding is still picked up. The circle code sent is that
        // stored value, not the item's circle_code.
        holder.acceptButton.setOnClickListener {

            // Concatenating with "" makes the result a non-null String whatever the preference
            // call returns.
            var home_circle = "" + getSomeStringValue(
                requireActivity,
                "home_circle"
            )

            if (checkForInternet(requireActivity)) {
                approveRequest(
                    home_circle,
                    ItemsViewModel.username,
                )
            } else {
                noInternet(requireActivity)
            }
        }

        // This runs on every bind, so a recycled holder never shows the reject button.
        holder.rejectButton.visibility = View.GONE

    }

    override fun getItemCount(): Int {
        return mList.size
    }

    private fun approveRequest(
        circle_code: String,
        username: String,
    )
    {
        // The progress bar is shown before the request is queued and is hidden only by the
        // callbacks below.
        progressBar.visibility = View.VISIBLE
        var client_token = "" + getSomeStringValue(
            requireActivity,
            "acc_token"
        )
        // The !! throws a NullPointerException if getClient returns null, before any request is
        // made.
        val apiInterface = ApiClient.getClient()!!.create(
            ApiInterface::class.java
        )
        val params : MutableMap<String, String> = arrayMapOf()
        params.put("circle_code", "$circle_code")
        params.put("username", "$username")

        // With both entries set, the body becomes {"circle_code":"...","username":"..."}.
        val jObject = JSONObject(params)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            jObject.toString()
        )
        // The Authorization value takes the form "Token " followed by the stored token.
        val call: Call<StatusSuccess> = apiInterface.approveRequests("Token $client_token", body)
        // enqueue runs the call off the main thread, and Retrofit on Android delivers the
        // callbacks on the main thread, so touching views there is allowed.
        call.enqueue(object : Callback<StatusSuccess?> {
            override fun onResponse(call: Call<StatusSuccess?>, response: Response<StatusSuccess?>)
            {

                // Any status other than 200, including another 2xx such as 201, takes this branch.
                // The isSuccessful branch therefore only ever runs for exactly 200.
                if (response.code() != 200) {
                    // Messages and view updates are skipped once the activity is finishing, and in
                    // that case the progress bar is left as it is.
                    if (!requireActivity.isFinishing) {
                        progressBar.visibility = View.GONE
                        noFail(
                            requireActivity,
                            requireActivity.getString(R.string.somthing_wrong)
                        )
                    }
                } else if (response.isSuccessful) {
                    if (!requireActivity.isFinishing) {
                        progressBar.visibility = View.GONE
                        yesSuccess(requireActivity,
                            requireActivity.getString(R.string.added_to_circle)
                        )
                    }

                    // The row removed is the one of the username this request approved, whatever
                    // rows were tapped or rebound before the response.
                    mList.removeAll { it.username == username }
                    // Positions of the removed rows are not tracked, so the whole list is rebound.
                    notifyDataSetChanged()
                }

            }

            // Called for transport or conversion errors, where there is no HTTP status code.
            override fun onFailure(call: Call<StatusSuccess?>, t: Throwable) {
                if (!requireActivity.isFinishing) {
                    progressBar.visibility = View.GONE
                    noFail(
                        requireActivity,
                        requireActivity.getString(R.string.somthing_wrong)
                    )
                }
            }
        })
    }

    /**
     * It builds the same body and header as approveRequest but never shows or hides progressBar.
     */
    private fun rejectRequest(
        circle_code: String,
        username: String,
    )
    {

        var client_token = "" + getSomeStringValue(
            requireActivity,
            "acc_token"
        )
        val apiInterface = ApiClient.getClient()!!.create(
            ApiInterface::class.java
        )
        val params : MutableMap<String, String> = arrayMapOf()
        params.put("circle_code", "$circle_code")
        params.put("username", "$username")

        val jObject = JSONObject(params)
        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            jObject.toString()
        )
        val call: Call<StatusSuccess> = apiInterface.blockMember("Token $client_token", body)
        call.enqueue(object : Callback<StatusSuccess?> {
            override fun onResponse(call: Call<StatusSuccess?>, response: Response<StatusSuccess?>)
            {

                // As in approveRequest, only an exact 200 counts as success.
                if (response.code() != 200) {
                    if (!requireActivity.isFinishing) {
                        noFail(
                            requireActivity,
                            requireActivity.getString(R.string.somthing_wrong)
                        )
                    }
                } else if (response.isSuccessful) {
                    if (!requireActivity.isFinishing) {
                        yesSuccess(requireActivity,
                            requireActivity.getString(R.string.reject_success)
                        )
                    }

                    // As in approveRequest, the row of the username sent is removed.
                    mList.removeAll { it.username == username }
                    notifyDataSetChanged()

                }

            }

            override fun onFailure(call: Call<StatusSuccess?>, t: Throwable) {
                if (!requireActivity.isFinishing) {
                    noFail(
                        requireActivity,
                        requireActivity.getString(R.string.somthing_wrong)
                    )
                }
            }
        })
    }

    /**
     * circle_code is stored per item, but removal after a request matches on username alone.
     */
    data class ItemsViewModel(val text: String, val circle_code: String, val username: String)


    /**
     * Views are looked up once per inflated row and then reused on each bind.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val textView: TextView = itemView.findViewById(R.id.request_name)
        val random_card: CardView = itemView.findViewById(R.id.circle_by_card)
        val acceptButton: ImageView = itemView.findViewById(R.id.accept_request)
        val rejectButton: ImageView = itemView.findViewById(R.id.reject_request)

    }
}
