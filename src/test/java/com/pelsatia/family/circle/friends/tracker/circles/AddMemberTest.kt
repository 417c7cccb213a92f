/*
 * Checks the member page, AddMember, against the backend. A signed-in user with a home circle
 * sends one location, reads themselves back from circleMembersLocation, and opens the page with
 * that member object as the "user_object" extra. The test then reads the name, the time, the place
 * and the last-seen line shown on the page.
 */
package com.pelsatia.family.circle.friends.tracker.circles

import android.content.Intent
import com.pelsatia.family.circle.friends.tracker.AddMember
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.api
import com.pelsatia.family.circle.friends.tracker.TestSupport.body
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.circles.Circles.text
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class AddMemberTest {
    @Test
    fun aMembersPageShowsTheNameAndWhenAndWhereLastSeen() {
        val me = TestSupport.signIn("memberPage")
        val code = TestSupport.homeCircle(me, "memberPage circle")
        api().updateLocation("Token $me", body("device_id" to "device-memberPage", "lat" to "48.8566", "lng" to "2.3522")).execute()
        // Index 0 is the signed-in user, who is the only member of a circle just made, so it
        // carries the location sent above.
        val member = api().circleMembersLocation("Token $me", body("circle_code" to code)).execute().body()!!.data!!.circle_members!![0]
        val intent = Intent(context, AddMember::class.java).putExtra("user_object", member)
        val page = Robolectric.buildActivity(AddMember::class.java, intent).setup().get().window.decorView
        // The name is the key "memberPage" shown capitalised, and the place is the two coordinates
        // sent above, joined by a comma and a space.
        assertEquals(listOf("Memberpage", "Just now", "48.8566, 2.3522"),
            listOf(text(page, R.id.user_name), text(page, R.id.user_time), text(page, R.id.user_location_profile)))
        // Only the shape of the line is checked, since its time depends on when the test runs:
        // hours and minutes, AM or PM, then a date of two, two and four digits.
        assertTrue(text(page, R.id.last_seen_text).matches(Regex("Last seen : \\d\\d:\\d\\d [AP]M \\d\\d/\\d\\d/\\d{4}")))
    }
}
