/*
 * Collects a signed-in user's name and phone number, registers them with the backend, and then
 * opens MainActivity. onCreate fills the name, email and photo from values held by
 * SharedPreferencesManager and wires dialogs that change the name and number shown on screen.
 * Those on-screen TextViews are the only input that the submit path reads. On submit, with both
 * tokens present and internet available, call_signup checks the lengths, posts a JSON body through
 * Retrofit, and on code 200 stores the account token, username, number and a seven-day window
 * before moving on. onResume skips this screen whenever a stored access token longer than ten
 * characters already exists.
 */
package com.pelsatia.family.circle.friends.tracker

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.models.APIError
import com.pelsatia.family.circle.friends.tracker.api.models.ErrorUtils
import com.pelsatia.family.circle.friends.tracker.api.models.SignupModel
import com.pelsatia.family.circle.friends.tracker.databinding.EditNameLayoutBinding
import com.pelsatia.family.circle.friends.tracker.databinding.EditNumberLayoutBinding
import com.pelsatia.family.circle.friends.tracker.databinding.ProfileSetupBinding
import com.squareup.picasso.Picasso
import java.text.SimpleDateFormat
import java.util.Calendar
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ProfileSetup : AppCompatActivity() {

    private lateinit var binding : ProfileSetupBinding
    lateinit var numberBinding: EditNumberLayoutBinding
    lateinit var nameBinding: EditNameLayoutBinding


    override fun onCreate(savedInstanceState: Bundle?) {
        // Window features must be requested before any content is set, so this has to come before
        // super.onCreate and setContentView; requesting one afterwards throws.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN)

        super.onCreate(savedInstanceState)
        binding = ProfileSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        SharedPreferencesManager.firebaseLog(this,"onCreate","onCreate","onCreate",this.localClassName)


        // A missing extra stays null, so the null check in the submit handler sends no signup
        // without both tokens.
        var gmail_token = intent.getStringExtra("gmail_token")
        var firebase_token = intent.getStringExtra("firebase_token")


        binding.userNameProfile.setText("${SharedPreferencesManager.capitalFirst("${SharedPreferencesManager.getSomeStringValue(applicationContext,"gmail_name")}")}")
        binding.userEmailProfile.setText("${SharedPreferencesManager.getSomeStringValue(applicationContext,"gmail_id")}")

        // Picasso fetches the stored photo URL in the background and fills the image view when the
        // download completes.
        Picasso.with(applicationContext).load("${SharedPreferencesManager.getSomeStringValue(applicationContext,"photoUrl")}")
            .into(binding.profileImageView);

        binding.submit.setOnClickListener {

            // If either token is null the tap does nothing visible: no progress bar and no
            // message.
            if (gmail_token != null && firebase_token != null) {

                // The progress bar goes up before the connectivity check, so every path that stops
                // must hide it again: the offline branch here, the validation failures in
                // call_signup, and both network callbacks.
                binding.progressBar.visibility = View.VISIBLE

                if (SharedPreferencesManager.checkForInternet(applicationContext)) {

                    call_signup(gmail_token, applicationContext, firebase_token)
                } else {
                    SharedPreferencesManager.noInternet(this)
                    binding.progressBar.visibility = View.GONE
                }
            }
        }

        binding.editPhoneNumber.setOnClickListener {

            // Each tap inflates a fresh binding and replaces numberBinding, so a save listener only
            // ever reads its own dialog's field.
            numberBinding = EditNumberLayoutBinding.inflate(layoutInflater)
            val view: View = numberBinding.root

            val dialog = Dialog(this)
            // The transparent window background lets the inflated layout supply its own shape, and
            // the no-title feature is requested before setContentView, as a Dialog requires.
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(view)

            numberBinding.save.setOnClickListener {

                // The dialog accepts anything longer than two characters, but call_signup later
                // demands at least eight. A five-digit entry such as 12345 is therefore shown here
                // and then rejected at submit.
                if (numberBinding.newName.text.length > 2) {
                    binding.userNumberProfile.setText(SharedPreferencesManager.capitalFirst("${numberBinding.newName.text}"))
                } else {
                    Toast.makeText(applicationContext, applicationContext.getString(R.string.number_error), Toast.LENGTH_LONG).show()
                }


                // The dialog closes on both branches, so a rejected entry keeps the previously
                // shown number and the user must reopen the dialog to retry.
                dialog.dismiss()
            }



            dialog.show()

        }

        // Tapping the surrounding row opens the same number dialog as the edit icon and reuses the
        // shared numberBinding field.
        binding.numberLayout.setOnClickListener {

            numberBinding = EditNumberLayoutBinding.inflate(layoutInflater)
            val view: View = numberBinding.root

            val dialog = Dialog(this)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(view)

            numberBinding.save.setOnClickListener {


                if (numberBinding.newName.text.length > 2) {
                    binding.userNumberProfile.setText(SharedPreferencesManager.capitalFirst("${numberBinding.newName.text}"))
                } else {
                    Toast.makeText(applicationContext, applicationContext.getString(R.string.number_error), Toast.LENGTH_LONG).show()
                }


                dialog.dismiss()
            }



            dialog.show()

        }

        binding.editName.setOnClickListener {

            nameBinding = EditNameLayoutBinding.inflate(layoutInflater)
            val view: View = nameBinding.root

            val dialog = Dialog(this)
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(view)

            // The field is prefilled from the stored gmail_name rather than the name currently on
            // screen, so an earlier edit does not carry into a reopened dialog.
            nameBinding.newName.setText("${SharedPreferencesManager.getSomeStringValue(
                applicationContext,
                "gmail_name"
            )}")

            nameBinding.save.setOnClickListener {

                // More than two characters are required, which matches call_signup's rule of
                // rejecting fewer than three: "ab" fails in both places, while "abc" passes both.
                if (nameBinding.newName.text.length > 2) {
                    binding.userNameProfile.setText("${SharedPreferencesManager.capitalFirst("${nameBinding.newName.text}")}")
                } else {
                    Toast.makeText(applicationContext, applicationContext.getString(R.string.name_error), Toast.LENGTH_LONG).show()
                }


                dialog.dismiss()
            }



            dialog.show()

        }



    }


    /**
     * Validates the displayed name and number, then sends the signup request. The caller has
     * already shown the progress bar, so every early exit hides it.
     */
    fun call_signup(
        gmail_token: String,
        context: Context,
        fire_base_token: String
    ) {

        // The !! throws if ApiClient returns no client, before any validation or request happens.
        val apiService: ApiInterface =
            ApiClient.getClient()!!.create(ApiInterface::class.java)

        // ANDROID_ID is saved as device_id before validation, so even a submit rejected below
        // leaves it stored.
        val DEVICE_ID: String =
            Settings.Secure.getString(contentResolver, Settings.Secure.ANDROID_ID)
        SharedPreferencesManager.setSomeStringValue(applicationContext,"device_id", "${DEVICE_ID}")

        // Validation reads the on-screen TextViews, not the dialog fields. A name of two
        // characters or a seven-digit number such as 1234567 stops the request here.
        if (binding.userNameProfile.text.length < 3) {

            Toast.makeText(
                applicationContext,
                applicationContext.getString(R.string.name_error),
                Toast.LENGTH_SHORT
            ).show()
            binding.progressBar.visibility = View.GONE

        } else if (binding.userNumberProfile.text.length < 8) {

            Toast.makeText(
                applicationContext,
                applicationContext.getString(R.string.number_error),
                Toast.LENGTH_SHORT
            ).show()
            binding.progressBar.visibility = View.GONE

        } else {

            // JSONObject built from this map serializes it as a flat object whose values are all
            // strings; templates turn each value into a String first.
            val jsonParams: MutableMap<String, String> = ArrayMap()
            jsonParams["id_token"] = "${gmail_token}"
            jsonParams["device_platform"] = "android"
            jsonParams["device_id"] = "${DEVICE_ID}"
            jsonParams["firebase_token"] = "${fire_base_token}"
            jsonParams["name"] = "${binding.userNameProfile.text}"
            jsonParams["phone"] = "${binding.userNumberProfile.text}"
            jsonParams["user_profile_pic"] = "${SharedPreferencesManager.getSomeStringValue(
                applicationContext,
                "photoUrl"
            )}"

            // The body is sent as raw JSON with a UTF-8 content type, not as form fields.
            val call: Call<SignupModel>? = apiService.googleSignup(
                RequestBody.create(
                    MediaType.parse("application/json; charset=utf-8"),
                    JSONObject(jsonParams).toString()
                )
            )
            // The request runs asynchronously. On Android, Retrofit delivers these callbacks on
            // the main thread, which lets them update views directly.
            call!!.enqueue(object : Callback<SignupModel?> {
                override fun onResponse(
                    call: Call<SignupModel?>,
                    response: Response<SignupModel?>
                ) {

                    // Only code 200 counts as success. Any other status, including other 2xx
                    // codes, goes to the error branch and is parsed by ErrorUtils.
                    when (response.code()) {

                        200 -> {

                            when {
                                // For code 200 isSuccessful is always true, so this branch runs
                                // whenever the outer case matches.
                                response.isSuccessful -> {

                                    // This stored token is what onResume checks, so once it is
                                    // saved a later launch bypasses this screen.
                                    SharedPreferencesManager.setSomeStringValue(applicationContext,"acc_token","${response.body()!!.data!!.user!!.token}")

                                    SharedPreferencesManager.setSomeStringValue(applicationContext,"acc_user_name", "${response.body()!!.data!!.user!!.username}")

                                    SharedPreferencesManager.setSomeStringValue(applicationContext,"mobile_number","${binding.userNumberProfile.text}")

                                    // Trial period: registration date plus seven days
                                    val sdf = SimpleDateFormat("dd.MM.yyyy")
                                    // Calendar.add rolls the month and year over, so adding seven
                                    // days to the 28th of a 31-day month gives the 4th of the next
                                    // month. Both dates are stored as dd.MM.yyyy strings.
                                    val currentDate = sdf.format(Calendar.getInstance().getTime())
                                    val calendar: Calendar = Calendar.getInstance()
                                    calendar.add(Calendar.DATE, 7)
                                    val sdf2 = SimpleDateFormat("dd.MM.yyyy")
                                    val expires_date = sdf2.format(calendar.time)

                                    SharedPreferencesManager.setSomeStringValue(applicationContext,"registered_on", "${currentDate}")
                                    SharedPreferencesManager.setSomeStringValue(applicationContext,"expires_on", "${expires_date}")

                                    // Finishing after startActivity keeps Back from returning to
                                    // the profile form.
                                    val intent = Intent(applicationContext, MainActivity::class.java)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                                    startActivity(intent)
                                    this@ProfileSetup.finish()

                                }
                            }

                        }

                        else -> {
                            // Checking isFinishing keeps UI work and the failure dialog from
                            // running against an activity that is already closing.
                            if (!this@ProfileSetup.isFinishing) {
                                binding.progressBar.visibility = View.GONE
                                val error: APIError = ErrorUtils.parseError(response, applicationContext)
                                if (!this@ProfileSetup.isFinishing) {
                                    SharedPreferencesManager.noFail(
                                        this@ProfileSetup,
                                        applicationContext.getString(R.string.somthing_wrong) + "${error.messages}"
                                    )
                                }
                            }

                        }
                    }

                    // Runs after every response. On success the activity is already finishing, so
                    // the progress bar is left alone.
                    if (!this@ProfileSetup.isFinishing) {
                        binding.progressBar.visibility = View.GONE
                    }

                }

                override fun onFailure(
                    call: Call<SignupModel?>,
                    t: Throwable
                ) {
                    // Reached for transport failures or an unreadable response. The throwable's
                    // message is appended after a space to the generic error text.
                    if (!this@ProfileSetup.isFinishing) {
                        SharedPreferencesManager.noFail(
                            this@ProfileSetup,
                            applicationContext.getString(R.string.somthing_wrong) + " " + t.message
                        )
                    }
                    if (!this@ProfileSetup.isFinishing) {
                        binding.progressBar.visibility = View.GONE
                    }
                }
            })

        }
    }

    override fun onResume() {
        super.onResume()
        // The value passes through toString and a string template, so the check below always works
        // on a String.
        val user_access_token = "${SharedPreferencesManager.getSomeStringValue(applicationContext,"acc_token").toString()}"
        // A stored token longer than ten characters means signup already happened. MainActivity
        // opens without the clear flags used after a fresh signup.
        if (user_access_token.length > 10){
            val intent = Intent(applicationContext, MainActivity::class.java)
            startActivity(intent)
            this@ProfileSetup.finish()
        }
    }



}
