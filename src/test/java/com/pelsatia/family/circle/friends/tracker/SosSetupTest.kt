/*
 * Robolectric tests of SOS setup and of the SOS button on the home screen. PickedContacts answers
 * the contact queries that follow a picker result; the @Before method registers it under the
 * contacts authority, grants READ_CONTACTS and signs in sosUser. pick clicks a slot's button,
 * checks that an ACTION_PICK activity was started for a result and returns a contact Uri to it,
 * and stored reads back ph1 to ph3, each holding a name, a newline and a number. The home-screen
 * tests preload those slots, the sos_setup flag and a fix from LocationUpdatesService, then follow
 * the countdown dialog to the SMS or the error message it shows.
 */
package com.pelsatia.family.circle.friends.tracker

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.content.pm.PackageManager
import android.database.Cursor
import android.database.MatrixCursor
import android.location.Location
import android.net.Uri
import android.os.Looper
import android.provider.ContactsContract
import android.telephony.SmsManager
import android.view.View
import android.widget.TextView
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.ui.sos.SosSetup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** The device's contacts the picker returns: contact n is NAMES[n-1] with one number, but Dee has none. */
class PickedContacts : ContentProvider() {
    /**
     * Answers two kinds of query: a Uri whose first path segment is contacts gets one contact row
     * for the id at its end, and any other query is treated as the phone lookup, with the contact
     * id taken from the selection.
     */
    override fun query(uri: Uri, projection: Array<out String>?, selection: String?, args: Array<out String>?, sort: String?): Cursor {
        if (uri.pathSegments[0] == "contacts") {
            // Ids start at 1, so id n reads NAMES[n-1]; an id above 4 is out of range and throws.
            val id = uri.lastPathSegment!!.toInt()
            return MatrixCursor(arrayOf(ContactsContract.Contacts._ID, ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.Contacts.PHOTO_THUMBNAIL_URI, ContactsContract.Contacts.HAS_PHONE_NUMBER))
                .apply { addRow(arrayOf<Any?>(id, NAMES[id - 1], null, if (NAMES[id - 1] == "Dee") "0" else "1")) }
        }
        // Takes the text after the first = and trims it, so a selection ending in = 3 gives 3; the
        // id must be written into the selection itself, because a ? placeholder would make toInt
        // throw.
        val id = selection!!.substringAfter("=").trim().toInt()
        // One number row per contact, with the id appended to the prefix: id 3 gives +1 555 0103.
        return MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply { addRow(arrayOf("+1 555 010$id")) }
    }

    override fun onCreate() = true
    override fun getType(uri: Uri): String? = null
    override fun insert(uri: Uri, values: ContentValues?): Uri? = null
    override fun delete(uri: Uri, selection: String?, args: Array<out String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<out String>?) = 0

    companion object {
        /**
         * Index n-1 is contact n, and the home-screen test builds slot n from the same list, so
         * the order matters.
         */
        val NAMES = listOf("Ann", "Bob", "Cyd", "Dee")
    }
}

@RunWith(RobolectricTestRunner::class)
class SosSetupTest {
    @Before
    fun contacts() {
        TestSupport.signIn("sosUser")
        Robolectric.setupContentProvider(PickedContacts::class.java, ContactsContract.AUTHORITY)
        shadowOf(TestSupport.context as android.app.Application).grantPermissions(Manifest.permission.READ_CONTACTS)
    }

