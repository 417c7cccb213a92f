/*
 * Shows the edit_circle_name dialog, validates the typed name and posts it to the server's
 * create-circle call. The save listener checks the trimmed text and the connection before
 * createCircle runs; createCircle disables save and sends the name with the stored acc_token. Its
 * callback re-enables save, then either stores the returned circle as the home circle or shows a
 * login-expired or generic error. The binding exists only between onCreateView and onDestroyView,
 * so the callbacks reach it through _binding.
 */
package com.pelsatia.family.circle.friends.tracker.ui.circles

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment

import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.models.CreateCircleData
import com.pelsatia.family.circle.friends.tracker.databinding.EditCircleNameBinding

import java.util.Locale

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Creates a circle from the name typed in and makes it the home circle, then reopens MainActivity
 * so the drawer and the map load the new circle.
 */
class AddCircle : Fragment() {

    private var _binding: EditCircleNameBinding? = null
    /**
     * Throws if read after onDestroyView, so it is used only by code that runs while the view
     * exists; the network callbacks use _binding with safe calls instead.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EditCircleNameBinding.inflate(inflater, container, false)
        SharedPreferencesManager.firebaseLog(
            requireActivity(),
            "Add Circle",
            "Create Circle",
            "Circle",
            "Add Circle Screen ${requireContext().javaClass.simpleName}"
        )
        binding.save.setOnClickListener {
            // Templating the Editable into a String and trimming makes a name of only spaces count
            // as empty. Example: "  ab " trims to "ab", length 2, so the length message is shown
            // rather than the invalid-name one.
            val name = "${binding.newName.text}".trim()
            // A blank name is refused as invalid, and one of fewer than 3 characters by its
            // length, as the rename dialog does.
            if (name.isEmpty()) {
                SharedPreferencesManager.noFail(
                    requireActivity(),
                    requireActivity().getString(R.string.invalid_circle_name)
                )
            } else if (name.length <= 2) {
                SharedPreferencesManager.noFail(
                    requireActivity(),
                    requireActivity().getString(R.string.invalid_circle_length)
                )
            } else if (SharedPreferencesManager.checkForInternet(requireContext())) {
                createCircle(name)
            } else {
                SharedPreferencesManager.noInternet(requireActivity())
            }
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    private fun createCircle(name: String) {
        // Disabled so another tap can't send a second create while this one is pending; each
        // callback enables it again when the fragment is still added.
        binding.save.isEnabled = false
        val token = SharedPreferencesManager.getSomeStringValue(requireContext(), "acc_token")
        val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)
        // The body is {"circle_name":"<name>"}.
        val paramObject = ArrayMap<String, String>()
        paramObject["circle_name"] = name
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(paramObject).toString()
        )
        apiInterface.createCircle("Token $token", body).enqueue(object : Callback<CreateCircleData> {
            override fun onResponse(
                call: Call<CreateCircleData>,
                response: Response<CreateCircleData>
            ) {
                // The fragment may have been removed while the call ran, and requireContext and
                // requireActivity below would throw once it is detached.
                if (!isAdded) return
                _binding?.save?.isEnabled = true
                // A 200 without a circle in its body is not treated as success and falls through
                // to the checks below.
                val circle = response.body()?.data?.circle
                if (response.code() == 200 && circle != null) {
                    // Stored the same way as a circle picked in the circles list, so MainActivity
                    // and HomeFragment open it as the home circle.
                    SharedPreferencesManager.setSomeStringValue(
                        requireContext(),
                        "home_circle",
                        "" + circle.circle_code
                    )
                    SharedPreferencesManager.setSomeStringValue(
                        requireContext(),
                        "home_circle_name",
                        "" + circle.circle_name
                    )
                    Toast.makeText(requireContext(), "Circle created", Toast.LENGTH_SHORT).show()
                    // The new MainActivity is started after the home_circle values are written, so
                    // it reads the new circle; finishing the host leaves only that activity.
                    startActivity(Intent(requireContext(), MainActivity::class.java))
                    requireActivity().finish()
                } else if (response.message().lowercase(Locale.ROOT) == "unauthorized") {
                    SharedPreferencesManager.loginExpired(requireActivity())
                } else {
                    SharedPreferencesManager.noFail(
                        requireActivity(),
                        requireActivity().getString(R.string.somthing_wrong)
                    )
                }
            }

            // A call that failed before any reply, such as on a network error, gets the same
            // generic message.
            override fun onFailure(call: Call<CreateCircleData>, t: Throwable) {
                if (isAdded) {
                    _binding?.save?.isEnabled = true
                    SharedPreferencesManager.noFail(
                        requireActivity(),
                        requireActivity().getString(R.string.somthing_wrong)
                    )
                }
            }
        })
    }
}
