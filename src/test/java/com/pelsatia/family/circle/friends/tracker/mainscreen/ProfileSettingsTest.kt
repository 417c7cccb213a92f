/*
 * Robolectric tests of the ProfileSettings fragment, which open hosts in a bare AppCompatActivity.
 * editName clicks edit_name, types into the dialog that opens and clicks save. The tests check the
 * new name on the backend through backendName, in the gmail_name preference and on screen. This is
 * checked even when the fragment is removed before the answer. They also check that a two-letter
 * name is refused.
 */
package com.pelsatia.family.circle.friends.tracker.mainscreen

import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.api
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.ui.profile.ProfileSettings
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ProfileSettingsTest {
    private fun open(): ProfileSettings {
        val host = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        // commitNow adds the fragment synchronously, so requireView works as soon as open returns.
        return ProfileSettings().also { host.supportFragmentManager.beginTransaction().add(android.R.id.content, it).commitNow() }
    }

    private fun editName(screen: ProfileSettings, name: String) {
        screen.requireView().findViewById<View>(R.id.edit_name).performClick()
        // The edit dialog is taken as the latest dialog shown after the click.
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.new_name).setText(name)
        dialog.findViewById<Button>(R.id.save).performClick()
    }

    private fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text?.toString()

    /**
     * Reads the user's name from the backend's getCircles answer, not from the app.
     */
    private fun backendName(token: String) = api().getCircles("Token $token").execute().body()!!.data!!.user!!.name

    @Test
    fun showsTheUsersCirclesAndARenameIsKeptByTheBackend() {
        val token = TestSupport.signIn("profileRename")
        TestSupport.homeCircle(token, "profileRename Fam")
        val screen = open()
        val circles = screen.requireView().findViewById<RecyclerView>(R.id.circles_profile)
        TestSupport.waitFor("the circles") { circles.adapter != null }
        circles.measure(1000, 1000)
        circles.layout(0, 0, 1000, 1000)
        // One circle: the home one created above.
        assertEquals(1, circles.adapter!!.itemCount)
        assertEquals("Profilerename fam", circles.getChildAt(0).findViewById<TextView>(R.id.circle_name).text.toString())

        editName(screen, "ann smith")
        TestSupport.waitFor("the update") { dialogText() == "Updated Successfully" }
        assertEquals("ann smith", backendName(token))
        assertEquals("ann smith", SharedPreferencesManager.getSomeStringValue(context, "gmail_name"))
        // The name is stored as typed but shown with its first letter capitalized: "ann smith"
        // becomes "Ann smith".
        assertEquals("Ann smith", screen.requireView().findViewById<TextView>(R.id.user_name_profile).text.toString())
    }

    @Test
    fun aNameAnsweredAfterTheScreenIsLeftIsStillKept() {
        val token = TestSupport.signIn("profileRenameLeft")
        val screen = open()
        // While this thread holds TestSupport.backend's monitor, any backend code synchronized on
        // that object waits. The save's answer can then come only after the fragment is removed.
        synchronized(TestSupport.backend) {
            editName(screen, "ann smith")
            screen.parentFragmentManager.beginTransaction().remove(screen).commitNow()
        }
        // The name must still reach the preferences and the backend although the fragment is gone.
        TestSupport.waitFor("the new name") { SharedPreferencesManager.getSomeStringValue(context, "gmail_name") == "ann smith" }
        assertEquals("ann smith", backendName(token))
    }

    @Test
    fun aNameShorterThanThreeIsRefused() {
        val token = TestSupport.signIn("profileShort")
        editName(open(), "Al")
        // Called with a condition that is already true, before the dialog text is read.
        TestSupport.waitFor { true }
        assertEquals(context.getString(R.string.name_error), dialogText())
        // The backend name still equals the key given to signIn, so the name was not changed.
        assertEquals("profileShort", backendName(token))
    }
}
