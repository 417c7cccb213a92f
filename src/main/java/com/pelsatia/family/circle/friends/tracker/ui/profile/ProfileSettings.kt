/*
 * Shows the signed-in user's profile and lets the user rename themselves, change their phone
 * number or delete the account. The name, email, number, address and photo come from
 * SharedPreferencesManager values, and the user's circles are fetched from the server into a list.
 * Every server call takes the same path: it reads "acc_token", builds a Retrofit service from
 * ApiClient, sends "Token <token>" and enqueues the call. Each callback then hides
 * binding.progressBar and reports through noFail or yesSuccess, with most activity-dependent calls
 * guarded by isAdded. After a successful delete, ClearAppDataTask wipes local data and a block
 * posted two seconds later relaunches the app.
 */
package com.pelsatia.family.circle.friends.tracker.ui.profile

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.AsyncTask
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout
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
import com.pelsatia.family.circle.friends.tracker.api.StatusSuccess
import com.pelsatia.family.circle.friends.tracker.api.models.CircleModel
import com.pelsatia.family.circle.friends.tracker.databinding.EditNameLayoutBinding
import com.pelsatia.family.circle.friends.tracker.databinding.EditNumberLayoutBinding
import com.pelsatia.family.circle.friends.tracker.databinding.ProfileSettingsBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.squareup.picasso.Picasso
import okhttp3.MediaType
import okhttp3.RequestBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Fragment that owns every view and server call of the profile screen. The binding is set in
 * onCreateView, and the network callbacks later read and write views through it.
 */
class ProfileSettings : Fragment() {

    private var adView_banner: AdView? = null
    lateinit var circle_list:RecyclerView
    /**
     * Rows for the circle list. The same list is handed to the adapter in onViewCreated, and
     * getCircle clears and refills it on each successful reply.
     */
    val data=ArrayList<CirclesProfileAdapter.ItemsViewModel>()
    lateinit var adapter:CirclesProfileAdapter
    private var adContainerView: FrameLayout? = null

    lateinit var binding:ProfileSettingsBinding
    lateinit var editNumberBinding:EditNumberLayoutBinding
    lateinit var editNameBinding:EditNameLayoutBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // The binding is kept in a field so that the click listeners and the Retrofit callbacks
        // can reach the views after this method returns.
        binding = ProfileSettingsBinding.inflate(layoutInflater)
        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        SharedPreferencesManager.firebaseLog(requireActivity(),"Profile Settings","Manage Profile","Profile","Profile Settings Screen ProfileSettings")
        circle_list=binding.circlesProfile
        circle_list.itemAnimator=DefaultItemAnimator()
        // The adapter is built over the still-empty data list. It is attached to circle_list only
        // inside getCircle's loop, so the list shows nothing offline, on failure or when the user
        // has no circles.
        adapter= CirclesProfileAdapter(data,requireActivity())

        if(SharedPreferencesManager.checkForInternet(requireContext())){
            // The spinner is shown only when getCircle is started; its callbacks hide it again.
            binding.progressBar.visibility=View.VISIBLE
            getCircle(requireContext())
        }else{
            SharedPreferencesManager.noInternet(requireActivity())
        }


        // The banner needs both flags: "is_paid_user" must be false and "profile_settings_banner"
        // must be true; any other combination leaves adaptiveBanner empty.
        if (!SharedPreferencesManager.getBooleanValue(requireContext(), "is_paid_user")) {
            if (SharedPreferencesManager.getBooleanValue(requireContext(), "profile_settings_banner")) {
                // Loading the banner does not wait for initialization to finish.
                MobileAds.initialize(requireContext()) {}
                adContainerView = binding.adaptiveBanner
                AdaptiveBanner()
            }
        }

