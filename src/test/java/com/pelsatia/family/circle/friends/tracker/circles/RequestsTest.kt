package com.pelsatia.family.circle.friends.tracker.circles

import android.view.View
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.circles.Circles.text
import com.pelsatia.family.circle.friends.tracker.ui.requests.RequestsAndRejects
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class RequestsTest {
    private lateinit var admin: String
    private lateinit var member: String
    private lateinit var code: String

    /** The admin's requests screen for a circle one account asked to join. */
    private fun open(key: String): RequestsAndRejects {
        admin = TestSupport.signIn("$key-admin")
        code = TestSupport.homeCircle(admin, "$key circle")
        member = TestSupport.joined(admin, code, "$key-member", approve = false)
        return Robolectric.buildActivity(RequestsAndRejects::class.java).setup().get()
    }

    @Test
    fun theAdminApprovesAPendingRequestAndTheMemberJoins() {
        val screen = open("reqApprove")
        assertEquals("Reqapprove circle", text(screen.window.decorView, R.id.circle_title))
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.requests_list)
        val row = Circles.rows(list, 1)[0]
        assertEquals("Reqapprove-member", text(row, R.id.request_name))
        row.findViewById<View>(R.id.accept_request).performClick()
        Circles.waitForDialog(context.getString(R.string.added_to_circle))
        assertTrue(Circles.username(member) in Circles.members(admin, code))
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun aRejectedRequestMovesToRejectsWhereItCanStillBeApproved() {
        val screen = open("reqReject")
        Circles.rows(screen.findViewById(R.id.requests_list), 1)[0].findViewById<View>(R.id.reject_request).performClick()
        Circles.waitForDialog(context.getString(R.string.reject_success))
        assertEquals(mapOf(Circles.username(member) to "rejected"), Circles.requests(admin, code))
        screen.findViewById<View>(R.id.refresh).performClick()
        val rejected = Circles.rows(screen.findViewById(R.id.rejected_list), 1)[0]
        assertEquals("Reqreject-member", text(rejected, R.id.request_name))
        rejected.findViewById<View>(R.id.accept_request).performClick()
        Circles.waitForDialog(context.getString(R.string.added_to_circle))
        assertTrue(Circles.username(member) in Circles.members(admin, code))
    }

    @Test
    fun aMemberWhoIsNotTheAdminIsToldSo() {
        val admin = TestSupport.signUp("reqNotAdmin-admin")
        TestSupport.joined(admin, TestSupport.homeCircle(admin, "reqNotAdmin circle"), "reqNotAdmin-member")
        TestSupport.signIn("reqNotAdmin-member")
        Robolectric.buildActivity(RequestsAndRejects::class.java).setup()
        Circles.waitForDialog(context.getString(R.string.not_an_admin))
    }
}
