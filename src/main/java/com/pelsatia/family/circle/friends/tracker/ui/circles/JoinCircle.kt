/*
 * Reuses the edit_circle_name dialog with a code hint to send a join request for the typed circle
 * code. The save listener checks only the connection and passes the trimmed text to
 * requestJoinCircle, which disables save and posts the code with the stored acc_token. Its
 * callback re-enables save when the fragment is still added, clears the field and confirms on a
 * 200, and otherwise shows an unknown-circle, login-expired or generic message.
 */
package com.pelsatia.family.circle.friends.tracker.ui.circles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment

import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.StatusSuccess
import com.pelsatia.family.circle.friends.tracker.api.models.ErrorUtils
import com.pelsatia.family.circle.friends.tracker.databinding.EditCircleNameBinding

import java.util.Locale

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Sends a request to join the circle whose code is typed in. The circle's admin approves or
 * rejects it under pending requests, so the user is not a member yet when this succeeds.
 */
class JoinCircle : Fragment() {

    private var _binding: EditCircleNameBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; the callbacks read _binding with safe
     * calls because they can arrive after the view is gone.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = EditCircleNameBinding.inflate(inflater, container, false)
        // Setting the hint at runtime turns the shared name layout into a code field without a
        // layout of its own.
        binding.newName.hint = "Circle code"
        SharedPreferencesManager.firebaseLog(
            requireActivity(),
            "Join Circle",
            "Join Circle",
            "Circle",
            "Join Circle Screen ${requireContext().javaClass.simpleName}"
        )
        binding.save.setOnClickListener {
            if (SharedPreferencesManager.checkForInternet(requireContext())) {
                // Any text is sent, including an empty one after trimming; the server's reply
                // decides whether the code exists.
                requestJoinCircle("${binding.newName.text}".trim())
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

    private fun requestJoinCircle(code: String) {
        // Held off until the reply or failure arrives, so each tap of an enabled button puts one
        // request in flight.
        binding.save.isEnabled = false
        val token = SharedPreferencesManager.getSomeStringValue(requireContext(), "acc_token")
        val apiInterface = ApiClient.getClient().create(ApiInterface::class.java)
        // The body is {"circle_code":"<code>"}.
        val paramObject = ArrayMap<String, String>()
        paramObject["circle_code"] = code
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(paramObject).toString()
        )
        apiInterface.requestJoinCircle("Token $token", body).enqueue(object : Callback<StatusSuccess> {
            override fun onResponse(call: Call<StatusSuccess>, response: Response<StatusSuccess>) {
                // A reply after the fragment is detached is dropped, because requireActivity and
                // requireContext would throw.
                if (!isAdded) return
                _binding?.save?.isEnabled = true
                if (response.code() == 200) {
                    // The field is emptied only on success, so after an error the typed code stays
                    // for another try.
                    _binding?.newName?.setText("")
                    SharedPreferencesManager.yesSuccess(
                        requireActivity(),
                        "Request sent. You join the circle once its admin approves it."
                    )
                } else {
                    // "Circle does not exists" is the server's text for an unknown code, as
                    // HomeFragment compares it.
                    val error = ErrorUtils.parseError(response, requireContext())
                    // The parsed error body is checked before the reason phrase, so an unknown
                    // code gets circle_doesnot whatever the status phrase is.
                    if (error.messages.equals("Circle does not exists")) {
                        SharedPreferencesManager.noFail(
                            requireActivity(),
                            requireActivity().getString(R.string.circle_doesnot)
                        )
                    } else if (response.message().lowercase(Locale.ROOT) == "unauthorized") {
                        SharedPreferencesManager.loginExpired(requireActivity())
                    } else {
                        SharedPreferencesManager.noFail(
                            requireActivity(),
                            requireActivity().getString(R.string.somthing_wrong)
                        )
                    }
                }
            }

            // A call with no reply gets the generic message and the button back, when the fragment
            // is still added.
            override fun onFailure(call: Call<StatusSuccess>, t: Throwable) {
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