        // The string template turns whatever getSomeStringValue returns into text before Picasso
        // loads it into profileImageView.
        Picasso.with(requireContext())
            .load("${SharedPreferencesManager.getSomeStringValue(requireContext(),
                "photoUrl")}")
            .into(binding.profileImageView)

        // Only the name goes through capitalFirst; the email, number and address below are shown
        // exactly as stored.
        binding.userNameProfile.text=SharedPreferencesManager.capitalFirst("${SharedPreferencesManager.getSomeStringValue(requireContext(),
            "gmail_name")}")
        binding.userEmailProfile.text="${SharedPreferencesManager.getSomeStringValue(requireContext(),
            "gmail_id")}"

        binding.userNumberProfile.text="${SharedPreferencesManager.getSomeStringValue(requireContext(),
            "mobile_number")}"

        binding.userLocationProfile.text="${SharedPreferencesManager.getSomeStringValue(requireContext(),
                    "user_address")}"

        // The on-screen back button behaves like the system back callback below: it starts
        // MainActivity and then finishes the current activity.
        binding.back.setOnClickListener{
            startActivity(Intent(requireActivity(),MainActivity::class.java))
            requireActivity().finish()
        }

        // Tying the callback to this view's lifecycle means system back is handled only while
        // the view is alive; it reopens MainActivity and finishes this activity, matching the
        // on-screen back button.
        activity?.onBackPressedDispatcher?.addCallback(viewLifecycleOwner, object :
            OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                val intent = Intent(requireActivity(), MainActivity::class.java)
                startActivity(intent)
                requireActivity().finish()

            }
        })

        // Each tap inflates a fresh EditNameLayoutBinding and builds a new untitled Dialog with a
        // transparent background, so no text from an earlier attempt is kept.
        binding.editName.setOnClickListener {
            editNameBinding= EditNameLayoutBinding.inflate(layoutInflater)
            val popupWindowView: View =  editNameBinding.root
            val dialog = Dialog(requireContext())
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(popupWindowView)
            editNameBinding.save.setOnClickListener{
                // The name must be at least three characters long. For example, "Al" (length 2)
                // shows name_error, while "Ali" (length 3) goes on to the connectivity check and
                // editName.
                if(editNameBinding.newName.text.length>2) {
                    if (SharedPreferencesManager.checkForInternet(requireContext())) {
                        editName(requireContext(),"${editNameBinding.newName.text}")
                    } else{
                        if(isAdded) {
                            SharedPreferencesManager.noInternet(requireActivity())
                        }
                    }
                }else{
                    if(isAdded){
                        SharedPreferencesManager.noFail(requireActivity(),requireActivity().getString(R.string.name_error))
                    }
                }

                // The dialog is dismissed on every path, whether the name was sent, rejected or
                // blocked by no connection.
                dialog.dismiss()
            }
            dialog.show()
            SharedPreferencesManager.firebaseLog(requireActivity(),"Edit Name","Rename User","Profile","Edit Name ${requireContext().javaClass.simpleName}")
        }

        // This mirrors the edit-name flow but logs before the dialog is built, and the no-internet
        // message at 176 has no isAdded guard.
        binding.editPhoneNumber.setOnClickListener {
            SharedPreferencesManager.firebaseLog(requireActivity(),"Edit Number","Change Number","Profile","Edit Number ${requireContext().javaClass.simpleName}")
            editNumberBinding= EditNumberLayoutBinding.inflate(layoutInflater)
            val popupWindowView: View =  editNumberBinding.root
            val dialog = Dialog(requireContext())
            dialog.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            dialog.setCancelable(true)
            dialog.setContentView(popupWindowView)
            editNumberBinding.save.setOnClickListener{
                // The only check on the number is its length, which must be at least nine
                // characters. For example, "12345678" (8) shows number_error, while "123456789" is
                // sent; the format is not checked.
                if(editNumberBinding.newName.text.length>8) {
                    if (SharedPreferencesManager.checkForInternet(requireContext())) {
                        editNumber(requireContext(),"${editNumberBinding.newName.text}")
                    } else {
                        SharedPreferencesManager.noInternet(requireActivity())
                    }
                }else{
                    if(isAdded){
                        SharedPreferencesManager.noFail(requireActivity(),requireActivity().getString(R.string.number_error))
                    }
                }
                dialog.dismiss()
            }
            dialog.show()
        }

        // Deleting asks for confirmation first, and only the positive button ever reaches
        // deleteAccount.
        binding.deleteAllLayout.setOnClickListener{

            val dialogClickListener =
                DialogInterface.OnClickListener { dialog, which ->
                    when (which) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            // Connectivity is checked at the moment "Yes" is pressed, not when the
                            // confirmation dialog opened.
                            if(SharedPreferencesManager.checkForInternet(requireContext())){
                                deleteAccount(requireContext())
                            }else{
                                SharedPreferencesManager.noInternet(requireActivity())
                            }
                            dialog.dismiss() }
                        DialogInterface.BUTTON_NEGATIVE -> dialog.dismiss()
                    }
                }

            val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
            builder.setMessage(requireActivity().getString(R.string.delete_confirm)).setPositiveButton("Yes", dialogClickListener).setNegativeButton("No", dialogClickListener)
            val mAlertDialog = builder.create()
            mAlertDialog.show()
            // The buttons are recoloured only after show(), because an AlertDialog creates its
            // buttons when it is shown.
            val nbutton=mAlertDialog.getButton(DialogInterface.BUTTON_NEGATIVE)
            nbutton.setTextColor(Color.BLACK)
            val pbutton=mAlertDialog.getButton(DialogInterface.BUTTON_POSITIVE)
            pbutton.setTextColor(Color.BLACK)


        }

    }
    override fun onDestroyView() {
        super.onDestroyView()

    }
    /**
     * Fetches the user's circles. On a 200 reply it rebuilds data and attaches the adapter; on any
     * other code or a failure it hides the spinner and shows somthing_wrong.
     */
    private fun getCircle(context: Context){
        val token=SharedPreferencesManager.getSomeStringValue(context,"acc_token")
        val apiInterface = ApiClient.getClient()!!.create(ApiInterface::class.java)
        val responseCall = apiInterface.getCircles("Token "+token)
        responseCall!!.enqueue(object : Callback<CircleModel> {
            override fun onResponse(call: Call<CircleModel>, response: Response<CircleModel>) {
                // Only an exact 200 counts as success. Another 2xx such as 201 also passes
                // isSuccessful, but it falls to the else branch and is reported as an error.
                if (response.code() == 200) {
                    if(response.isSuccessful) {
                        data.clear()
                            // The loop runs over 0..size-1, so an empty circles list gives the
                            // empty range 0..-1 and adds no rows. The body, data and circles
                            // values are all dereferenced with !!.
                            for (a in 0..response.body()!!.data!!.circles!!.size-1) {
                                // Each row gets the ic_tick icon plus the circle's name and code,
                                // turned into text by the templates.
                                data.add(CirclesProfileAdapter.ItemsViewModel(R.drawable.ic_tick, "${response.body()!!.data!!.circles!![a].circle_name}","${response.body()!!.data!!.circles!![a].circle_code}"))
                                // Because the adapter is set inside the loop, it is attached only
                                // when at least one circle came back, and it is reassigned once
                                // per circle.
                                circle_list.adapter = adapter
                            }

                        if(isAdded) {
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                } else {
                    binding.progressBar.visibility = View.GONE
                    if (isAdded) {

                        SharedPreferencesManager.noFail(requireActivity(),requireActivity().getString(R.string.somthing_wrong))
                    }

                    if(isAdded) {
                        binding.progressBar.visibility = View.GONE
                    }

                }
            }

            override fun onFailure(call: Call<CircleModel>, t: Throwable) {
                if(isAdded) {
                    binding.progressBar.visibility = View.GONE
                }
                if (isAdded) {

                    SharedPreferencesManager.noFail(requireActivity(),requireActivity().getString(R.string.somthing_wrong))
                }

            }
        })
    }
    /**
     * The activity's action bar is hidden while this fragment is resumed. A failed cast or a
     * missing bar is caught and ignored.
     */
    override fun onResume() {
        super.onResume()

        try {
            (activity as AppCompatActivity).supportActionBar!!.hide()
        } catch (e: Exception) { }
    }
    /**
     * The action bar is shown again once the fragment stops, undoing the hide from onResume.
     */
    override fun onStop() {
        super.onStop()
        try {
            (activity as AppCompatActivity).supportActionBar!!.show()
        } catch (e: Exception) {}
    }

    @SuppressLint("SetTextI18n")
    private fun editName(context: Context, name:String){
        // The spinner is shown here and hidden first thing in both callbacks, whatever the
        // response code.
        binding.progressBar.visibility=View.VISIBLE
        val token=SharedPreferencesManager.getSomeStringValue(context,"acc_token")
        val apiInterface = ApiClient.getClient()!!.create(ApiInterface::class.java)
        val map= ArrayMap<String,String>()
        map.put("name",name)
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        // The one-entry map becomes a JSON object. For example, name "Ali" is sent as
        // {"name":"Ali"} with a JSON content type.
        val requestBody: RequestBody = RequestBody.create(mediaType, JSONObject(map).toString())
        val responseCall = apiInterface.editProfile("Token "+token,requestBody)
        responseCall!!.enqueue(object : Callback<StatusSuccess> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(call: Call<StatusSuccess>, response: Response<StatusSuccess>) {
                binding.progressBar.visibility=View.GONE
                // As in getCircle, only code 200 leads to storing the name; any other code shows
                // somthing_wrong.
                if (response.code() == 200) {
                    if(response.isSuccessful) {
                        // The new name is stored locally only after the server replies 200, so the
                        // saved name and the one shown stay in step with the server. The context
                        // passed in is used, so a reply after the screen is left is still stored.
                        SharedPreferencesManager.setSomeStringValue(context, "gmail_name",name)
                        // The shown name is capitalised the same way as in onViewCreated.
                        binding.userNameProfile.text=SharedPreferencesManager. capitalFirst(name)
                        if(isAdded){
                            SharedPreferencesManager.yesSuccess(requireActivity(),"Updated Successfully")
                        }
                    }
                } else {
                    if(isAdded) {
                        SharedPreferencesManager.noFail(requireActivity(),
                            requireActivity().getString(R.string.somthing_wrong))
                    }

                }
            }

            override fun onFailure(call: Call<StatusSuccess>, t: Throwable) {
                if(isAdded) {
                    SharedPreferencesManager.noFail(requireActivity(),
                        requireActivity().getString(R.string.somthing_wrong))
                }
                binding.progressBar.visibility=View.GONE
            }
        })
    }

    @SuppressLint("SetTextI18n")
    private fun editNumber(context: Context, number:String){
        binding.progressBar.visibility=View.VISIBLE
        val token=SharedPreferencesManager.getSomeStringValue(context,"acc_token")
        val apiInterface = ApiClient.getClient()!!.create(ApiInterface::class.java)
        val map= ArrayMap<String,String>()
        map.put("phone",number)
        val mediaType = MediaType.parse("application/json; charset=utf-8")
        val requestBody: RequestBody = RequestBody.create(mediaType, JSONObject(map).toString())
        val responseCall = apiInterface.editProfile("Token "+token,requestBody)
        responseCall!!.enqueue(object : Callback<StatusSuccess> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(call: Call<StatusSuccess>, response: Response<StatusSuccess>) {
                binding.progressBar.visibility=View.GONE
                if (response.code() == 200) {
                    // Here storing also needs isAdded, because requireContext() is used. If the
                    // fragment is detached when the reply arrives, the new number is neither
                    // stored nor shown.
                    if(response.isSuccessful && isAdded) {
                        SharedPreferencesManager.setSomeStringValue(requireContext(), "mobile_number",number)
                        binding.userNumberProfile.text=number

                            SharedPreferencesManager.yesSuccess(requireActivity(),requireActivity().getString(R.string.update_success))

                    }
                } else {
                    binding.progressBar.visibility=View.GONE
                       if(isAdded) {
                           SharedPreferencesManager.noFail(requireActivity(), requireActivity().getString(R.string.somthing_wrong))
                       }

                }
            }

            override fun onFailure(call: Call<StatusSuccess>, t: Throwable) {
                if(isAdded) {
                    SharedPreferencesManager.noFail(requireActivity(),requireActivity().getString(R.string.somthing_wrong))
                }
                binding.progressBar.visibility=View.GONE
            }
        })
    }

    /**
     * Deletes the account on the server. No spinner is shown for this call, and the callbacks only
     * hide it.
     */
    private fun deleteAccount(context: Context){
        val token=SharedPreferencesManager.getSomeStringValue(context,"acc_token")
        val apiInterface = ApiClient.getClient()!!.create(ApiInterface::class.java)
        val responseCall = apiInterface.deleteAccount("Token "+token)
        responseCall!!.enqueue(object : Callback<StatusSuccess> {
            @SuppressLint("SetTextI18n")
            override fun onResponse(call: Call<StatusSuccess>, response: Response<StatusSuccess>) {

                if (response.code() == 200) {
                    if(response.isSuccessful) {
                        binding.progressBar.visibility=View.GONE
                        if(isAdded) {

                            // Local data is cleared on a background thread, while the relaunch is
                            // posted 2000 ms later on the main looper; nothing in this code waits
                            // for the task to finish.
                            ClearAppDataTask(requireContext()).execute()
                            // The activity is taken now, while the fragment is attached, so the
                            // delayed block still relaunches if it is detached in the meantime.
                            val activity = requireActivity()
                            // Relaunch the app after the local data has been cleared
                            Handler(Looper.getMainLooper()).postDelayed({
                            
                            // The launch intent of this app's own package is used. NEW_TASK lets
                            // it start a fresh task, and CLEAR_TOP drops any copy of that activity
                            // already in the stack.
                            val mStartActivity = activity.baseContext.packageManager
                                .getLaunchIntentForPackage(activity.baseContext.packageName)
                            mStartActivity!!.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                            mStartActivity.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            activity.startActivity(mStartActivity)

                            }, 2000)

                        }
                    }
                } else {
                    binding.progressBar.visibility=View.GONE
                    if(isAdded) {
                        SharedPreferencesManager.noFail(requireActivity(),requireActivity().getString(R.string.somthing_wrong))
                    }
                }
            }

            override fun onFailure(call: Call<StatusSuccess>, t: Throwable) {
                if(isAdded) {
                    binding.progressBar.visibility=View.GONE
                }
                if(isAdded) {
                    SharedPreferencesManager.noFail(requireActivity(),requireActivity().getString(R.string.somthing_wrong))
                }
            }
        })
    }

    /**
     * Wipes this app's user data off the main thread. The context passed in is used only for the
     * system service or the package name.
     */
    class ClearAppDataTask  (private val context: Context): AsyncTask<Void, Void, String>() {

         /**
          * Returns the context given to the constructor.
          */
         fun getContext(): Context {
            return context
        }
        override fun doInBackground(vararg params: Void?): String {
            try {
                // On API 19 and above, ActivityManager.clearApplicationUserData is used. On older
                // versions the task runs "pm clear" with this package's name through Runtime.exec.
                if (Build.VERSION_CODES.KITKAT <= Build.VERSION.SDK_INT) {
                    (context.getSystemService(Context.ACTIVITY_SERVICE)
                            as ActivityManager).clearApplicationUserData() // note: it has a return value!
                } else {
                    val packageName :String= context.packageName
                    Runtime.getRuntime().exec("pm clear $packageName")
                }
            } catch (e: Exception) {
                // Any exception is printed and swallowed, so the caller's delayed relaunch still
                // runs whether or not the clear worked.
                e.printStackTrace()
            }
            // The result is always an empty string, and onPostExecute only passes it to super.
            return ""
        }

        /**
         * Only calls the superclass; nothing is prepared before the background work.
         */
        override fun onPreExecute() {
            super.onPreExecute()
        }

        override fun onPostExecute(result: String?) {
            super.onPostExecute(result)
        }
    }

    /**
     * Builds a new AdView each call and swaps it in as the only child of adContainerView.
     * adContainerView must already be set, as it is in onViewCreated.
     */
    private fun AdaptiveBanner() {
        adView_banner = AdView(requireActivity())
        adView_banner!!.adUnitId =  "ca-app-pub-0000000000000000/0000000000"
        adContainerView!!.removeAllViews()
        adContainerView!!.addView(adView_banner)
        val adRequest = AdRequest.Builder().build()
        // The size is set before loadAd, because an AdView needs its ad size fixed before it can
        // load an ad.
        adView_banner!!.adSize = adSize
        adView_banner!!.loadAd(adRequest)
    }


    // Determine the screen width to use for the ad width.
    private val adSize: AdSize
        get() {
            // Measures the current display so the banner can match the full screen width in
            // density-independent pixels.
            val display = requireActivity().windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            // Pixels are divided by density and the result truncated. For example, 1080 px at
            // density 2.625 gives 411.43, which becomes an ad width of 411 dp.
            val adWidth = (outMetrics.widthPixels / density).toInt()
            // The anchored adaptive size is chosen for the orientation current at the moment
            // adSize is read.
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
        }
}
