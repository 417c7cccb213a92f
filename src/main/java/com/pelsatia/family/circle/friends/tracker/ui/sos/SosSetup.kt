/*
 * Lets the user choose three emergency contacts, each stored as a name and a number joined by a
 * newline under the preference keys ph1, ph2 and ph3. onCreate fills the three name and number
 * fields from those values, wires the pick and save buttons, shows an SMS info dialog while the
 * sms_term flag is unset, and loads a banner ad for users who are not paid. A pick button records
 * its slot in clicked, then either opens the contacts picker or asks for READ_CONTACTS.
 * onRequestPermissionsResult opens the picker on a grant, and onActivityResult writes the chosen
 * contact into the slot that clicked names. Saving needs all three slots to pass the length check,
 * and then asks for SEND_SMS if it is missing.
 */
package com.pelsatia.family.circle.friends.tracker.ui.sos

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.provider.ContactsContract
import android.provider.Settings
import android.util.DisplayMetrics
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.databinding.SmsInfoDialogBinding
import com.pelsatia.family.circle.friends.tracker.databinding.SosSetupBinding
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds

class SosSetup : AppCompatActivity() {

    lateinit var binding: SosSetupBinding
    lateinit var smsInfoBinding: SmsInfoDialogBinding
    /**
     * Slot index from 1 to 3, set by a pick button before the picker or permission request starts.
     * onActivityResult reads it to choose which pair of fields receives the contact. It is 0 until
     * a button is pressed, and any value outside 1 to 3 sends the contact to slot 1.
     */
    var clicked =0
    /**
     * Holds the last phone number read for the picked contact. onActivityResult assigns it inside
     * its row loop and then copies it into the number field of the chosen slot.
     */
    lateinit var contactNumber: String
    private var adView_banner: AdView? = null
    /**
     * Assigned only when ads are enabled in onCreate. AdaptiveBanner dereferences it with !!, so
     * that method must run after this field is set.
     */
    private var adContainerView: FrameLayout? = null


    @SuppressLint("SetTextI18n")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Hides the status bar for this activity's window.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        binding = SosSetupBinding.inflate(layoutInflater)
        setContentView(binding.root)

        SharedPreferencesManager.firebaseLog(this, "onCreate", "onCreate", "onCreate", this.localClassName)

        // Each stored value is read in the form "name\nnumber". Splitting on the newline puts the
        // name at index 0 and the number at index 1.
        val numberSOS1 = ""+SharedPreferencesManager.getSomeStringValue(applicationContext,"ph1").toString()
        val numberSOS2 = ""+SharedPreferencesManager.getSomeStringValue(applicationContext,"ph2").toString()
        val numberSOS3 = ""+SharedPreferencesManager.getSomeStringValue(applicationContext,"ph3").toString()
        val contactList1 = numberSOS1.split("\n")
        val contactList2 = numberSOS2.split("\n")
        val contactList3 = numberSOS3.split("\n")
        // The length test counts the name, the newline and the number together. For example,
        // "Ann\n5551234" has length 11 and is loaded, while "Ann\n555" has length 7 and leaves
        // slot 1 blank.
        if (numberSOS1.length > 8) {
            binding.phName1.setText(contactList1[0].trimIndent())
            binding.phNumber1.setText(contactList1[1].trimIndent())
        }
        if (numberSOS2.length > 8) {
            binding.phName2.setText(contactList2[0].trimIndent())
            binding.phNumber2.setText(contactList2[1].trimIndent())
        }
        if (numberSOS3.length > 8) {
            binding.phName3.setText(contactList3[0].trimIndent())
            binding.phNumber3.setText(contactList3[1].trimIndent())
        }
        // Back returns to MainActivity by starting it and finishing this one. The log call after
        // finish still runs, because finish only schedules the close.
        binding.back.setOnClickListener {
            val intent = Intent(applicationContext, MainActivity::class.java)
            startActivity(intent)
            finish()
            SharedPreferencesManager.firebaseLog(this, "back", "back", "back button", this.localClassName)
        }
        binding.pickContact1.setOnClickListener {
            if (checkContactPermission()) {
                clicked = 1
                // we have permission so need to pick contact
                pickContact()
                SharedPreferencesManager.firebaseLog(this, "pick Contact1", "pickContact1", "Contact1", this.localClassName)

            } else {
                // we do not have permission
                // request permission; the picker opened on a grant fills this slot too
                clicked = 1
                requestContactPermission()
            }
        }
        // Same flow as slot 1, but it targets slot 2 through clicked = 2.
        binding.pickContact2.setOnClickListener {
            if (checkContactPermission()) {
                clicked =2
                // we have permission so need to pick contact
                pickContact()
                SharedPreferencesManager.firebaseLog(this, "pick Contact2", "pickContact2", "Contact2", this.localClassName)

            } else {
                // we do not have permission
                // request permission; the picker opened on a grant fills this slot too
                clicked = 2
                requestContactPermission()
            }
        }
        // Same flow as slot 1, but it targets slot 3 through clicked = 3.
        binding.pickContact3.setOnClickListener {
            if (checkContactPermission()) {
                clicked = 3
                // we have permission so need to pick contact
                pickContact()
                SharedPreferencesManager.firebaseLog(this, "pick Contact3", "pickContact3", "Contact3", this.localClassName)

            } else {
                // we do not have permission
                // request permission; the picker opened on a grant fills this slot too
                clicked = 3
                requestContactPermission()
            }
        }
        // Initialize the Google Mobile Ads SDK.
        if (!(SharedPreferencesManager.getBooleanValue(applicationContext, "is_paid_user"))){
            MobileAds.initialize(applicationContext) {}
            // Paid users get no ads. Other users also need the sos_banner flag set before the
            // banner is built, and the container is assigned first because AdaptiveBanner relies
            // on it.
            if (SharedPreferencesManager.getBooleanValue(applicationContext, "sos_banner")) {
                adContainerView = binding.adaptiveBanner
                AdaptiveBanner()
            }
        }


