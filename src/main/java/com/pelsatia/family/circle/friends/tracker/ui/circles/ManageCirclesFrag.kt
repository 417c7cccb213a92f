/*
 * Shows one circle's details and members, and lets the user rename the circle, share its code,
 * turn their own location sharing on or off, and leave or delete it. onCreateView picks a circle
 * code from the "circleCode" argument or the cached home circle, starts circleMembers, and wires
 * every button. Each action then posts a small JSON body through ApiClient with the stored access
 * token and handles the reply in a Retrofit callback. circleMembers fills the code, title, switch,
 * admin flag and member list that the other actions later read back from the views and
 * preferences, so those actions rely on a load having succeeded. Every callback checks isAdded
 * before it touches the binding or the activity, and a successful leave or delete clears the
 * cached home circle and restarts MainActivity.
 */
package com.pelsatia.family.circle.friends.tracker.ui.circles

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.FrameLayout

import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.collection.ArrayMap
import androidx.fragment.app.Fragment

import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.api.ApiInterface
import com.pelsatia.family.circle.friends.tracker.api.StatusSuccess
import com.pelsatia.family.circle.friends.tracker.api.models.CircleInfo
import com.pelsatia.family.circle.friends.tracker.databinding.EditCircleNameBinding
import com.pelsatia.family.circle.friends.tracker.databinding.ManageCirclesBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date

import okhttp3.MediaType
import okhttp3.RequestBody

import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Expects a host activity for the action-bar handling in onResume and onStop. Admin members are
 * kept out of the member list and appear only in the created-by line.
 */
class ManageCirclesFrag : Fragment() {
    private var _binding: ManageCirclesBinding? = null
    /**
     * Binding of the rename dialog. Being lateinit, it exists only after the first tap on
     * circleNameEdit, and each tap replaces it.
     */
    private lateinit var editNameBinding: EditCircleNameBinding
    /**
     * Rows for non-admin members only. circleMembers clears and refills this list on every
     * successful load, and the adapter is built over it in onCreateView.
     */
    val membersData = ArrayList<CircleInfoAdapter.ItemsViewModel>()
    lateinit var adapter: CircleInfoAdapter
    /**
     * Assigned only on the online path of onCreateView, from the argument's text. Offline it stays
     * unassigned, and reading it then throws UninitializedPropertyAccessException.
     */
    lateinit var circleCode: String

    /**
     * Reading binding while _binding is null, for example before onCreateView has run, throws
     * NullPointerException from the !! in this getter.
     */
    private val binding get() = _binding!!

