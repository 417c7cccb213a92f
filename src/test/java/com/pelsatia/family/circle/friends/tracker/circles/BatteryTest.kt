/*
 * Drives the battery alert screen of MainActivity against the backend. Each test builds a circle,
 * opens the screen through the "menu" extra and acts on one member's switch or bar. It waits for
 * the success dialog, then reads the stored alert flag and limit back with getBatteryAlertMembers.
 */
package com.pelsatia.family.circle.friends.tracker.circles

import android.widget.SeekBar
import android.widget.Switch
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.api
import com.pelsatia.family.circle.friends.tracker.TestSupport.body
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.ui.battery.BatteryFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class BatteryTest {
    @Test
    fun aMembersSwitchAndReleasedBarAreKeptOnTheBackend() {
        val me = TestSupport.signIn("battery")
        val code = TestSupport.homeCircle(me, "battery circle")
        TestSupport.joined(me, code, "battery-member")
        // There are two rows: the admin first and the joined member second. A member who has just
        // joined shows the 20% limit.
        val row = Circles.rows(Circles.mainScreen<BatteryFragment>("battery_alert_screen").circleUserList, 2)[1]
        assertEquals(listOf("Battery-member", "20%"), listOf(Circles.text(row, R.id.user_name), Circles.text(row, R.id.speed_change)))
        // This is a local function, so each call asks the backend anew. Index 1 matches the
        // member's row.
        fun stored() = api().getBatteryAlertMembers("Token $me", body("circle_code" to code)).execute().body()!!.data!!.circle_members!![1]
        row.findViewById<Switch>(R.id.speed_limit_switch).performClick()
        Circles.waitForDialog(context.getString(R.string.update_success))
        assertEquals(true to 20, stored().alert_flag to stored().limit)
        // Clears the dialogs shown so far. Without this, the next waitForDialog would pass at once
        // on the first update's success dialog.
        ShadowDialog.reset()
        val bar = row.findViewById<SeekBar>(R.id.speed_adjust)
        bar.progress = 35
        // Calls the app's listener as releasing the bar would. The listener reads the 35 set just
        // above.
        shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        Circles.waitForDialog(context.getString(R.string.update_success))
        assertEquals(true to 35, stored().alert_flag to stored().limit)
    }

    @Test
    fun scrollingAListOfMembersSendsNoUpdateForARowLeftBehind() {
        val me = TestSupport.signIn("batteryScroll")
        val code = TestSupport.homeCircle(me, "batteryScroll circle")
        // Five members, each stored with the alert on at 20, make six rows once the admin is
        // counted.
        for (n in 1..5) {
            val member = Circles.username(TestSupport.joined(me, code, "batteryScroll-$n"))
            api().updateBatteryValue("Token $me", body("username" to member, "alert_flag" to "true", "limit" to "20")).execute()
        }
        val list = Circles.mainScreen<BatteryFragment>("battery_alert_screen").circleUserList
        // The list is laid out one row high and scrolled to its end, so the last row is a reused
        // view that was first bound to an earlier member.
        val last = Circles.lastRowAfterScrolling(list, 6)
        assertEquals("Batteryscroll-5", Circles.text(last, R.id.user_name))
        last.findViewById<Switch>(R.id.speed_limit_switch).performClick()
        Circles.waitForDialog(context.getString(R.string.update_success))
        val kept = api().getBatteryAlertMembers("Token $me", body("circle_code" to code)).execute().body()!!.data!!.circle_members!!
        // The admin stays false and members 1 to 4 keep true. Only member 5 flips from true to
        // false, so the reused row sent nothing for the member it showed before.
        assertEquals(listOf(false, true, true, true, true, false), kept.map { it.alert_flag })
    }
}