    /**
     * button selects the slot, and contact is the id appended to the contact Uri that
     * PickedContacts reads back.
     */
    private fun pick(sos: SosSetup, button: Int, contact: Int) {
        sos.findViewById<View>(button).performClick()
        val picker = shadowOf(sos).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, picker.intent.action)
        shadowOf(sos).receiveResult(picker.intent, Activity.RESULT_OK,
            Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "$contact")))
    }

    /**
     * In these tests a slot with nothing stored reads back as no.
     */
    private fun stored(n: Int) = SharedPreferencesManager.getSomeStringValue(context, "ph$n")

    @Test
    fun threePickedContactsAreStoredAndShownAgain() {
        val sos = Robolectric.buildActivity(SosSetup::class.java).setup().get()
        pick(sos, R.id.pick_contact1, 1)
        pick(sos, R.id.pick_contact2, 2)
        pick(sos, R.id.pick_contact3, 3)
        sos.findViewById<View>(R.id.done).performClick()

        // Each slot stores the name, a newline, then the number.
        assertEquals(listOf("Ann\n+1 555 0101", "Bob\n+1 555 0102", "Cyd\n+1 555 0103"), (1..3).map { stored(it) })
        assertTrue(SharedPreferencesManager.getBooleanValue(context, "sos_setup"))
        assertEquals(context.getString(R.string.updated_success),
            ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text.toString())

        // A freshly built activity must split slot 2 back into name and number from the
        // preferences.
        val again = Robolectric.buildActivity(SosSetup::class.java).setup().get()
        assertEquals("Bob", again.findViewById<TextView>(R.id.ph_name_2).text.toString())
        assertEquals("+1 555 0102", again.findViewById<TextView>(R.id.ph_number_2).text.toString())
    }

    @Test
    fun anEmptySlotIsRefusedAndNothingAfterItIsStored() {
        val sos = Robolectric.buildActivity(SosSetup::class.java).setup().get()
        pick(sos, R.id.pick_contact1, 1)
        // Slot 2 is skipped, so done must stop there.
        pick(sos, R.id.pick_contact3, 3)
        sos.findViewById<View>(R.id.done).performClick()

        assertEquals("Invalid Phone Number 2", ShadowToast.getTextOfLatestToast())
        // Validation names the first empty slot, 2, after slot 1 is stored; slot 3 stays no
        // although it was picked, and sos_setup stays false.
        assertEquals(listOf("Ann\n+1 555 0101", "no", "no"), (1..3).map { stored(it) })
        assertFalse(SharedPreferencesManager.getBooleanValue(context, "sos_setup"))
    }

    @Test
    fun aContactPickedOnceContactsAreAllowedFillsTheSlotWhoseButtonAsked() {
        val app = shadowOf(context as android.app.Application)
        // The permission is denied so the click has to ask for it instead of opening the picker.
        app.denyPermissions(Manifest.permission.READ_CONTACTS)
        val sos = Robolectric.buildActivity(SosSetup::class.java).setup().get()
        sos.findViewById<View>(R.id.pick_contact3).performClick()
        val asked = shadowOf(sos).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.READ_CONTACTS), asked.requestedPermissions.toList())
        app.grantPermissions(Manifest.permission.READ_CONTACTS)
        // The grant is delivered by hand with the request code the activity used, so the activity
        // has to remember across the request that slot 3 asked.
        sos.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        val picker = shadowOf(sos).nextStartedActivityForResult
        shadowOf(sos).receiveResult(picker.intent, Activity.RESULT_OK, Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "3")))
        // Slot 1 stays empty and slot 3 shows Cyd, proving that the slot whose button asked is the
        // one filled.
        assertEquals(listOf("", "Cyd"), listOf(R.id.ph_name_1, R.id.ph_name_3).map { sos.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun aContactWithoutANumberLeavesTheSlotAsItWas() {
        val sos = Robolectric.buildActivity(SosSetup::class.java).setup().get()
        pick(sos, R.id.pick_contact1, 1)
        // Contact 4 is Dee, who has no number, so slot 1 keeps Ann and her number.
        pick(sos, R.id.pick_contact1, 4)
        assertEquals(listOf("Ann", "+1 555 0101"), listOf(R.id.ph_name_1, R.id.ph_number_1).map { sos.findViewById<TextView>(it).text.toString() })
    }

    @Test
    fun doneAsksForSmsAgainWhenItWasRefusedBefore() {
        val sos = Robolectric.buildActivity(SosSetup::class.java).setup().get()
        // With the rationale flag set, SEND_SMS counts as refused before, so done must request it
        // again.
        shadowOf(sos.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.SEND_SMS, true)
        pick(sos, R.id.pick_contact1, 1)
        pick(sos, R.id.pick_contact2, 2)
        pick(sos, R.id.pick_contact3, 3)
        sos.findViewById<View>(R.id.done).performClick()
        // lastRequestedPermission is null when nothing was asked, which makes the comparison fail
        // instead of throwing.
        assertEquals(listOf(Manifest.permission.SEND_SMS), shadowOf(sos).lastRequestedPermission?.requestedPermissions?.toList())
    }

    @Test
    fun sosOnTheHomeScreenTextsTheServicesFixToTheThreeContactsOrOpensSetupWithoutThem() {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Each call builds a new home screen, drains the launches its startup made, clicks SOS and
        // returns the class names of the activities that click started.
        fun sos(): List<String?> {
            val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
            while (app.nextStartedActivity != null) continue
            main.findViewById<View>(R.id.sos).performClick()
            return generateSequence { app.nextStartedActivity }.map { it.component?.className }.toList()
        }
        // Without SOS set up, the click opens SosSetup and nothing else.
        assertEquals(listOf(SosSetup::class.java.name), sos())

        for (n in 1..3) SharedPreferencesManager.setSomeStringValue(context, "ph$n", "${PickedContacts.NAMES[n - 1]}\n+1 555 010$n")
        SharedPreferencesManager.setBooleanValue(context, "sos_setup", true)
        // The service is only created, not started, and the single fix given through onNewLocation
        // is the location SOS sends.
        Robolectric.buildService(LocationUpdatesService::class.java).create().get()
            .onNewLocation(Location("fused").apply { latitude = 40.4168; longitude = -3.7038 })
        // Once setup is done no activity opens and the countdown dialog appears instead.
        assertEquals(emptyList<String>(), sos())
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.send_i).performClick()

        // Each number gets the message through its own sent-report receiver; the shadow keeps the last message.
        val reported = app.registeredReceivers.flatMap { r -> (0 until r.intentFilter.countActions()).map { r.intentFilter.getAction(it) } }
        // Each of the three numbers must appear as an action of some registered receiver.
        assertTrue(reported.containsAll((1..3).map { "+1 555 010$it" }))
        val last = shadowOf(SmsManager.getDefault()).lastSentTextMessageParams
        // The third number is the last one sent to.
        assertEquals("+1 555 0103", last.destinationAddress)
        // The text is the user's name, a fixed phrase, a newline and a map link built from the
        // latitude and longitude given to the service.
        assertEquals("sosUser requesting emergency services from this location (approx):\nhttps://maps.google.com/?q=40.4168,-3.7038", last.text)
    }

    /** The home screen with SOS set up for three contacts, the second as given, a fix from the service and the countdown shown. */
    private fun sosCountdown(second: String): MainActivity {
        SharedPreferencesManager.setSomeStringValue(context, "ph1", "Ann\n+1 555 0101")
        SharedPreferencesManager.setSomeStringValue(context, "ph2", second)
        SharedPreferencesManager.setSomeStringValue(context, "ph3", "Cyd\n+1 555 0103")
        SharedPreferencesManager.setBooleanValue(context, "sos_setup", true)
        // The fix is delivered before the home screen opens, so the countdown has a location to
        // send.
        Robolectric.buildService(LocationUpdatesService::class.java).create().get()
            .onNewLocation(Location("fused").apply { latitude = 40.4168; longitude = -3.7038 })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // With setup done, this click shows the countdown dialog that each test then acts on.
        main.findViewById<View>(R.id.sos).performClick()
        return main
    }

    /**
     * Null when no dialog has been shown or the latest one has no message view.
     */
    private fun latestMessage() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text?.toString()

    @Test
    fun anSosSentFromTheCountdownThatFailsClosesItAndSaysSo() {
        // A stored contact without a number, which no SMS can go to.
        sosCountdown("Robert Smith\n")
        // Taken right after the click, before the send can open a dialog of its own.
        val countdown = ShadowDialog.getLatestDialog()
        countdown.findViewById<View>(R.id.send_i).performClick()
        // A failed send must close the countdown and show a new dialog whose message starts with
        // the somthing_wrong string.
        assertFalse(countdown.isShowing)
        assertTrue("${latestMessage()}", latestMessage()!!.startsWith(context.getString(R.string.somthing_wrong)))
    }

    @Test
    fun anSosSentWhenTheCountdownEndsSaysSoWhenItFails() {
        sosCountdown("Robert Smith\n")
        // Advancing the main looper six seconds lets the countdown run out and send on its own.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertTrue("${latestMessage()}", latestMessage()?.startsWith(context.getString(R.string.somthing_wrong)) == true)
    }

    @Test
    fun anSosIsSentWhereReceiversMustSayWhoMaySendToThem() {
        sosCountdown("Bob\n+1 555 0102")
        // Clearing the last params means the final check sees only the send made below.
        shadowOf(SmsManager.getDefault()).clearLastSentTextMessageParams()
        // Android 14 refuses a receiver registered without saying whether other apps may reach it.
        System.setProperty("robolectric.validateReceiverExportFlags", "true")
        try {
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.send_i).performClick()
        } finally {
            // Cleared in finally so the strict receiver check stays off for the other tests.
            System.clearProperty("robolectric.validateReceiverExportFlags")
        }
        // The send reached the third number, so registering the sent-report receivers passed the
        // strict export check.
        assertEquals("+1 555 0103", shadowOf(SmsManager.getDefault()).lastSentTextMessageParams?.destinationAddress)
    }
}