        binding.done.setOnClickListener {
            // Each slot is rebuilt in the stored "name\nnumber" form from its two fields. The same
            // length > 8 rule used when loading therefore decides whether the slot is valid.
            val number1 = "${binding.phName1.text.toString()}\n${binding.phNumber1.text}"
            val number2 = "${binding.phName2.text.toString()}\n${binding.phNumber2.text}"
            val number3 = "${binding.phName3.text.toString()}\n${binding.phNumber3.text}"

            // The checks are nested. Slot 1 is written before slot 2 is checked, so an invalid
            // slot 2 or 3 leaves the earlier slots already saved and shows the toast for the first
            // failing slot. sos_setup becomes true only when all three pass.
            if(number1.length>8) {
                SharedPreferencesManager.setSomeStringValue(applicationContext, "ph1", number1.toString())
                if (number2.length > 8) {
                    SharedPreferencesManager.setSomeStringValue(applicationContext, "ph2", number2.toString())
                    if (number3.length > 8) {
                        SharedPreferencesManager.setSomeStringValue(
                            applicationContext,
                            "ph3",
                            number3.toString()
                        )

                        // The SMS permission is requested whenever it is missing, also after the
                        // user has refused it once; a refusal then shows the settings dialog.
                        if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                            // Permissions are denied, request them
                            val permissions = arrayOf(
                                Manifest.permission.SEND_SMS
                            )
                            // requestPermissions does not block. The log, the sos_setup flag and
                            // the success message below run without waiting for the answer, which
                            // arrives in onRequestPermissionsResult under code 3333.
                            ActivityCompat.requestPermissions(
                                this@SosSetup, permissions, 3333
                            )
                        }
                        SharedPreferencesManager.firebaseLog(this, "done", "done", "save Button", this.localClassName)
                        SharedPreferencesManager.setBooleanValue(applicationContext,"sos_setup",true)
                        SharedPreferencesManager.yesSuccess(this, getString(R.string.updated_success))
                    } else {
                        Toast.makeText(applicationContext, "Invalid Phone Number 3", Toast.LENGTH_LONG)
                            .show()
                    }
                } else {
                    Toast.makeText(applicationContext, "Invalid Phone Number 2", Toast.LENGTH_LONG).show()
                }
            }else{Toast.makeText(applicationContext, "Invalid Phone Number 1", Toast.LENGTH_LONG).show()}



        }

        // The dialog is built on every launch while sms_term is false.
        if(!SharedPreferencesManager.getBooleanValue(applicationContext, "sms_term")){
            smsInfoBinding = SmsInfoDialogBinding.inflate(layoutInflater)
            val dialog = Dialog(this@SosSetup)
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
            // Because the dialog is cancelable, closing it with back or a tap outside keeps this
            // screen open and leaves sms_term unset, so the dialog appears again next time.
            dialog.setCancelable(true)
            dialog.setContentView(smsInfoBinding.root)
            dialog.show()
            smsInfoBinding.agree.setOnClickListener {
                dialog.dismiss()
                // On Agree, SEND_SMS is requested only when it is missing and the system asks for
                // no rationale. sms_term is set to true in every case, even when no request is
                // made.
                if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.SEND_SMS) != PackageManager.PERMISSION_GRANTED) {
                    if (!ActivityCompat.shouldShowRequestPermissionRationale(
                            this@SosSetup, Manifest.permission.SEND_SMS
                        )
                    ) {

                        // Permissions are denied, request them
                        val permissions = arrayOf(
                            Manifest.permission.SEND_SMS
                        )
                        ActivityCompat.requestPermissions(
                            this@SosSetup, permissions, 3333
                        )

                    }
                }
                SharedPreferencesManager.setBooleanValue(applicationContext, "sms_term", true)
            }
            // Disagree leaves sms_term false and sends the user back to MainActivity.
            smsInfoBinding.disagree.setOnClickListener {
                dialog.dismiss()
                val intent = Intent(applicationContext, MainActivity::class.java)
                startActivity(intent)
                finish()
            }
        }

    }
    /**
     * Returns true only when READ_CONTACTS is already granted. The pick buttons use this result to
     * choose between opening the picker and requesting the permission.
     */
    private fun checkContactPermission(): Boolean {
        val result = ContextCompat.checkSelfPermission(
            this,
            Manifest.permission.READ_CONTACTS
        )
        return result == PackageManager.PERMISSION_GRANTED
    }

    private fun requestContactPermission() {
        // request the contacts permission; the result arrives in onRequestPermissionsResult
        val permissions = arrayOf(Manifest.permission.READ_CONTACTS)

        // onRequestPermissionsResult checks for request code 9989 to recognise the answer to this
        // request.
        ActivityCompat.requestPermissions(this, permissions, 9989)
    }

    private fun pickContact() {
        //intent to pick contact
        val intent = Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI)
        // The result arrives in onActivityResult under request code 7787, where the clicked slot
        // decides which fields are filled.
        startActivityForResult(intent, 7787)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // A grant for contacts opens the picker at once, for the slot whose button asked for the
        // permission.
        if (requestCode == 9989) {
            // grantResults can be empty when the request is interrupted, so the array is checked
            // before index 0 is read. On a grant, pickContact runs with the clicked value the
            // button already set.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                // picking contact intent

                pickContact()
            }else{
                //if users not accept
                val builder1 = AlertDialog.Builder(this)
                builder1.setTitle(this.resources.getString(R.string.app_name))
                // Display a message on alert dialog
                    .setMessage("May not function as expected")
                    .setPositiveButton(
                        applicationContext.getString(R.string.open_settings)
                    ) { dialog, _ ->
                        dialog.dismiss()
                        // Set up an intent to launch app settings
                        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", packageName, null)
                        settingsIntent.data = uri
                        startActivity(settingsIntent)
                    }
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                val dialog: AlertDialog = builder1.create()

                dialog.show()
                // The dialog's buttons are available only after show(), so the text colour is set
                // afterwards.
                val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                positiveButton.setTextColor(Color.BLACK)
            }
        }
        if (requestCode == 3333) {
            // A granted SEND_SMS shows a short toast. A denial shows the same settings alert used
            // for contacts.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "Success", Toast.LENGTH_SHORT).show()
            }else{
                //if users not accept
                val builder1 = AlertDialog.Builder(this)
                builder1.setTitle(this.resources.getString(R.string.app_name))
                // Display a message on alert dialog
                    .setMessage("May not function as expected")
                    .setPositiveButton(
                        applicationContext.getString(R.string.open_settings)
                    ) { dialog, _ ->
                        dialog.dismiss()
                        // Set up an intent to launch app settings
                        val settingsIntent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                        val uri = Uri.fromParts("package", packageName, null)
                        settingsIntent.data = uri
                        startActivity(settingsIntent)
                    }
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .setCancelable(false)
                val dialog: AlertDialog = builder1.create()

                dialog.show()
                val positiveButton = dialog.getButton(DialogInterface.BUTTON_POSITIVE)
                positiveButton.setTextColor(Color.BLACK)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any result other than RESULT_OK, including leaving the picker with back, shows the
        // Cancelled toast.
        if (resultCode == RESULT_OK) {
            //called when a contact is picked
            if (requestCode == 7787) {
                // uri of the picked contact
                val contactUri = data!!.data
                // The picker's URI points at a single contact row. A null projection returns all
                // of its columns, and the _ID, DISPLAY_NAME and HAS_PHONE_NUMBER values are read
                // from that row.
                val cursor: Cursor = contentResolver.query(contactUri!!, null, null, null, null)!!
                if (cursor.moveToFirst()) { //must check the result to prevent exception
                    val contactId: String? =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts._ID))
                    val contactName: String? =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME))
                    cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_THUMBNAIL_URI))
                    val contactHasNumber: String =
                        cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER))
                    // HAS_PHONE_NUMBER comes back as text holding 1 or 0, so it is parsed before
                    // it is compared with 1.
                    val hasNumber: Int = contactHasNumber.toInt()
                        // The name is filled in only when the contact has a number, so a slot
                        // never pairs a new name with the previous contact's number.
                        if (hasNumber == 1) when(clicked){
                            1 -> {
                                binding.phName1.setText(contactName.toString())
                            }
                            2 -> {
                                binding.phName2.setText(contactName.toString())
                            }
                            3 -> {
                                binding.phName3.setText(contactName.toString())
                            }
                            else ->{
                                binding.phName1.setText(contactName.toString())
                            }
                        }
                    if (hasNumber == 1) {
                        // A second query reads this contact's phone data rows, matched on
                        // CONTACT_ID with the _ID taken from the first cursor.
                        val numbers: Cursor = contentResolver.query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                            null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId,
                            null,
                            null
                        )!!
                        // Each row overwrites contactNumber, so a contact with several numbers
                        // ends up with the number from the last row the query returns.
                        while (numbers.moveToNext()) {
                            contactNumber =
                                numbers.getString(numbers.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER))
                        }

                        // Uses the same slot mapping as the name, so the name and the number land
                        // in the same slot.
                        when(clicked){
                            1 -> {
                                binding.phNumber1.setText(contactNumber.toString())
                            }
                            2 -> {
                                binding.phNumber2.setText(contactNumber.toString())
                            }
                            3 -> {
                                binding.phNumber3.setText(contactNumber.toString())
                            }
                            else ->{
                                binding.phNumber1.setText(contactNumber.toString())
                            }
                        }
                        numbers.close()

                    }
                    // The contact cursor is closed only after the phone cursor has been read and
                    // closed.
                    cursor.close()
                }
            }
        } else {
            //contact picking was cancelled
            Toast.makeText(this, "Cancelled", Toast.LENGTH_SHORT).show()
        }
    }
    private fun AdaptiveBanner() {
        adView_banner = AdView(applicationContext)
        adView_banner!!.adUnitId = "ca-app-pub-0000000000000000/0000000000"
        // Clearing the container first means a repeated call replaces the banner instead of
        // stacking a second one.
        adContainerView!!.removeAllViews()
        adContainerView!!.addView(adView_banner)

        val adRequest = AdRequest.Builder().build()

        // The size is set on the ad view before loadAd, because the view needs its size before it
        // can load a request.
        adView_banner!!.setAdSize(adSize)
        adView_banner!!.loadAd(adRequest)
    }
    /**
     * Converts the screen width from pixels to dp for the adaptive banner. For example, 1080 px at
     * density 2.75 gives 392.7, which is truncated to 392 dp. The SDK then returns an anchored
     * banner size for that width in the current orientation.
     */
    private val adSize: AdSize
        get() {
            val display = windowManager.defaultDisplay
            val outMetrics = DisplayMetrics()
            display.getMetrics(outMetrics)
            val density = outMetrics.density
            // the banner spans the full screen width
            val adWidthPixels = outMetrics.widthPixels.toFloat()
            val adWidth = (adWidthPixels / density).toInt()
            return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(applicationContext, adWidth)
        }
}
