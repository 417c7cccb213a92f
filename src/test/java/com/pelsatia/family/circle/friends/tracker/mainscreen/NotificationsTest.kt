/*
 * Robolectric tests of the Notifications activity. One test has an account ask to join the admin's
 * home circle through the API. It then checks that the notification list shows that join request
 * as its only row, with title, message and a timestamp prefix. The other test checks that the back
 * button starts MainActivity and finishes the screen.
 */
package com.pelsatia.family.circle.friends.tracker.mainscreen

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.api
import com.pelsatia.family.circle.friends.tracker.TestSupport.body
import com.pelsatia.family.circle.friends.tracker.ui.Notifications.Notifications
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class NotificationsTest {
    @Test
    fun listsTheJoinRequestSentToTheUsersCircle() {
        // The member only signs up, and the admin signs in after, so the screen opens in the
        // admin's session.
        val member = TestSupport.signUp("notesMember")
        val admin = TestSupport.signIn("notesAdmin")
        val code = TestSupport.homeCircle(admin, "notesAdmin Fam")
        api().requestJoinCircle("Token $member", body("circle_code" to code)).execute()

        val screen = Robolectric.buildActivity(Notifications::class.java).setup().get()
        val list = screen.findViewById<RecyclerView>(R.id.notification_list)
        TestSupport.waitFor("the notification logs") { list.adapter != null }
        // Measuring and laying out the list at 1000 by 1000 makes it create its row views, so
        // getChildAt(0) has a row to read.
        list.measure(1000, 1000)
        list.layout(0, 0, 1000, 1000)
        assertEquals(1, list.adapter!!.itemCount)
        val row = list.getChildAt(0)
        assertEquals("Join request", row.findViewById<TextView>(R.id.title).text.toString())
        // The expected message capitalizes the first letter of the member's name and shows the
        // circle name in lower case.
        assertEquals("Notesmember asked to join notesadmin fam", row.findViewById<TextView>(R.id.message).text.toString())
        assertTrue(row.findViewById<TextView>(R.id.created).text.startsWith("Last updated : "))
    }

    @Test
    fun backReturnsToTheMainScreen() {
        TestSupport.signIn("notesBack")
        val screen = Robolectric.buildActivity(Notifications::class.java).setup().get()
        screen.findViewById<View>(R.id.back).performClick()
        assertEquals(MainActivity::class.java.name, shadowOf(screen).nextStartedActivity.component!!.className)
        assertTrue(screen.isFinishing)
    }
}
