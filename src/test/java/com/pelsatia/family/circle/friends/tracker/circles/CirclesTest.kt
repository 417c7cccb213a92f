/*
 * Tests adding, joining and listing circles. AddCircle and JoinCircle are each hosted alone in a
 * plain activity and given a name or code through the new_name field and the save button. The
 * outcome is read from the backend, the app's preferences and the dialog shown. ListofCirclesFrag
 * is checked for its row order and for its radio button storing the chosen home circle.
 */
package com.pelsatia.family.circle.friends.tracker.circles

import android.widget.EditText
import android.widget.RadioButton
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.api
import com.pelsatia.family.circle.friends.tracker.TestSupport.body
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.circles.Circles.dialogText
import com.pelsatia.family.circle.friends.tracker.circles.Circles.pref
import com.pelsatia.family.circle.friends.tracker.ui.circles.AddCircle
import com.pelsatia.family.circle.friends.tracker.ui.circles.JoinCircle
import com.pelsatia.family.circle.friends.tracker.ui.circles.ListofCirclesFrag
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CirclesTest {
    /**
     * AddCircle and JoinCircle both take their text in a new_name field and submit on save, so one
     * helper serves both.
     */
    private fun submit(fragment: Fragment, text: String) {
        fragment.requireView().findViewById<EditText>(R.id.new_name).setText(text)
        fragment.requireView().findViewById<android.view.View>(R.id.save).performClick()
    }

    @Test
    fun aNamedCircleIsCreatedAndBecomesTheHomeCircle() {
        val token = TestSupport.signIn("createOwner")
        val add = AddCircle()
        val host = Circles.host(add)
        submit(add, "Create Family")
        // Waits for the host to finish, which follows the create answer. Only then are the backend
        // and the preferences read.
        TestSupport.waitFor("the circle to be created") { host.isFinishing }
        val circle = api().getCircles("Token $token").execute().body()!!.data!!.circles!!.single()
        assertEquals("Create Family", circle.circle_name)
        assertEquals(listOf(circle.circle_code, "Create Family"), listOf(pref("home_circle"), pref("home_circle_name")))
        // After creating, the host has started MainActivity.
        assertEquals(MainActivity::class.java.name, TestSupport.started(host)!!.component!!.className)
    }

    @Test
    fun blankAndShortNamesAreRefusedWithoutACircle() {
        val token = TestSupport.signIn("createRefused")
        val add = AddCircle()
        Circles.host(add)
        // The dialog is read with no wait, so both refusals appear at once, with nothing sent:
        // spaces give the invalid-name message and "ab" gives the length message.
        submit(add, "   ")
        assertEquals(context.getString(R.string.invalid_circle_name), dialogText())
        submit(add, "ab")
        assertEquals(context.getString(R.string.invalid_circle_length), dialogText())
        // Neither refusal left a circle on the backend.
        assertEquals(emptyList<String>(), Circles.circleNames(token))
    }

    @Test
    fun aSecondAccountJoinsByTheCodeAsAPendingRequest() {
        // The admin is only signed up, not signed in. The home circle code it stores stays, but
        // the token kept in preferences is the member's from signIn below.
        val admin = TestSupport.signUp("joinAdmin")
        val code = TestSupport.homeCircle(admin, "Join Circle")
        val member = TestSupport.signIn("joinMember")
        val join = JoinCircle()
        Circles.host(join)
        submit(join, code)
        // The dialog is matched by its start only; the rest of the message is not checked.
        TestSupport.waitFor("the request to be sent") { dialogText()?.startsWith("Request sent") == true }
        // The request stays pending, since no one approves it here.
        assertEquals(mapOf(Circles.username(member) to "pending"), Circles.requests(admin, code))
    }

    @Test
    fun anUnknownCodeShowsThatTheCircleDoesNotExist() {
        TestSupport.signIn("joinUnknown")
        val join = JoinCircle()
        Circles.host(join)
        submit(join, "NOSUCH")
        Circles.waitForDialog(context.getString(R.string.circle_doesnot))
    }

    @Test
    fun theListShowsTheUsersCirclesAndItsRadioChoosesTheHomeCircle() {
        val token = TestSupport.signIn("listOwner")
        TestSupport.homeCircle(token, "list first")
        // The second circle is made straight on the backend and not stored as home, so the radio
        // click below is what makes it home.
        val second = api().createCircle("Token $token", body("circle_name" to "list second")).execute().body()!!.data!!.circle!!.circle_code
        val list = Circles.host(ListofCirclesFrag()).findViewById<RecyclerView>(R.id.circles_profile)
        val rows = Circles.rows(list, 2)
        // Rows follow creation order, with the names shown capitalised.
        assertEquals(listOf("List first", "List second"), rows.map { Circles.text(it, R.id.circle_name) })
        rows[1].findViewById<RadioButton>(R.id.select_circle).performClick()
        assertEquals(listOf(second, "list second"), listOf(pref("home_circle"), pref("home_circle_name")))
        // The rows are taken again after the click: only the second one is checked.
        assertEquals(listOf(false, true), Circles.rows(list, 2).map { it.findViewById<RadioButton>(R.id.select_circle).isChecked })
    }
}
