/*
 * Shows a list of pending circle membership requests and lets the user approve or reject each one
 * with a network call. onBindViewHolder fills each row and wires its two buttons. Each button
 * reads the stored home circle, checks for a connection, then calls approveRequest or
 * rejectRequest. Those methods show the shared progress bar and post the circle code and username
 * with the stored access token. On a 200 response they hide the bar, show a message and drop the
 * matching rows from mList before redrawing. All rows share the one list, activity and progress
 * bar, so a response from any row changes what every row shows.
 */
package com.pelsatia.family.circle.friends.tracker.ui.requests

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.checkForInternet
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.getSomeStringValue
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.noFail
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.noInternet
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager.yesSuccess
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.StatusSuccess
import java.util.Random
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit

class RequestsAdapter(
    private val mList: ArrayList<ItemsViewModel>,
    requireActivity: FragmentActivity,
    progressBar: LottieAnimationView
) :
    RecyclerView.Adapter<RequestsAdapter.ViewHolder>() {
    /**
     * Declared without initializers and assigned in the init block at the end of the class, which
     * runs once the constructor arguments are available.
     */
    private val requireActivity: FragmentActivity
    private val progressBar: LottieAnimationView

    /**
     * Only creates the row view; all data and click listeners are attached later in
     * onBindViewHolder, so recycled rows get fresh listeners for their new item.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // create a new view
        val adapterLayout = LayoutInflater.from(parent.context).inflate(
            R.layout.requests_list_item,
            parent,
            false
        )
        return ViewHolder(adapterLayout)

    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = mList[position]
        val rnd = Random()
        val colors: ArrayList<String> = ArrayList()
        colors.add("#E6DFF1")
        colors.add("#F1DFDE")
        colors.add("#BFDDDB")
        colors.add("#DEEAFF")
        colors.add("#BFDDDB")
        colors.add("#F2EEE9")
        val color = colors[rnd.nextInt(colors.size)]
        // Radius and background drawable are the same for every row, so each rebind of a recycled
        // view resets them to one fixed look.
        holder.random_card.setRadius(40f)
        holder.random_card.setBackgroundResource(R.drawable.card_user_profile)
        holder.textView.setText(SharedPreferencesManager.capitalFirst("" + item.text))
        holder.acceptButton.setOnClickListener(View.OnClickListener {
            // The home circle is read when the button is tapped, not when the row is bound, so a
            // value saved after binding is still used. Because of the "" + prefix, a missing
            // stored value is sent as the text "null".
            val home_circle =
                "" + getSomeStringValue(requireActivity, "home_circle")
            // Without a connection no request is made and the progress bar stays as it is.
            if (checkForInternet(requireActivity)) {
                approveRequest(home_circle, item.username)
            } else {
                noInternet(requireActivity)
            }
        })
        // Mirrors the accept listener step for step, but the request goes to rejectRequest.
        holder.rejectButton.setOnClickListener(View.OnClickListener {
            val home_circle =
                "" + getSomeStringValue(requireActivity, "home_circle")
            if (checkForInternet(requireActivity)) {
                rejectRequest(home_circle, item.username)
            } else {
                noInternet(requireActivity)
            }
        })
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        // Follows mList directly, so the count drops as soon as a successful response removes
        // rows.
        return mList.size
    }

    /**
     * Shows the progress bar before anything else, so the bar stays visible until one of the
     * callbacks below hides it. For circle code ABC and user sam, the body is a JSON object
     * holding those two pairs, and the token goes in the header as "Token " followed by the stored
     * value.
     */
    private fun approveRequest(circle_code: String?, username: String?) {
        progressBar.visibility = View.VISIBLE
        val acc_token =
            getSomeStringValue(requireActivity, "acc_token")
        // The !! throws at once if no client is returned, before the progress bar can be hidden
        // again.
        val apiClient: Retrofit = ApiClient.getClient()!!
        val apiInterface: ApiInterface = apiClient.create(ApiInterface::class.java)
        val object_postValues: MutableMap<String, String> = ArrayMap()
        object_postValues["circle_code"] = "" + circle_code
        object_postValues["username"] = "" + username
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
            JSONObject(object_postValues).toString())
        val requestedMembership: Call<StatusSuccess> =
            apiInterface.approveRequests("Token $acc_token", body)!!
        //calling the api
        requestedMembership.enqueue(object : Callback<StatusSuccess> {
            override fun onResponse(
                call: Call<StatusSuccess>,
                response: Response<StatusSuccess>
            ) {
                // Any code other than 200, including another 2xx code, takes the failure branch
                // and leaves the list as it is.
                if (response.code() != 200) {
                    // The UI is only touched while the activity is not finishing, so a response
                    // that arrives after the screen closes causes no visible change.
                    if (!requireActivity.isFinishing()) {
                        progressBar.visibility = View.GONE
                        noFail(requireActivity,
                            requireActivity.getString(R.string.somthing_wrong)
                        )
                    }
                } else {
                    if (response.isSuccessful) {
                        if (!requireActivity.isFinishing()) {
                            progressBar.visibility = View.GONE
                            yesSuccess(
                                requireActivity,
                                requireActivity.getString(R.string.added_to_circle)
                            )
                        }
                        // The row removed is the one of the username this request approved, so
                        // taps on other rows before the response do not change it.
                        mList.removeAll { it.username == username }
                        // Redraws every row, because the code does not track which positions
                        // removeAll took out.
                        notifyDataSetChanged()
                    }
                }
            }

            // Reached when no HTTP response is received or the response cannot be converted. The
            // bar is hidden and the generic error is shown, and no row is removed.
            override fun onFailure(call: Call<StatusSuccess>, t: Throwable) {
                if (!requireActivity.isFinishing()) {
                    progressBar.visibility = View.GONE
                    noFail(requireActivity,
                        requireActivity.getString(R.string.somthing_wrong)
                    )
                }
            }
        })
    }

    /**
     * Builds the same body and header as approveRequest but sends them to blockMember, and on
     * success shows the reject message instead.
     */
    private fun rejectRequest(circle_code: String?, username: String?) {
        progressBar.visibility = View.VISIBLE
        val acc_token =
            getSomeStringValue(requireActivity, "acc_token")
        val apiClient: Retrofit = ApiClient.getClient()!!
        val apiInterface: ApiInterface = apiClient.create(ApiInterface::class.java)
        val object_postValues: MutableMap<String, String> = ArrayMap()
        object_postValues["circle_code"] = "" + circle_code
        object_postValues["username"] = "" + username
        val body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"),
            JSONObject(object_postValues).toString())
        val requestedMembership: Call<StatusSuccess> =
            apiInterface.blockMember("Token $acc_token", body)!!
        //calling the api
        requestedMembership.enqueue(object : Callback<StatusSuccess> {
            override fun onResponse(
                call: Call<StatusSuccess>,
                response: Response<StatusSuccess>
            ) {
                // As in approveRequest, only an exact 200 counts as success here.
                if (response.code() != 200) {
                    if (!requireActivity.isFinishing()) {
                        progressBar.visibility = View.GONE
                        noFail(requireActivity,
                            requireActivity.getString(R.string.somthing_wrong)
                        )
                    }
                } else {
                    if (response.isSuccessful) {
                        if (!requireActivity.isFinishing()) {
                            progressBar.visibility = View.GONE
                            yesSuccess(
                                requireActivity,
                                requireActivity.getString(R.string.reject_success)
                            )
                        }
                        // As in approveRequest, the row of the username sent is removed.
                        mList.removeAll { it.username == username }
                        notifyDataSetChanged()
                    }
                }
            }

            override fun onFailure(call: Call<StatusSuccess>, t: Throwable) {
                if (!requireActivity.isFinishing()) {
                    progressBar.visibility = View.GONE
                    noFail(requireActivity,
                        requireActivity.getString(R.string.somthing_wrong)
                    )
                }
            }
        })
    }

    /**
     * Looks up the four row views once per inflated view, so rebinding a recycled row does not
     * search the layout again.
     */
    class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val acceptButton: ImageView = itemView.findViewById(R.id.accept_request)
        val rejectButton: ImageView = itemView.findViewById(R.id.reject_request)
        val textView: TextView = itemView.findViewById(R.id.request_name)
        val random_card: CardView = itemView.findViewById(R.id.circle_by_card)
    }

    /**
     * username is the key used to remove rows after a response, so two items with the same
     * username are removed together.
     */
    data class ItemsViewModel(
        val text:String,
        val circle_code:String,
        val username:String
    )

    /**
     * Copies the constructor arguments into the private fields. These fields must be set before
     * any click can reach approveRequest or rejectRequest, and that holds because listeners are
     * only attached during binding.
     */
    init {
        this.requireActivity = requireActivity
        this.progressBar = progressBar
    }
}
