/*
 * Shows the pending join requests for the user's home circle in a RecyclerView. When the view is
 * created, and on every refresh tap, it reads the stored circle code, checks connectivity and
 * posts the code as JSON with the stored token. The callback then empties the shared data list,
 * refills it with only the members whose status is "pending", switches the empty-state views and
 * attaches the adapter, which was built over that same list. A server answer of "Invalid
 * Operation" shows the not-admin message, and any other failure shows a generic one. The action
 * bar is hidden while the fragment is resumed, and back opens MainActivity.
 */
package com.pelsatia.family.circle.friends.tracker.ui.requests

import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.models.CircleMemberModel
import com.pelsatia.family.circle.friends.tracker.api.models.ErrorUtils
import com.pelsatia.family.circle.friends.tracker.databinding.FragmentRequestsBinding

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RequestsFragment : Fragment() {

    private lateinit var binding: FragmentRequestsBinding

   /**
    * Assigned in onViewCreated, so reading it earlier throws.
    */
   lateinit var  requests_list: RecyclerView

    /**
     * The same list object is handed to RequestsAdapter, and getRequests clears and refills it in
     * place.
     */
    val data: ArrayList<RequestsAdapter.ItemsViewModel> = ArrayList()

    lateinit var adapter: RequestsAdapter


    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {
        // Inflates with the fragment's own layoutInflater and no parent, so the container argument
        // is unused.
        binding = FragmentRequestsBinding.inflate(layoutInflater)
        val root: View = binding.root
        SharedPreferencesManager.firebaseLog(requireActivity(),"onCreate","onCreate","onCreate","RequestsFragment")
        return root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requests_list=binding.requestsList
        requests_list.itemAnimator = DefaultItemAnimator()
        // Built once per view, before any data arrives, so the list is empty until the first
        // response fills it.
        adapter = RequestsAdapter(data,requireActivity(),binding.progressBar)

        binding.progressBar.visibility = View.VISIBLE
        // Kotlin string concatenation turns a null lookup result into the literal text "null"
        // rather than failing.
        val c_code=""+ SharedPreferencesManager.getSomeStringValue(requireContext(),"home_circle")
        if(SharedPreferencesManager.checkForInternet(requireContext())) {

            getRequests(c_code)
        }else{
            SharedPreferencesManager.noInternet(requireActivity())
        }



        // The circle code is re-read on every tap, so a home circle changed elsewhere is used on
        // the next refresh.
        binding.refreshList.setOnClickListener {
            val c_code=""+ SharedPreferencesManager.getSomeStringValue(requireContext(),"home_circle")
            if(SharedPreferencesManager.checkForInternet(requireContext())) {

                getRequests(c_code)
            }else{
                SharedPreferencesManager.noInternet(requireActivity())
            }

        }





        // Registered with this view as lifecycle owner, so it goes with the view; back reopens
        // MainActivity and finishes this activity instead of popping the fragment.
        activity?.onBackPressedDispatcher?.addCallback(
                viewLifecycleOwner,
                object : OnBackPressedCallback(true) {
                    override fun handleOnBackPressed() {

                        // Starting MainActivity and then finishing this activity replaces the
                        // default back behaviour.
                        val intent = Intent(requireActivity(), MainActivity::class.java)
                        startActivity(intent)
                        requireActivity().finish()

                    }
                })




    }

    /**
     * Sends one request per call; a second tap before the first reply sends another request, and
     * each reply clears data before filling it.
     */
    fun getRequests(c_code: String) {

        binding.progressBar.visibility = View.VISIBLE

        val token = SharedPreferencesManager.getSomeStringValue(requireContext(), "acc_token")

        val apiInterface = ApiClient.getClient()!!.create(ApiInterface::class.java)
        // Serialised by JSONObject into a body such as {"circle_code":"ABC"}.
        val params: MutableMap<String, String> = ArrayMap()
        params["circle_code"] = ""+c_code
        val body: RequestBody = RequestBody.create(
                MediaType.parse("application/json; charset=utf-8"),
                JSONObject(params).toString()
        )

        // The stored token is sent with a "Token " prefix, so a null token becomes the text "Token
        // null".
        val call = apiInterface.pendingRequests("Token ${token}",body)
        call!!.enqueue(object : Callback<CircleMemberModel> {
            override fun onResponse(
                    call: Call<CircleMemberModel>, response: Response<CircleMemberModel>
            ) {
                // Only status 200 reaches the list-building code; every other code, including
                // other 2xx codes, takes the error branch.
                when (response.code()) {
                    200 -> if (response.isSuccessful) {
                        //getting default post data from server
                        data.clear()

                        // The !! throws when the body or its data is null.
                        if(response?.body()?.data?.circle_members!!.size> 0){

                            // The range runs from 0 to size − 1 inclusive, so 3 members give
                            // indices 0, 1 and 2, and only those whose status equals "pending" are
                            // kept.
                            for (i in 0..(response?.body()?.data?.circle_members!!.size - 1)) {
                                if( response.body()?.data?.circle_members!![i].status.equals("pending")) {

                                    data.add(
                                            RequestsAdapter.ItemsViewModel(
                                                    "" + response?.body()?.data?.circle_members!![i].name,
                                                    "" + response?.body()?.data?.circle_members!![i].status,
                                                    "" + response?.body()?.data?.circle_members!![i].username
                                            )
                                    )
                                }
                            }


                        }



                        // Empty-state visibility follows the number of pending rows added to data.
                        if(data.size> 0){
                            // Both empty-state views are always switched together.
                            binding?.noRecords!!.visibility =View.GONE
                            binding?.noPending!!.visibility =View.GONE
                        }else{
                            binding?.noRecords!!.visibility =View.VISIBLE
                            binding?.noPending!!.visibility =View.VISIBLE
                        }





                        // Setting the adapter again after data changes makes the RecyclerView bind
                        // from the refilled list.
                        requests_list.setAdapter(adapter)

                        //hiding the progressbar
                        if(isAdded){
                            binding.progressBar.visibility = View.GONE
                        }

                    }

                    else -> {
                        //showing the error message
                        if(isAdded){
                            // Parsing the error body can throw, and a null messages field throws
                            // on the !!; both are logged and show the generic failure text, while
                            // the progress bar is still hidden further down.
                            try {
                                // Parsed from the error response; its messages text picks which
                                // failure string the user sees.
                                var error = ErrorUtils.parseError(response, requireContext())
                                Log.v("----------1","----------1"+error.messages)

                                // Only the exact text "Invalid Operation" maps to the not-admin
                                // message.
                                if (error.messages!! == "Invalid Operation") {
                                    if(isAdded){
                                        SharedPreferencesManager.noFail(requireActivity(),getString(R.string.not_an_admin))
                                    }
                                } else {
                                    if(isAdded){
                                        SharedPreferencesManager.noFail(requireActivity(),requireActivity().getString(R.string.somthing_wrong))
                                    }
                                }
                                binding.progressBar.visibility = View.GONE
                            } catch (e: Exception) {
                                Log.v("----------1","----------1"+e)
                                SharedPreferencesManager.noFail(requireActivity(),requireActivity().getString(R.string.somthing_wrong))
                            }
                        }
                    }
                }

                // Runs after both branches, so the spinner is hidden even when the error handling
                // threw.
                if(isAdded){
                    binding.progressBar.visibility = View.GONE
                }
            }

            // Reached on network or conversion failures that produce no HTTP response; the isAdded
            // check avoids touching a detached fragment.
            override fun onFailure(call: Call<CircleMemberModel>, t: Throwable) {
                if(isAdded){
                    binding.progressBar.visibility = View.GONE
                    SharedPreferencesManager.noFail(requireActivity(),requireActivity().getString(R.string.somthing_wrong))
                }

            }
        })
    }

    override fun onResume() {
        super.onResume()
        (activity as AppCompatActivity).supportActionBar!!.hide()
    }

    override fun onStop() {
        super.onStop()
        (activity as AppCompatActivity).supportActionBar!!.show()
    }
    override fun onDestroyView() {
        super.onDestroyView()

    }
}
