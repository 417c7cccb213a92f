/*
 * Robolectric tests of the admin's join-requests screen, RequestsAndRejects, run against the
 * backend reached through TestSupport. Each test calls open first. open signs in an admin and
 * creates a home circle. It has one or more accounts ask to join without approval and can reject
 * them through the API. Only then does it build the activity, so the screen loads requests that
 * already exist. The tests click accept or reject on rows got from Circles.rows and wait for the
 * result dialog. They check membership and request status on the backend with Circles.members and
 * Circles.requests. The fields admin, member and code are set by open and read afterwards.
 */
package com.pelsatia.family.circle.friends.tracker.circles

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.circles.Circles.text
import com.pelsatia.family.circle.friends.tracker.ui.requests.RequestsAndRejects
import com.pelsatia.family.circle.friends.tracker.ui.requests.RequestsFragment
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

    /** The admin's requests screen for a circle one account (and [more]) asked to join, the requests rejected if told. */
    private fun open(key: String, more: Int = 0, rejected: Boolean = false): RequestsAndRejects {
        admin = TestSupport.signIn("$key-admin")
        code = TestSupport.homeCircle(admin, "$key circle")
        member = TestSupport.joined(admin, code, "$key-member", approve = false)
        // Extra members are numbered from 2. With more = 1 this adds "$key-member2", and more = 11
        // adds member2 through member12. With the default 0 the range 2..1 is empty.
        for (i in 2..more + 1) TestSupport.joined(admin, code, "$key-member$i", approve = false)
        // Every request key, the first member's included, is blocked through blockMember with the
        // admin's token. The screen therefore opens with nothing pending.
        if (rejected) for (name in Circles.requests(admin, code).keys) {
            TestSupport.api().blockMember("Token $admin", TestSupport.body("circle_code" to code, "username" to "$name")).execute()
        }
        return Robolectric.buildActivity(RequestsAndRejects::class.java).setup().get()
    }

    @Test
    fun theAdminApprovesAPendingRequestAndTheMemberJoins() {
        val screen = open("reqApprove")
        // The expected title and row name show the names with only their first letter capitalized,
        // e.g. "reqApprove circle" is shown as "Reqapprove circle".
        assertEquals("Reqapprove circle", text(screen.window.decorView, R.id.circle_title))
        val list = screen.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.requests_list)
        val row = Circles.rows(list, 1)[0]
        assertEquals("Reqapprove-member", text(row, R.id.request_name))
        row.findViewById<View>(R.id.accept_request).performClick()
        Circles.waitForDialog(context.getString(R.string.added_to_circle))
        assertTrue(Circles.username(member) in Circles.members(admin, code))
        // After approval the row is gone from the adapter, so the pending list is empty.
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun twoApprovalsInARowRemoveBothRows() {
        val list = open("reqApproveTwo", more = 1).findViewById<RecyclerView>(R.id.requests_list)
        for (row in Circles.rows(list, 2)) row.findViewById<View>(R.id.accept_request).performClick()
        // Circles.rows is asked for zero rows after both clicks; its result is not used.
        Circles.rows(list, 0)
        // Three members: the admin and the two approved accounts.
        assertEquals(3, Circles.members(admin, code).size)
    }

    @Test
    fun twoRejectionsInARowRemoveBothRows() {
        val list = open("reqRejectTwo", more = 1).findViewById<RecyclerView>(R.id.requests_list)
        for (row in Circles.rows(list, 2)) row.findViewById<View>(R.id.reject_request).performClick()
        Circles.rows(list, 0)
        // Both requests stay on the backend, each with status "rejected".
        assertEquals(listOf("rejected", "rejected"), Circles.requests(admin, code).values.toList())
    }

    @Test
    fun withOnlyRejectedRequestsThePendingTabSaysThereAreNone() {
        val screen = open("reqNonePending", rejected = true)
        val requests = screen.supportFragmentManager.fragments.first { it is RequestsFragment }.requireView()
        // The no-records check is made only once the list has an adapter, after the requests were
        // loaded.
        TestSupport.waitFor("the requests") { requests.findViewById<RecyclerView>(R.id.requests_list).adapter != null }
        assertEquals(View.VISIBLE, requests.findViewById<View>(R.id.no_records).visibility)
    }

    @Test
    fun aRejectedRequestMovesToRejectsWhereItCanStillBeApproved() {
        val screen = open("reqReject")
        Circles.rows(screen.findViewById(R.id.requests_list), 1)[0].findViewById<View>(R.id.reject_request).performClick()
        Circles.waitForDialog(context.getString(R.string.reject_success))
        assertEquals(mapOf(Circles.username(member) to "rejected"), Circles.requests(admin, code))
        // Refresh reloads the lists so the rejected request shows under rejected_list.
        screen.findViewById<View>(R.id.refresh).performClick()
        val rejected = Circles.rows(screen.findViewById(R.id.rejected_list), 1)[0]
        assertEquals("Reqreject-member", text(rejected, R.id.request_name))
        rejected.findViewById<View>(R.id.accept_request).performClick()
        Circles.waitForDialog(context.getString(R.string.added_to_circle))
        assertTrue(Circles.username(member) in Circles.members(admin, code))
    }

    @Test
    fun aRejectedRequestApprovedBeforeTheListScrollsIsTheOneRemoved() {
        // more = 11 gives 12 requests in all, every one rejected, so rejected_list holds 12 rows.
        val list = open("reqScroll", more = 11, rejected = true).findViewById<RecyclerView>(R.id.rejected_list)
        TestSupport.waitFor("the rows on screen") { list.childCount > 0 }
        // Fewer than 12 child views means not every row is laid out, so rows are recycled while
        // scrolling.
        assertTrue(list.childCount < 12)
        list.getChildAt(0).findViewById<View>(R.id.accept_request).performClick()
        // The scroll comes before the approval's dialog, while the answer may still be pending.
        // The asserts below check that the clicked first row, the first member, is the one
        // approved and removed. They also check that member2 to member12 remain in order.
        list.scrollBy(0, 100000)
        Circles.waitForDialog(context.getString(R.string.added_to_circle))
        assertTrue(Circles.username(member) in Circles.members(admin, code))
        assertEquals((2..12).map { "Reqscroll-member$it" }, Circles.rows(list, 11).map { text(it, R.id.request_name) })
    }

    @Test
    fun aMemberWhoIsNotTheAdminIsToldSo() {
        // The admin only signs up, and the member signs in afterwards, so the screen opens in the
        // member's session.
        val admin = TestSupport.signUp("reqNotAdmin-admin")
        TestSupport.joined(admin, TestSupport.homeCircle(admin, "reqNotAdmin circle"), "reqNotAdmin-member")
        TestSupport.signIn("reqNotAdmin-member")
        Robolectric.buildActivity(RequestsAndRejects::class.java).setup()
        Circles.waitForDialog(context.getString(R.string.not_an_admin))
    }
}
