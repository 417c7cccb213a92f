/*
 * Shows one circle member's name, how long ago and at what local time their location was last
 * updated, and the street address of that location. onCreate fills the page from the member passed
 * in the intent. With no member, it uses the name and last fix stored for the signed-in user.
 * showMember and showLocation write into the shared view binding, so a reload can redraw the page
 * in place. Reload posts the home circle code to the members-location endpoint and, on a 200
 * reply, swaps in the entry with the same username.
 */
package com.pelsatia.family.circle.friends.tracker

import android.location.Geocoder
import android.os.Bundle
import android.view.View

import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap

import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.models.MembersLocation
import com.pelsatia.family.circle.friends.tracker.api.models.MembersLocationModel
import com.pelsatia.family.circle.friends.tracker.databinding.ActivityAddMemberBinding
import com.pelsatia.family.circle.friends.tracker.ui.Notifications.Notifications

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The page of one circle member, opened from the member's marker with the "user_object" extra:
 * name, when the location was last updated and where. Opened with "type" "care" and no member,
 * it shows the signed-in user's own stored location.
 */
class AddMember : AppCompatActivity() {

    private lateinit var binding: ActivityAddMemberBinding
    private var member: MembersLocation? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAddMemberBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SharedPreferencesManager.firebaseLog(this, "onCreate", "onCreate", "onCreate", this.localClassName)
        binding.progressBar.visibility = View.GONE

        // as? gives null both when the extra is absent and when it holds another type, so either
        // case falls through to the own-location branch.
        member = intent.getSerializableExtra("user_object") as? MembersLocation
        if (member != null) {
            showMember(member!!)
        } else {
            val name = "" + SharedPreferencesManager.getSomeStringValue(applicationContext, "gmail_name")
            // The stored name replaces the layout's text only when non-empty; otherwise the
            // layout's default stays.
            if (name.isNotEmpty()) binding.userName.text = SharedPreferencesManager.capitalFirst(name)
            showLocation(
                SharedPreferencesManager.getSomeStringValue(applicationContext, "current_lat"),
                SharedPreferencesManager.getSomeStringValue(applicationContext, "current_long")
            )
        }

        binding.imgBack.setOnClickListener {
            finish()
        }

        // Reload fetches the home circle's member locations again and shows this member's entry.
        binding.reload.setOnClickListener {
            // Reload needs a username to match in the reply, so on the own-location page, where
            // member is null, the click does nothing.
            val username = member?.username ?: return@setOnClickListener
            if (SharedPreferencesManager.checkForInternet(applicationContext)) {
                // The circle code is read from preferences on each click, so it follows whatever
                // home circle was stored last.
                circleMembersLocation(
                    "" + SharedPreferencesManager.getSomeStringValue(applicationContext, "home_circle"),
                    username
                )
            } else {
                SharedPreferencesManager.noInternet(this)
            }
        }
    }

    private fun showMember(m: MembersLocation) {
        val name = "" + m.name
        if (name.isNotEmpty()) binding.userName.text = SharedPreferencesManager.capitalFirst(name)
        val updated = "" + m.updated
        // "updated" is a UTC time such as "2024-01-05T10:15:30.123Z", shown as its age and as
        // local clock time; a value in another form is shown as it came.
        if (updated.length > 3) {
            try {
                // Locale.ROOT keeps parsing independent of the device language, and the UTC zone
                // makes the literal Z mean UTC; for example 10:15:30 UTC on 5 January 2024, seen
                // on an English device in UTC+1, shows as "11:15 AM 05/01/2024".
                val srcFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.ROOT)
                srcFormat.timeZone = TimeZone.getTimeZone("UTC")
                // Text that does not match the pattern makes parse throw, which lands in the catch
                // below and shows the raw value instead.
                val date: Date = srcFormat.parse(updated)!!
                binding.userTime.text = Notifications.toTimeAgo(date)
                binding.lastSeenText.text =
                    "Last seen : " + SimpleDateFormat("hh:mm a dd/MM/yyyy", Locale.getDefault()).format(date)
            } catch (e: Exception) {
                binding.userTime.text = updated
                binding.lastSeenText.text = "Last seen : $updated"
            }
        } else {
            // A value of three characters or fewer counts as no time at all; userTime keeps its
            // previous text.
            binding.lastSeenText.text = "Last seen : Not Available"
        }
        showLocation(m.lat, m.lng)
    }

    /**
     * Shows the first address line the Geocoder finds for the point, or the coordinates when it
     * finds none; values too short to be coordinates leave the text as it is.
     */
    private fun showLocation(lat: String?, lng: String?) {
        if (lat == null || lng == null || lat.length <= 3 || lng.length <= 3) return
        val latitude = lat.toDoubleOrNull() ?: return
        val longitude = lng.toDoubleOrNull() ?: return
        // The raw coordinates are the fallback text; they stay if Geocoder throws or returns a
        // null or empty list, since both make the next line throw into the empty catch.
        var address = "$lat, $lng"
        try {
            // Asks for a single result and takes its first address line.
            val list = Geocoder(this).getFromLocation(latitude, longitude, 1)
            address = list!![0].getAddressLine(0)
        } catch (e: Exception) {
        }
        binding.userLocationProfile.text = address
    }

    private fun circleMembersLocation(circle_code: String, username: String) {
        binding.progressBar.visibility = View.VISIBLE
        // The access token is read per request, so a token stored after this screen opened is
        // still used.
        val acc_token = SharedPreferencesManager.getSomeStringValue(applicationContext, "acc_token")
        val apiService = ApiClient.getClient().create(ApiInterface::class.java)
        // The body is {"circle_code":"<home circle>"}.
        val json = ArrayMap<String, String>()
        json["circle_code"] = "" + circle_code
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(json).toString()
        )
        // The reply arrives on the main thread through enqueue, so the callbacks may touch views
        // directly.
        apiService.circleMembersLocation("Token $acc_token", body).enqueue(object : Callback<MembersLocationModel> {
            override fun onResponse(
                call: Call<MembersLocationModel>,
                response: Response<MembersLocationModel>
            ) {
                // A reply that arrives after the screen began finishing changes nothing, not even
                // the progress bar.
                if (isFinishing) return
                binding.progressBar.visibility = View.GONE
                if (response.code() == 200) {
                    // A null body, data or member list, or no member with that username, leaves
                    // the page as it was apart from the hidden progress bar.
                    val found = response.body()?.data?.circle_members?.firstOrNull { it.username == username }
                    if (found != null) {
                        // Keeping the fresh entry means later reloads still match by the same
                        // username.
                        member = found
                        showMember(found)
                    }
                } else if (response.message().lowercase(Locale.ROOT) == "unauthorized") {
                    SharedPreferencesManager.loginExpired(this@AddMember)
                } else {
                    SharedPreferencesManager.noFail(this@AddMember, getString(R.string.somthing_wrong))
                }
            }

            // Network or parsing failures show the generic error unless the screen is already
            // finishing.
            override fun onFailure(call: Call<MembersLocationModel>, t: Throwable) {
                if (!isFinishing) {
                    binding.progressBar.visibility = View.GONE
                    SharedPreferencesManager.noFail(this@AddMember, getString(R.string.somthing_wrong))
                }
            }
        })
    }
}
