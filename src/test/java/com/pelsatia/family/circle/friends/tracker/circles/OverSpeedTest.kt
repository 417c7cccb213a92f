package com.pelsatia.family.circle.friends.tracker.circles

import android.view.View
import android.widget.SeekBar
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.api
import com.pelsatia.family.circle.friends.tracker.TestSupport.body
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.ui.speed.OverSpeedFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class OverSpeedTest {
    /** Opens the over-speed screen of a circle with one member, does [act] on the member's row and returns what the backend kept. */
    private fun afterOnMembersRow(key: String, act: (View) -> Unit): Pair<Boolean?, Int> {
        val me = TestSupport.signIn(key)
        val code = TestSupport.homeCircle(me, "$key circle")
        TestSupport.joined(me, code, "$key-member")
        val row = Circles.rows(Circles.mainScreen<OverSpeedFragment>("over_speed_alert_screen").circleUserList, 2)[1]
        assertEquals(listOf("${key.lowercase()}-member", "80-km/h"), listOf(Circles.text(row, R.id.user_name).lowercase(), Circles.text(row, R.id.speed_change)))
        act(row)
        Circles.waitForDialog(context.getString(R.string.update_success))
        val kept = api().getAllUserFromAllCircles("Token $me", body("circle_code" to code)).execute().body()!!.data!!.circle_members!![1]!!
        return kept.over_speed_alert_flag to kept.speed_limit
    }

    @Test
    fun turningAMembersSwitchOnKeepsTheAlertOnTheBackend() {
        assertEquals(true to 80, afterOnMembersRow("speedSwitch") { it.findViewById<View>(R.id.speed_limit_switch).performClick() })
    }

    @Test
    fun aLimitReleasedBelow40IsStoredAs40() {
        assertEquals(false to 40, afterOnMembersRow("speedLimit") {
            val bar = it.findViewById<SeekBar>(R.id.speed_adjust)
            bar.progress = 25
            shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        })
    }
}