    /**
     * The banner view and its container are filled only for users who have not paid, and only when
     * the manage_circles_banner flag is set.
     */
    private var adView_banner: AdView? = null
    private var adContainerView: FrameLayout? = null
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ManageCirclesBinding.inflate(layoutInflater)
        val view = binding.root
        // The adapter is created once over the still-empty membersData; circleMembers fills that
        // list later and attaches this same adapter.
        adapter = CircleInfoAdapter(membersData, requireActivity())
        // The home_visible flag is set to true each time this view is created; nothing in this
        // class resets it.
        SharedPreferencesManager.setBooleanValue(requireContext(), "home_visible", true)
        SharedPreferencesManager.firebaseLog(
            requireActivity(),
            "Manage Circle Fragment",
            "Manage Primary Circle",
            "Circle",
            "Manage Circle Fragment Screen ${requireContext().javaClass.simpleName}"
        )
        if (SharedPreferencesManager.checkForInternet(requireContext())) {
            // The bar is shown only when a request is queued; its callback runs later on the main
            // thread and hides it.
            binding.progressBar.visibility = View.VISIBLE
            // A missing argument turns into the four-character text null in this template, so it
            // falls back to the home circle, as does any code of five characters or fewer. A
            // six-character code such as ABC123 is loaded as given.
            circleCode = "${arguments?.getString("circleCode")}"
            if (circleCode.length > 5) {
                circleMembers(requireContext(), circleCode)
            } else {
                // The home-circle preference is also read through a template, so a null preference
                // is sent as the text null.
                circleMembers(
                    requireContext(),
                    "${SharedPreferencesManager.getSomeStringValue(requireContext(), "home_circle")}"
                )
            }
        } else {
            // When offline no load happens, so the code, title and switch keep their layout
            // defaults, and the buttons below read those defaults.
            SharedPreferencesManager.noInternet(requireActivity())
        }
        // The invite text embeds the code currently shown in circleCode, which circleMembers
        // writes only after a successful load.
        binding.codeShare.setOnClickListener {
            val sendIntent = Intent()
            sendIntent.action = Intent.ACTION_SEND
            val shareMessage =
                "I would like to add you to my Amigo360 circle, join my circle by using this code \"${binding.circleCode.text}\" \nDownload the app: https://download-site.example/download.html"
            sendIntent.putExtra(Intent.EXTRA_TEXT, "$shareMessage")
            sendIntent.type = "text/plain"
            // createChooser makes the app picker appear on every share, with "circle_code" passed
            // as the chooser title.
            requireContext().startActivity(Intent.createChooser(sendIntent, "circle_code"))
            SharedPreferencesManager.firebaseLog(
                requireActivity(),
                "Circle Code Share",
                "Invite to Circle",
                "Circle",
                "Circle Code Share ${requireContext().javaClass.simpleName}"
            )
        }
        // The back arrow, the system back callback below and the key listener in onResume all
        // leave this screen. The first two restart MainActivity and finish the host activity
        // rather than popping the fragment.
        binding.back.setOnClickListener {
            val intent = Intent(requireContext(), MainActivity::class.java)
            requireContext().startActivity(intent)
            requireActivity().finish()
            SharedPreferencesManager.firebaseLog(
                requireActivity(),
                "Back Click",
                "Intent to MainActivity",
                "Intent",
                "Back Click ${requireContext().javaClass.simpleName}"
            )
        }
        // The callback is bound to this view's lifecycle, so it goes when the view does. The
        // isAdded check stops requireContext from throwing once the fragment is detached.
        activity?.onBackPressedDispatcher?.addCallback(
            viewLifecycleOwner,
            object : OnBackPressedCallback(true) {
                // System back restarts MainActivity and finishes the current activity instead of
                // returning to an earlier fragment.
                override fun handleOnBackPressed() {
                    if (isAdded) {
                        val intent = Intent(requireContext(), MainActivity::class.java)
                        requireContext().startActivity(intent)
                        requireActivity().finish()
                    }
                }
            }
        )
        binding.circleNameEdit.setOnClickListener {
            // The dialog binding is rebuilt on every tap, so editNameBinding always refers to the
            // dialog currently open.
            editNameBinding = EditCircleNameBinding.inflate(layoutInflater)
            val view = editNameBinding.root
            val builder = Dialog(requireContext())
            // The window background is made transparent so that only the inflated layout's own
            // background shows around the form.
            builder.window!!.setBackgroundDrawableResource(android.R.color.transparent)
            // The title feature has to be requested before setContentView, because the platform
            // refuses window features once content has been added.
            builder.requestWindowFeature(Window.FEATURE_NO_TITLE)
            builder.setCancelable(true)
            builder.setContentView(view)
            editNameBinding.save.setOnClickListener {
                // Names need at least three characters. For example, "Ab" is rejected with
                // invalid_circle_length, while "Abc" is sent to renameCircle.
                if (editNameBinding.newName.text.length > 2) {
                    if (SharedPreferencesManager.checkForInternet(requireContext())) {
                        renameCircle("${editNameBinding.newName.text}")
                        SharedPreferencesManager.firebaseLog(
                            requireActivity(),
                            "Circle Name Edit",
                            "Rename Circle",
                            "Circle",
                            "Circle Name Edit ${requireContext().javaClass.simpleName}"
                        )
                    } else {
                        SharedPreferencesManager.noInternet(requireActivity())
                    }
                } else {
                    if (isAdded) {
                        SharedPreferencesManager.noFail(
                            requireActivity(),
                            requireActivity().getString(R.string.invalid_circle_length)
                        )
                    }
                }
                // The dialog closes after Save in every branch, so a rejected or unsent name has
                // to be typed again in a fresh dialog.
                builder.dismiss()
            }
            builder.show()
        }
        binding.locationSwitch.setOnClickListener {
            // isChecked is read after the click has already toggled the switch, so true means the
            // user has just turned sharing on and enableLocation is called.
            val location = binding.locationSwitch.isChecked
            if (location) {
                SharedPreferencesManager.firebaseLog(
                    requireActivity(),
                    "Location Switch",
                    "Enable Location",
                    "Location",
                    "Location Switch $location ${requireContext().javaClass.simpleName}"
                )
                if (SharedPreferencesManager.checkForInternet(requireContext())) {
                    // The circle is taken from the displayed code rather than from circleCode, so
                    // it matches whatever circleMembers loaded, including the home-circle
                    // fallback.
                    enableLocation("${binding.circleCode.text}")
                } else {
                    SharedPreferencesManager.noInternet(requireActivity())
                }
            } else {
                if (SharedPreferencesManager.checkForInternet(requireContext())) {
                    disableLocation("${binding.circleCode.text}")
                } else {
                    SharedPreferencesManager.noInternet(requireActivity())
                }
                SharedPreferencesManager.firebaseLog(
                    requireActivity(),
                    "Location Switch",
                    "Disable Location",
                    "Location",
                    "Location Switch $location ${requireContext().javaClass.simpleName}"
                )
            }
        }
        binding.leaveDelete.setOnClickListener {
            // is_admin is the preference written by the last circleMembers load. Only the text
            // true, in any case, takes the delete path; anything else, including a null preference
            // read as "null", takes the leave path.
            val isAdmin =
                "${SharedPreferencesManager.getSomeStringValue(requireContext(), "is_admin")}".lowercase()
            if (isAdmin == "true") {
                SharedPreferencesManager.firebaseLog(
                    requireActivity(),
                    "Leave or Delete",
                    "Delete Circle",
                    "Circle",
                    "Delete Circle ${requireContext().javaClass.simpleName}"
                )
                // One listener serves both dialog buttons and tells them apart by the button id
                // passed in.
                val dialogClickListener = DialogInterface.OnClickListener { di, id ->
                    when (id) {
                        DialogInterface.BUTTON_POSITIVE -> {
                            // On the delete path, connectivity is checked only when Yes is tapped,
                            // while the leave path below checks both before showing its dialog and
                            // again on Yes.
                            if (SharedPreferencesManager.checkForInternet(requireContext())) {
                                // Delete, like leave below, targets the displayed circle code.
                                deleteCircle("${binding.circleCode.text}")
                            } else {
                                SharedPreferencesManager.noInternet(requireActivity())
                            }
                            di.dismiss()
                        }
                        DialogInterface.BUTTON_NEGATIVE -> {
                            di.dismiss()
                        }
                    }
                }
                val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
                builder.setMessage(requireActivity().getString(R.string.remove_confirm))
                    .setPositiveButton("Yes", dialogClickListener)
                    .setNegativeButton("No", dialogClickListener)
                val dialog: AlertDialog = builder.create()
                dialog.show()
                // AlertDialog hands out its buttons only once the dialog has been created and
                // shown, so the button colours are set after show().
                val nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                nbutton.setTextColor(Color.BLACK)
                val pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                pbutton.setTextColor(Color.BLACK)
            } else {
                SharedPreferencesManager.firebaseLog(
                    requireActivity(),
                    "Leave or Delete",
                    "Leave Circle",
                    "Circle",
                    "Leave Circle ${requireContext().javaClass.simpleName}"
                )
                // When offline, the leave confirmation is never shown and only the no-internet
                // notice appears.
                if (SharedPreferencesManager.checkForInternet(requireContext())) {
                    val dialogClickListener = DialogInterface.OnClickListener { di, id ->
                        when (id) {
                            DialogInterface.BUTTON_POSITIVE -> {
                                if (SharedPreferencesManager.checkForInternet(
                                        requireContext()
                                    )
                                ) {
                                    leaveCircle("${binding.circleCode.text}")
                                } else {
                                    SharedPreferencesManager.noInternet(requireActivity())
                                }
                                di.dismiss()
                            }
                            DialogInterface.BUTTON_NEGATIVE -> {
                                di.dismiss()
                            }
                        }
                    }
                    val builder: AlertDialog.Builder = AlertDialog.Builder(requireActivity())
                    builder.setMessage(requireActivity().getString(R.string.leave_confirm))
                        .setPositiveButton("Yes", dialogClickListener)
                        .setNegativeButton("No", dialogClickListener)
                    val dialog: AlertDialog = builder.create()
                    dialog.show()
                    val nbutton = dialog.getButton(DialogInterface.BUTTON_NEGATIVE)
                    nbutton.setTextColor(Color.BLACK)
                    val pbutton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                    pbutton.setTextColor(Color.BLACK)
                } else {
                    SharedPreferencesManager.noInternet(requireActivity())
                }
            }
        }
        // Ads are set up only for users whose is_paid_user flag is false, and the banner appears
        // only if manage_circles_banner is also true.
        if (!SharedPreferencesManager.getBooleanValue(requireContext(), "is_paid_user")) {
            // The empty completion lambda ignores the initialization status, and the banner
            // request below does not wait for it.
            MobileAds.initialize(requireContext()) {}
            if (SharedPreferencesManager.getBooleanValue(
                    requireContext(),
                    "manage_circles_banner"
                )
            ) {
                // The container has to be set before AdaptiveBanner runs, because that method
                // dereferences it with !!.
                adContainerView = binding.adaptiveBanner
                AdaptiveBanner()
            }
        }

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * The action bar stays hidden while this screen is resumed; onStop shows it again.
     */
    override fun onResume() {
        super.onResume()
        try {
            // The cast fails when the host is not an AppCompatActivity, and the !! fails when the
            // host has no action bar. The empty catch lets the screen open in either case.
            val appCompatActivity = this.activity as AppCompatActivity
            appCompatActivity.supportActionBar!!.hide()
        } catch (e: Exception) {

        }
        // The root view has to be focusable and hold focus to receive key events; otherwise
        // setOnKeyListener never sees the back key.
        requireView().isFocusableInTouchMode = true
        requireView().requestFocus()
        // Only the key-up of BACK is consumed: it pops the activity's fragment back stack and
        // returns true. Every other key or action returns false and passes on.
        requireView().setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_UP && keyCode == KeyEvent.KEYCODE_BACK) {

                requireActivity().supportFragmentManager.popBackStack()
                true
            } else false
        }
    }

    /**
     * Restores the action bar hidden in onResume, using the same cast-and-catch guard.
     */
    override fun onStop() {
        super.onStop()
        try {
            val appCompatActivity = this.activity as AppCompatActivity
            appCompatActivity.supportActionBar!!.show()
        } catch (e: Exception) {

        }
    }

    /**
     * Renames the displayed circle. On success the new name shows at once without a reload, and
     * when this is the home circle the cached home_circle_name is updated as well.
     */
    private fun renameCircle(
        name: String
    ) {
        binding.progressBar.visibility = View.VISIBLE
        // The stored acc_token is passed to the API call prefixed with "Token " and a space, like
        // every request in this class.
        val token = SharedPreferencesManager.getSomeStringValue(requireActivity(), "acc_token")
        val apiInterface = ApiClient.client?.create(ApiInterface::class.java)
        // The body looks like {"circle_code":"ABC123","circle_name":"Family"}. circle_code comes
        // from the displayed code, not from the name dialog.
        val paramObject = ArrayMap<String,String>()
        paramObject["circle_code"] = "${binding.circleCode.text}"
        paramObject["circle_name"] = "${name}"
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(paramObject).toString()
        )
        val call: Call<StatusSuccess>? =
            apiInterface?.renameCircle("Token $token", body)
        // call is null when ApiClient.client is null, and the !! then throws here before any
        // request is sent.
        call!!.enqueue(object : Callback<StatusSuccess?> {
            override fun onResponse(
                call: Call<StatusSuccess?>,
                response: Response<StatusSuccess?>
            ) {
                // Only status 200 counts as success. Any other status, such as 201 or 404, shows
                // somthing_wrong, and transport errors go to onFailure instead.
                if (response.code() == 200) {
                    if (response.isSuccessful) {
                        // The title, and the cached "home_circle_name" when this is the home
                        // circle, are updated from the name that was sent, not from the response
                        // body.
                        if (isAdded) {
                            binding.circleTitle.text = SharedPreferencesManager.capitalFirst("${name}")
                            if ("${binding.circleCode.text}" == "${SharedPreferencesManager.getSomeStringValue(requireContext(), "home_circle")}") {
                                SharedPreferencesManager.setSomeStringValue(
                                    requireContext(),
                                    "home_circle_name", "${name}"
                                )
                            }
                            SharedPreferencesManager.yesSuccess(
                                requireActivity(),
                                requireActivity().getString(R.string.updated_circle_name)
                            )
                        }
                    }
                } else {
                    if (isAdded) {
                        binding.progressBar.visibility = View.GONE
                        SharedPreferencesManager.noFail(
                            requireActivity(),
                            requireActivity().getString(R.string.somthing_wrong)
                        )
                    }
                }
                // The bar is hidden again after both branches, so every answered request ends with
                // it gone while the fragment is attached.
                if (isAdded) {
                    binding.progressBar.visibility = View.GONE
                }
            }

            override fun onFailure(call: Call<StatusSuccess?>, t: Throwable) {
                if (isAdded) {
                    binding.progressBar.visibility = View.GONE
                    SharedPreferencesManager.noFail(
                        requireActivity(),
                        requireActivity().getString(R.string.somthing_wrong)
                    )
                }
            }
        })
    }

    /**
     * Loads a circle and fills every view the other actions depend on: title, created date, code,
     * location switch, creator line, leave/delete label, the is_admin preference and the member
     * list.
     */
    private fun circleMembers(
        context: Context,
        circleCode: String
    ) {
        binding.progressBar.visibility = View.VISIBLE
        val token = SharedPreferencesManager.getSomeStringValue(requireContext(), "acc_token")
        val apiInterface = ApiClient.client?.create(ApiInterface::class.java)
        val paramObject = ArrayMap<String,String>()
        paramObject["circle_code"] = "${circleCode}"
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(paramObject).toString()
        )
        val call: Call<CircleInfo>? =
            apiInterface?.circleMembers("Token $token", body)
        call!!.enqueue(object : Callback<CircleInfo?> {
            override fun onResponse(
                call: Call<CircleInfo?>,
                response: Response<CircleInfo?>
            ) {
                if (response.code() == 200) {
                    if (response.isSuccessful) {
                        // Returning when the fragment is detached skips every binding write, since
                        // the binding and requireContext cannot be used then.
                        if (!isAdded) return
                        // The list is cleared before refilling so that a repeated load does not
                        // duplicate rows.
                        membersData.clear()
                        // The !! chain throws if the body, data or circle_info is missing from a
                        // 200 reply.
                        binding.circleTitle.text = SharedPreferencesManager.capitalFirst("${response.body()!!.data!!.circle_info!!.circle_name}")
                        // The reformatted date is shown only from API 26 up; below that, the raw
                        // created_at text is displayed.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                            val oldFormat =
                                SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'")
                            val newFormat =
                                SimpleDateFormat("dd/MM/yyyy")
                            try {
                                val oldDate: Date =
                                    oldFormat.parse("${response.body()!!.data!!.circle_info!!.created_at}")
                                val convertedDate: String = newFormat.format(oldDate)
                                binding.circleCreatedDate.text =
                                    requireActivity().getString(R.string.created_at) + " " + convertedDate
                            } catch (e: ParseException) {
                                e.printStackTrace()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            binding.circleCreatedDate.text = response.body()!!.data!!.circle_info!!.created_at
                        }
                        // This TextView becomes the source of the circle code for the share,
                        // rename, location and leave/delete actions.
                        binding.circleCode.text = response.body()!!.data!!.circle_info!!.circle_code
                        // toBoolean gives true only for the text true in any letter case, so any
                        // other value, or null, leaves the switch off.
                        binding.locationSwitch.isChecked = response.body()!!.data!!.circle_info!!.current_user_location_sharing.toBoolean()
                        // With an empty member list the range 0..-1 runs no pass, so the adapter
                        // is never attached and noMembers is shown.
                        for (i in 0..response.body()!!.data!!.circle_members!!.size - 1) {
                            // Admin entries are not listed. They fill the created-by line and
                            // decide the current user's role instead.
                            if (!response.body()!!.data!!.circle_members!!.get(i)
                                    .is_admin
                                    .toBoolean()
                            ) {
                                // Every row carries the code of the circle in this response, so
                                // a removal goes to the circle on screen.
                                membersData.add(
                                    CircleInfoAdapter.ItemsViewModel(
                                        "${response.body()!!.data!!.circle_members!!.get(i).user_profile_pic}",
                                        "${response.body()!!.data!!.circle_members!!.get(i).name}",
                                        "${response.body()!!.data!!.circle_members!!.get(i).username}",
                                        "${response.body()!!.data!!.circle_info!!.circle_code}"
                                    )
                                )
                            } else {
                                binding.circleCreatedBy.text = "Created by ${
                                    SharedPreferencesManager.capitalFirst("${response.body()!!.data!!.circle_members!!.get(i).name}")
                                }"
                                // The user counts as admin when the stored acc_user_name equals
                                // this admin's username. If several entries are admins, the last
                                // one sets is_admin and the button label.
                                if ("${
                                        SharedPreferencesManager.getSomeStringValue(
                                            requireContext(),
                                            "acc_user_name"
                                        )
                                    }" == "${
                                        response.body()!!.data!!.circle_members!!.get(i).username
                                    }"
                                ) {
                                    SharedPreferencesManager.setSomeStringValue(
                                        requireContext(),
                                        "is_admin",
                                        "true"
                                    )
                                    binding.leaveDelete.text = "DELETE Circle"
                                } else {
                                    SharedPreferencesManager.setSomeStringValue(
                                        requireContext(),
                                        "is_admin",
                                        "false"
                                    )
                                    binding.leaveDelete.text = "LEAVE Circle"
                                }
                            }
                            // The same adapter is attached on each pass, so the list shows
                            // whatever membersData holds when the loop ends.
                            binding.circleMemberList.adapter = adapter
                        }
                        // The empty-state label depends only on non-admin rows, so a circle
                        // holding just its admin shows noMembers.
                        if (membersData.size == 0) {
                            binding.noMembers.visibility = View.VISIBLE
                        } else {
                            binding.noMembers.visibility = View.GONE
                        }
                        if (isAdded) {
                            binding.progressBar.visibility = View.GONE
                        }
                    }
                } else {
                    if (isAdded) {
                        binding.progressBar.visibility = View.GONE
                        SharedPreferencesManager.noFail(
                            requireActivity(),
                            requireActivity().getString(R.string.somthing_wrong)
                        )
                    }
                }
            }

            // Transport errors, such as no connection or an unparseable body, hide the bar and
            // show the generic failure while attached.
            override fun onFailure(call: Call<CircleInfo?>, t: Throwable) {
                if (isAdded) {
                    binding.progressBar.visibility = View.GONE
                    SharedPreferencesManager.noFail(
                        requireActivity(),
                        requireActivity().getString(R.string.somthing_wrong)
                    )
                }
            }
        })
    }

    /**
     * Turns off the user's location sharing for the given circle. The reply only shows a message,
     * and the switch keeps the state the user set.
     */
    private fun disableLocation(
        circle_code: String,
    ) {
        binding.progressBar.visibility = View.VISIBLE
        val token = SharedPreferencesManager.getSomeStringValue(requireContext(), "acc_token")
        val apiInterface = ApiClient.client?.create(ApiInterface::class.java)
        val paramObject = ArrayMap<String,String>()
        paramObject["circle_code"] = "${circle_code}"
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(paramObject).toString()
        )
        val call: Call<StatusSuccess>? = apiInterface?.disableLocationShare("Token $token", body)
        // When ApiClient.client is null no request is enqueued and no message is shown.
        if (call != null) {
            call.enqueue(object : Callback<StatusSuccess?> {
                override fun onResponse(
                    call: Call<StatusSuccess?>,
                    response: Response<StatusSuccess?>
                ) {
                    // Status 200 shows restricted_sharing; any other status shows somthing_wrong,
                    // and the final block hides the bar either way.
                    if (response.code() == 200) {
                        if (response.isSuccessful) {
                            if (isAdded) {
                                SharedPreferencesManager.yesSuccess(
                                    requireActivity(),
                                    requireActivity().getString(R.string.restricted_sharing)
                                )
                            }
                        }
                    } else {
                        if (isAdded) {
                            binding.progressBar.visibility = View.GONE
                            SharedPreferencesManager.noFail(
                                requireActivity(),
                                requireActivity().getString(R.string.somthing_wrong)
                            )
                        }
                    }
                    if (isAdded) {
                        binding.progressBar.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<StatusSuccess?>, t: Throwable) {
                    if (isAdded) {
                        binding.progressBar.visibility = View.GONE
                        SharedPreferencesManager.noFail(
                            requireActivity(),
                            requireActivity().getString(R.string.somthing_wrong)
                        )
                    }
                }
            })
        }
    }

    /**
     * Turns on the user's location sharing for the given circle. It builds the same body as
     * disableLocation but calls enableLocationShare and reports enabled_sharing.
     */
    private fun enableLocation(
        circle_code: String,
    ) {
        binding.progressBar.visibility = View.VISIBLE
        val token = SharedPreferencesManager.getSomeStringValue(requireContext(), "acc_token")
        val apiInterface = ApiClient.client?.create(ApiInterface::class.java)
        val paramObject = ArrayMap<String,String>()
        paramObject["circle_code"] = "${circle_code}"
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(paramObject).toString()
        )
        val call: Call<StatusSuccess>? = apiInterface?.enableLocationShare("Token $token", body)
        // As in disableLocation, nothing is sent when the client is null.
        if (call != null) {
            call.enqueue(object : Callback<StatusSuccess?> {
                override fun onResponse(
                    call: Call<StatusSuccess?>,
                    response: Response<StatusSuccess?>
                ) {
                    if (response.code() == 200) {
                        if (response.isSuccessful) {
                            if (isAdded) {
                                SharedPreferencesManager.yesSuccess(
                                    requireActivity(),
                                    requireActivity().getString(R.string.enabled_sharing)
                                )
                            }
                        }
                    } else {
                        if (isAdded) {
                            binding.progressBar.visibility = View.GONE
                            SharedPreferencesManager.noFail(
                                requireActivity(),
                                requireActivity().getString(R.string.somthing_wrong)
                            )
                        }
                    }
                    if (isAdded) {
                        binding.progressBar.visibility = View.GONE
                    }
                }

                override fun onFailure(call: Call<StatusSuccess?>, t: Throwable) {
                    if (isAdded) {
                        binding.progressBar.visibility = View.GONE
                        SharedPreferencesManager.noFail(
                            requireActivity(),
                            requireActivity().getString(R.string.somthing_wrong)
                        )
                    }
                }
            })
        }
    }

    /**
     * Asks the server to remove the current user from the circle. The shared callback reports
     * removed_circle and relaunches MainActivity on success.
     */
    private fun leaveCircle(
        circle_code: String
    ) {
        binding.progressBar.visibility = View.VISIBLE
        val token =
            SharedPreferencesManager.getSomeStringValue(requireContext(), "acc_token")
        val apiInterface = ApiClient.client?.create(ApiInterface::class.java)
        val paramObject = ArrayMap<String,String>()
        paramObject["circle_code"] = "${circle_code}"
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(paramObject).toString()
        )
        val call: Call<StatusSuccess>? = apiInterface?.leaveCircle("Token $token", body)
        // The !! throws when ApiClient.client is null, before anything is enqueued.
        call!!.enqueue(circleLeftCallback(R.string.removed_circle))
    }

    /**
     * Deletes the circle. It is reached only from the admin path of leaveDelete, and the shared
     * callback reports delete_circle on success.
     */
    private fun deleteCircle(
        circle_code: String
    ) {
        binding.progressBar.visibility = View.VISIBLE
        val token =
            SharedPreferencesManager.getSomeStringValue(requireContext(), "acc_token")
        val apiInterface = ApiClient.client?.create(ApiInterface::class.java)
        val paramObject = ArrayMap<String,String>()
        paramObject["circle_code"] = "${circle_code}"
        val body: RequestBody = RequestBody.create(
            MediaType.parse("application/json; charset=utf-8"),
            JSONObject(paramObject).toString()
        )
        val call: Call<StatusSuccess>? = apiInterface?.deleteCircle("Token $token", body)
        // Leave and delete share one callback and differ only in the message id passed in.
        call!!.enqueue(circleLeftCallback(R.string.delete_circle))
    }

    /**
     * The answer to leaving or deleting a circle: on success it shows the given message and
     * restarts MainActivity with no home circle; otherwise it shows the generic failure.
     */
    private fun circleLeftCallback(messageId: Int) = object : Callback<StatusSuccess?> {
        override fun onResponse(
            call: Call<StatusSuccess?>,
            response: Response<StatusSuccess?>
        ) {
            if (response.code() == 200) {
                if (response.isSuccessful) {
                    // The preference reset and relaunch run only while the fragment is attached.
                    if (isAdded) {
                        SharedPreferencesManager.yesSuccess(
                            requireActivity(),
                            requireActivity().getString(messageId)
                        )
                        // Clearing "home_circle" before relaunching MainActivity means it
                        // starts with no home circle selected, so the code just left or deleted
                        // is not reused.
                        SharedPreferencesManager.setSomeStringValue(
                            requireContext(),
                            "home_circle", ""
                        )
                        val intent = Intent(requireContext(), MainActivity::class.java)
                        requireContext().startActivity(intent)
                        requireActivity().finish()
                    }
                }
            } else {
                // On a non-200 status the user stays on this screen and the cached home circle is
                // kept.
                if (isAdded) {
                    binding.progressBar.visibility = View.GONE
                    SharedPreferencesManager.noFail(
                        requireActivity(),
                        requireActivity().getString(R.string.somthing_wrong)
                    )
                }
            }
            // This final block hides the bar after either branch, as long as the fragment is still
            // attached.
            if (isAdded) {
                binding.progressBar.visibility = View.GONE
            }
        }

        // Network errors also leave the user on this screen with the cached home circle untouched.
        override fun onFailure(call: Call<StatusSuccess?>, t: Throwable) {
            if (isAdded) {
                binding.progressBar.visibility = View.GONE
                SharedPreferencesManager.noFail(
                    requireActivity(),
                    requireActivity().getString(R.string.somthing_wrong)
                )
            }
        }
    }

    /**
     * removeAllViews keeps a single banner in the container if this runs again. The ad size is set
     * before loadAd, because the AdView needs a size and a unit id before it can load.
     */
    private fun AdaptiveBanner() {
        adView_banner = AdView(requireActivity())
        adView_banner!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        adContainerView!!.removeAllViews()
        adContainerView!!.addView(adView_banner)
        val adRequest = AdRequest.Builder().build()
        adView_banner!!.setAdSize(getAdSize())
        adView_banner!!.loadAd(adRequest)
    }

    /**
     * Sizes the anchored adaptive banner to the full screen width in dp. For example, 1080 px at
     * density 2.75 gives 392.7, which toInt truncates to 392.
     */
    private fun getAdSize(): AdSize {
        val display = requireActivity().windowManager.defaultDisplay
        val outMetrics = DisplayMetrics()
        display.getMetrics(outMetrics)
        val density = outMetrics.density
        val adWidthPixels = outMetrics.widthPixels.toFloat()
        // The banner height is chosen by the SDK for this width and the current orientation; only
        // the width is computed here.
        val adWidth = (adWidthPixels / density).toInt()
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(requireContext(), adWidth)
    }
}
