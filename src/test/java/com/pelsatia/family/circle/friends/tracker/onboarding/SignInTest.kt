/*
 * Robolectric tests of Google sign-in on LoginPage and of submitting ProfileSetup against the
 * in-process backend. The @Before step reads TestSupport.backend, so whatever that property sets
 * up is in place, and gives the device a fixed ANDROID_ID. signInOnLoginPage drives the sign-in
 * round trip by hand: it takes the request LoginPage started for a result, runs SignInHubActivity
 * with it, hands the hub's result back and idles the main looper. profileSetup opens ProfileSetup
 * with the extras and stored values that LoginPage would leave, and edit fills the dialog an
 * opener shows. submitRefused checks a submit that is turned down before anything is started. The
 * success and backend-error tests poll with TestSupport.waitFor, because the backend's answer
 * arrives later.
 */
package com.pelsatia.family.circle.friends.tracker.onboarding

import android.accounts.Account
import android.accounts.AccountManager
import android.content.Intent
import android.os.Looper
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.google.android.gms.auth.api.signin.SignInHubActivity
import com.pelsatia.family.circle.friends.tracker.LoginPage
import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.ProfileSetup
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class SignInTest {
    @Before
    fun device() {
        TestSupport.backend
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "a1b2c3d4e5f60718")
    }

    private fun pref(key: String) = SharedPreferencesManager.getSomeStringValue(context, key)

    /** Clicks LoginPage's sign-in button, runs the sign-in screen it opens and hands its answer back. */
    private fun signInOnLoginPage(): LoginPage {
        val login = Robolectric.buildActivity(LoginPage::class.java).setup().get()
        login.findViewById<View>(R.id.sign_in).performClick()
        val request = shadowOf(login).nextStartedActivityForResult
        // The same launch is also queued as a plain started activity; popping it here keeps it
        // from being taken later as what LoginPage started after sign-in.
        shadowOf(login).nextStartedActivity
        val hub = Robolectric.buildActivity(SignInHubActivity::class.java, request.intent).setup().get()
        // The result code and Intent are whatever SignInHubActivity answered for the accounts on
        // the shadow AccountManager.
        shadowOf(login).receiveResult(request.intent, shadowOf(hub).resultCode, shadowOf(hub).resultIntent)
        // Idling the main looper runs work that LoginPage posted after the result, before the test
        // reads preferences or started activities.
        shadowOf(Looper.getMainLooper()).idle()
        return login
    }

    /** ProfileSetup as LoginPage leaves it for an account named [name]. */
    private fun profileSetup(name: String): ProfileSetup {
        SharedPreferencesManager.setSomeStringValue(context, "gmail_name", name)
        SharedPreferencesManager.setSomeStringValue(context, "gmail_id", "$name@example.com")
        val intent = Intent(context, ProfileSetup::class.java)
            .putExtra("gmail_token", "$name@example.com").putExtra("firebase_token", "")
        return Robolectric.buildActivity(ProfileSetup::class.java, intent).setup().get()
    }

    /** Opens the edit dialog with [opener], types [text] and saves. */
    private fun edit(setup: ProfileSetup, opener: Int, text: String) {
        setup.findViewById<View>(opener).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.new_name).setText(text)
        dialog.findViewById<View>(R.id.save).performClick()
    }

    /**
     * A refused submit shows the toast, keeps the progress bar hidden, leaves acc_token at "no"
     * and starts nothing; "no" is the value these tests see when nothing was stored, as the failed
     * sign-in test also shows for gmail_id.
     */
    private fun submitRefused(setup: ProfileSetup, message: Int) {
        setup.findViewById<View>(R.id.submit).performClick()
        assertEquals(context.getString(message), ShadowToast.getTextOfLatestToast())
        assertEquals(View.GONE, setup.findViewById<View>(R.id.progressBar).visibility)
        assertEquals("no", pref("acc_token"))
        assertNull(TestSupport.started(setup))
    }

    @Test
    fun signingInWithTheDeviceAccountOpensProfileSetup() {
        // gmail_name is expected to be the part of this address before @, and photoUrl is stored
        // as the text "null".
        shadowOf(AccountManager.get(context)).addAccount(Account("signin.one@gmail.com", "com.google"))
        val login = signInOnLoginPage()
        assertEquals("signin.one", pref("gmail_name"))
        assertEquals("signin.one@gmail.com", pref("gmail_id"))
        assertEquals("null", pref("photoUrl"))
        val next = TestSupport.started(login)!!
        assertEquals(ProfileSetup::class.java.name, next.component!!.className)
        assertTrue(next.getStringExtra("gmail_token")!!.isNotEmpty())
        assertEquals("", next.getStringExtra("firebase_token"))
        assertTrue(login.isFinishing)
    }

    @Test
    fun withNoAccountOnTheDeviceSignInGoesNowhere() {
        // With no account on the shadow AccountManager, sign-in must show the something-wrong
        // toast and store nothing.
        val login = signInOnLoginPage()
        assertNull(TestSupport.started(login))
        assertEquals(context.getString(R.string.somthing_wrong), ShadowToast.getTextOfLatestToast())
        assertEquals("no", pref("gmail_id"))
    }

    @Test
    fun submittingANameAndNumberSignsUpAndOpensMainActivity() {
        val setup = profileSetup("setupok")
        edit(setup, R.id.edit_name, "Setup Person")
        // This test opens the number dialog through number_layout, while the others use
        // edit_phone_number, so both openers are exercised.
        edit(setup, R.id.number_layout, "5551234567")
        setup.findViewById<View>(R.id.submit).performClick()
        // The sign-up answer arrives later, so the test polls until ProfileSetup finishes instead
        // of checking at once.
        TestSupport.waitFor("the sign-up answer") { setup.isFinishing }
        assertEquals(MainActivity::class.java.name, TestSupport.started(setup)!!.component!!.className)
        // acc_token must equal the token that TestSupport.signUp gives for the email profileSetup
        // passed as gmail_token.
        assertEquals(TestSupport.signUp("setupok@example.com"), pref("acc_token"))
        assertEquals("5551234567", pref("mobile_number"))
    }

    @Test
    fun aShortNameIsRefused() {
        val setup = profileSetup("Al")
        // "Bo" is refused as soon as it is saved, and the shown name stays "Al"; because "Al" is
        // also too short, the later submit fails with the name error as well.
        edit(setup, R.id.edit_name, "Bo")
        assertEquals(context.getString(R.string.name_error), ShadowToast.getTextOfLatestToast())
        assertEquals("Al", setup.findViewById<TextView>(R.id.user_name_profile).text.toString())
        edit(setup, R.id.edit_phone_number, "5551234567")
        submitRefused(setup, R.string.name_error)
    }

    @Test
    fun aShortNumberIsRefused() {
        val setup = profileSetup("shortnumber")
        // A seven-digit number is shown as typed and is only refused at submit, while the
        // ten-digit number in the other tests is accepted.
        edit(setup, R.id.edit_phone_number, "5551234")
        assertEquals("5551234", setup.findViewById<TextView>(R.id.user_number_profile).text.toString())
        submitRefused(setup, R.string.number_error)
    }

    @Test
    fun anErrorAnswerFromTheBackendIsShown() {
        // An empty ANDROID_ID is set before ProfileSetup starts; the expected message is the
        // something-wrong text followed by "This field is required.", the text Backend gives an
        // empty required field.
        Settings.Secure.putString(context.contentResolver, Settings.Secure.ANDROID_ID, "")
        val setup = profileSetup("backenderror")
        edit(setup, R.id.edit_phone_number, "5551234567")
        setup.findViewById<View>(R.id.submit).performClick()
        TestSupport.waitFor("the error dialog") { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.message) != null }
        val message = ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message).text.toString()
        assertEquals(context.getString(R.string.somthing_wrong) + "This field is required.", message)
        assertEquals(View.GONE, setup.findViewById<View>(R.id.progressBar).visibility)
        assertTrue(!setup.isFinishing)
    }
}
