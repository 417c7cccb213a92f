/*
 * Lists the members of a circle as rows with a picture and a capitalized name, and lets an admin
 * remove a member from the circle. Binding reads the stored "is_admin" flag to show or hide each
 * row's remove icon. Tapping the icon opens a yes/no dialog. Choosing yes while online calls
 * removeMember, which posts the circle code and member id to the API with the stored token. A 200
 * reply then shows a success message, deletes that member's rows from the shared list and redraws.
 */
package com.pelsatia.family.circle.friends.tracker.ui.circles

import android.app.AlertDialog
import android.content.DialogInterface
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.collection.ArrayMap
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.StatusSuccess
import com.squareup.picasso.Picasso

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * mList is held by reference and shrinks in place after a confirmed removal, so any other holder
 * of the same list sees the change. requireActivity supplies preferences, strings and dialogs, and
 * its isFinishing state guards the result messages.
 */
class CircleInfoAdapter(
    private val mList: ArrayList<ItemsViewModel>,
    val requireActivity: FragmentActivity
) :
    RecyclerView.Adapter<CircleInfoAdapter.ViewHolder>() {

    // create a new view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // inflates the circle_info_layout view
        // that is used to hold list item
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.circle_info_layout, parent, false)

        return ViewHolder(view)
    }

    // binds the list items to a view
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The click listener below closes over this item, so a recycled holder gets a listener for
        // its new item on each bind.
        val ItemsViewModel = mList[position]

        // sets the image to the imageview from our itemHolder class
        Picasso.with(requireActivity).load("" + ItemsViewModel.image)
            .into(holder.profile_imageView);

        // sets the text to the textview from our itemHolder class
        holder.profile_name.setText(
            SharedPreferencesManager.capitalFirst("" + ItemsViewModel.text)
        )
        // The flag is compared as text, so only a stored value of exactly "true" shows the remove
        // icon, and any other stored value hides it.
        if((""+SharedPreferencesManager.getSomeStringValue(requireActivity,"is_admin")).equals("true")){
            holder.remove_member.visibility=View.VISIBLE
        }else{
            // Both branches are needed because holders are recycled; without this one a row bound
            // after an admin row could keep a visible icon.
            holder.remove_member.visibility=View.GONE
        }
        holder.remove_member.setOnClickListener {
            /////////// remove member from circle

            val dialogClickListener =
                DialogInterface.OnClickListener { dialog, which ->
                    when (which) {

                        // Only the yes button can start a removal; no only closes the dialog.
                        DialogInterface.BUTTON_POSITIVE ->
                            run {
                                //Yes button clicked
                                // When offline, nothing is sent and the row stays in place.
                                if (SharedPreferencesManager.checkForInternet(requireActivity)) {
                                    removeMember(ItemsViewModel.circleCode,ItemsViewModel.userId)
                                } else {

                                    SharedPreferencesManager.noInternet(requireActivity)
                                }
                                // The dialog closes straight away, since removeMember only queues
                                // the request and does not wait for the reply.
                                dialog.dismiss();

                            }
                        DialogInterface.BUTTON_NEGATIVE ->{

                                dialog.dismiss();

                            }

                    }
                }

            // The button colors are set in also, after show(), because AlertDialog creates its
            // buttons only once the dialog is shown.
            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity)
            builder.setMessage(requireActivity.getString(R.string.remove_member_confirm))
                .setPositiveButton(
                    requireActivity.getString(R.string.yes),
                    dialogClickListener
                )
                .setNegativeButton(requireActivity.getString(R.string.no), dialogClickListener).show()
                .also { (it.getButton(DialogInterface.BUTTON_NEGATIVE)).setTextColor(Color.BLACK)
                (it.getButton(DialogInterface.BUTTON_POSITIVE)).setTextColor(Color.BLACK)


                }

        }
    }

    // return the number of the items in the list
    override fun getItemCount(): Int {
        return mList.size
    }



    // Holds the views for adding it to image and text
    class ViewHolder(ItemView: View) : RecyclerView.ViewHolder(ItemView) {
        val profile_imageView: ImageView = itemView.findViewById(R.id.user_image)
        val profile_name: TextView = itemView.findViewById(R.id.user_name)

        val remove_member: ImageView = itemView.findViewById(R.id.remove)

    }

    /**
     * userId is sent as the "username" field and is also the key used to find the rows to drop,
     * and circleCode is sent as "circle_code".
     */
    data class ItemsViewModel(
        val image: String,
        val text: String,
        val userId: String,
        val circleCode: String
    )

    /**
     * Builds a JSON body from the circle code and member id, sends it with the stored access token
     * and handles the reply asynchronously. It changes the list only after a 200 reply.
     */
    private fun removeMember(circleCode:String,userId:String) {
        val acc_token = SharedPreferencesManager.getSomeStringValue(requireActivity, "acc_token")
        val retrofit = ApiClient.getClient()
        val apiService: ApiInterface = retrofit!!.create(ApiInterface::class.java)
        /**
         * Each value is prefixed with "" so that both map entries hold strings before the map
         * becomes the JSON text.
         */
        val params: MutableMap<String, String> = ArrayMap()
        params.put("circle_code", "" + circleCode)
        params.put("username", "" + userId)
        val requestBody: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(params).toString()
        )

        /**
         * The token is sent with a "Token " prefix, so a stored value "abc" is sent as "Token
         * abc".
         */
        val call = apiService.removeMember("Token " + acc_token,requestBody)
        call.enqueue(object : Callback<StatusSuccess> {
            override fun onResponse(
                call: Call<StatusSuccess>,
                response: Response<StatusSuccess>
            ) {
                // The status is compared as a string, so any code but 200 shows the failure
                // message, including other 2xx codes: a 204, for example, is reported as something
                // went wrong.
                val statusCode = "" + response.code();
                if (statusCode != "200") {

                    if (!requireActivity.isFinishing) {
                        SharedPreferencesManager.noFail(
                            requireActivity!!,
                            requireActivity.getString(R.string.somthing_wrong)
                        );
                    }

                } else {
                    // A 200 always counts as successful, so this branch runs on every reply that
                    // reaches the else.
                    if (response.isSuccessful()) {
                        if (!requireActivity.isFinishing) {
                            SharedPreferencesManager.yesSuccess(
                                requireActivity!!,
                                requireActivity.getString(R.string.remove_member)
                            );
                        }
                        // The row is found by the member this request removed, so removals
                        // confirmed one after another each take their own row.
                        mList.removeAll { it.userId == userId }
                        // The whole list is redrawn because removeAll may have dropped zero, one
                        // or several rows, and their positions are not tracked.
                        notifyDataSetChanged()
                    }
                }

            }


            // Network errors and unreadable replies only show the generic message, and the list
            // stays unchanged.
            override fun onFailure(call: Call<StatusSuccess>, t: Throwable) {
                if (!requireActivity.isFinishing) {
                    SharedPreferencesManager.noFail(
                        requireActivity!!,
                        requireActivity.getString(R.string.somthing_wrong)
                    );
                }
            }
        })
    }

}
