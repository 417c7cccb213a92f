/*
 * Lists the circle members whose status is not "pending", fetched from the server for the circle
 * code saved under "home_circle". onViewCreated sets up the list and adapter, then calls
 * getRequests once when the view appears and again on each refresh click, but only when
 * checkForInternet passes. getRequests posts the circle code as JSON with the stored token and, on
 * HTTP 200, refills the shared rejectedData list, switches the empty-state views and attaches the
 * adapter. Any other status or a failed call shows a generic error message. The action bar is
 * hidden while the fragment is resumed and shown again when it stops.
 */
package com.pelsatia.family.circle.friends.tracker.ui.requests

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.models.CircleMemberModel
import com.pelsatia.family.circle.friends.tracker.databinding.FragmentRejectsBinding

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RejectsFragment : Fragment() {

    lateinit var rejected_list: RecyclerView
    /**
     * getRequests clears and refills this same list in place, and this instance is the one handed
     * to the adapter's constructor.
     */
    val rejectedData = ArrayList<RejectsAdapter.ItemsViewModel>()
    lateinit var rejectedAdapter : RejectsAdapter

    private lateinit var binding: FragmentRejectsBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        binding = FragmentRejectsBinding.inflate(layoutInflater)
        val root: View = binding.root


        SharedPreferencesManager.firebaseLog(requireActivity(),
            "onCreate",
            "onCreate",
            "onCreate",
            "RejectsFragment")


        return root
    }



    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        super.onViewCreated(view, savedInstanceState)

        rejected_list = binding.rejectedList
        rejected_list.itemAnimator = DefaultItemAnimator()
        // The adapter is built once per view but is only attached to the list inside getRequests,
        // after a 200 response.
        rejectedAdapter = RejectsAdapter(rejectedData, requireActivity(), binding.progressBar)


        //Click Events
        binding.refreshList.setOnClickListener {
            // The circle code is read again on every click, so a changed home circle is used on
            // refresh.
            val circle_code =
                "" + SharedPreferencesManager.getSomeStringValue(requireContext(), "home_circle")
            if (SharedPreferencesManager.checkForInternet(requireContext())){
                getRequests(circle_code)
            }else{
                SharedPreferencesManager.noInternet(requireActivity())
            }

        }

        val circle_code =
            "" + SharedPreferencesManager.getSomeStringValue(requireContext(), "home_circle")
        if (SharedPreferencesManager.checkForInternet(requireContext())){
            getRequests(circle_code)


        }else{
            SharedPreferencesManager.noInternet(requireActivity())
        }


    }


    fun getRequests(c_code: String) {





        val acc_token = SharedPreferencesManager.getSomeStringValue(requireContext(), "acc_token")
        val apiService = ApiClient.getClient()!!.create(ApiInterface::class.java)

        val postParams = ArrayMap<String, String>()
        // JSONObject(postParams) serializes this map into a body like {"circle_code": "<code>"}.
        postParams["circle_code"] = ""+c_code


        val body = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(postParams).toString()
        )

        // The token goes into the call with a "Token " prefix, and the JSON body is the only other
        // argument.
        val call = apiService.pendingRequests("Token $acc_token",body)!!


        // The call runs asynchronously, so getRequests returns before any rows exist and the list
        // is filled only in onResponse.
        call.enqueue(object : Callback<CircleMemberModel> {
            override fun onResponse(
                call: Call<CircleMemberModel>,
                response: Response<CircleMemberModel>
            ) {
                // Only status 200 rebuilds the list, and every other status code goes to the error
                // branch.
                when (response.code()) {
                    200 -> // data success
                    {
                        if (response.isSuccessful) {

                            rejectedData.clear()
                            // An empty member list gives the range 0..-1, which runs no
                            // iterations. That leaves rejectedData empty and shows the empty-state
                            // views.
                            for (i in 0..response.body()!!.data!!.circle_members!!.size - 1) {

                                // The comparison is case-sensitive and keeps every status except
                                // exactly "pending". For example, statuses pending, rejected and
                                // rejected produce two rows.
                                if (!response.body()!!.data!!.circle_members!![i].status.equals(
                                        "pending"
                                    )
                                ) {
                                    rejectedData.add(
                                        RejectsAdapter.ItemsViewModel(
                                            "" + response.body()!!.data!!.circle_members!![i].name,
                                            "" + response.body()!!.data!!.circle_members!![i].status,
                                            "" + response.body()!!.data!!.circle_members!![i].username
                                        )
                                    )

                                }

                            }


                            // The empty-state check counts the rows added to rejectedData.
                            if (rejectedData.size > 0){
                                // Both empty-state views are always switched together.
                                binding.noRecords.visibility = View.GONE
                                binding.noPending.visibility = View.GONE

                            }else{
                                binding.noRecords.visibility = View.VISIBLE
                                binding.noPending.visibility = View.VISIBLE

                            }


                            // Assigning the adapter after each successful load makes the
                            // RecyclerView bind from the current contents of rejectedData.
                            rejected_list.adapter = rejectedAdapter


                        }
                    }

                    else -> {
                        // The isAdded check matters because requireActivity throws when the
                        // fragment is no longer attached to an activity.
                        if (isAdded) {
                            SharedPreferencesManager.noFail(
                                requireActivity(),
                                requireActivity().getString(R.string.somthing_wrong)
                            )
                        }
                    }

                }


                //After every response Task Complete

                if (isAdded) {
                    // This runs after both the 200 branch and the error branch.
                    binding.progressBar.visibility = View.GONE

                }


            }



            override fun onFailure(call: Call<CircleMemberModel>, t: Throwable) {

                //For Failure task complete
                if (isAdded) {
                    binding.progressBar.visibility = View.GONE

                    //connection failure
                    SharedPreferencesManager.noFail(
                        requireActivity(),
                        requireActivity().getString(R.string.somthing_wrong)
                    )

                }
            }
        })


    }


    /**
     * Together with onStop, this keeps the action bar hidden only while this fragment is in the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar!!.hide() // hide the title bar

    }


    override fun onStop() {
        super.onStop()
        (activity as AppCompatActivity).supportActionBar!!.show() // show the title bar

    }


    override fun onDestroyView() {
        super.onDestroyView()
    }


}
