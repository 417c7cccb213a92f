/*
 * Tests the over-speed alert screen of MainActivity. It covers the per-member switch and speed bar
 * stored on the backend in km/h, the lowest limit, reused rows while scrolling, and the mph unit
 * chosen in settings. afterOnMembersRow runs the shared path: a circle with one member, an
 * optional setup such as chooseMph, a check of the member's row as shown, the action, and the wait
 * for the success dialog. It returns the stored flag and limit as a pair.
 */
package com.pelsatia.family.circle.friends.tracker.circles

import android.os.Looper
import android.view.View
import android.widget.SeekBar
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.Toolbar
import androidx.preference.Preference
import androidx.preference.PreferenceFragmentCompat
import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.api
import com.pelsatia.family.circle.friends.tracker.TestSupport.body
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.ui.settings.SettingsPage
import com.pelsatia.family.circle.friends.tracker.ui.speed.OverSpeedFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class OverSpeedTest {
    /** Opens the over-speed screen of a circle with one member, does [act] on the member's row and returns what the backend kept. */
    private fun afterOnMembersRow(key: String, shown: String = "80-km/h", before: () -> Unit = {}, act: (View) -> Unit): Pair<Boolean?, Int> {
        val me = TestSupport.signIn(key)
        val code = TestSupport.homeCircle(me, "$key circle")
        TestSupport.joined(me, code, "$key-member")
        // Runs after the circle is made but before the screen opens, so a unit chosen here is in
        // effect when the rows are bound.
        before()
        val row = Circles.rows(Circles.mainScreen<OverSpeedFragment>("over_speed_alert_screen").circleUserList, 2)[1]
        // Names are compared lowercased because the row capitalises them. The shown limit of a new
        // member is 80-km/h by default.
        assertEquals(listOf("${key.lowercase()}-member", shown), listOf(Circles.text(row, R.id.user_name).lowercase(), Circles.text(row, R.id.speed_change)))
        act(row)
        Circles.waitForDialog(context.getString(R.string.update_success))
        // Index 1 is the member; index 0 is the admin.
        val kept = api().getOverSpeedAlertMembers("Token $me", body("circle_code" to code)).execute().body()!!.data!!.circle_members!![1]!!
        return kept.over_speed_alert_flag to kept.speed_limit
    }

    @Test
    fun turningAMembersSwitchOnKeepsTheAlertOnTheBackend() {
        // The switch turns the alert on and keeps the default limit of 80.
        assertEquals(true to 80, afterOnMembersRow("speedSwitch") { it.findViewById<View>(R.id.speed_limit_switch).performClick() })
    }

    @Test
    fun scrollingAListOfMembersSendsNoUpdateForARowLeftBehind() {
        val me = TestSupport.signIn("speedScroll")
        val code = TestSupport.homeCircle(me, "speedScroll circle")
        for (n in 1..5) {
            val member = Circles.username(TestSupport.joined(me, code, "speedScroll-$n"))
            api().updateOverSpeedAlert("Token $me", body("username" to member, "over_speed_alert_flag" to "true", "speed_limit" to "80")).execute()
        }
        val list = Circles.mainScreen<OverSpeedFragment>("over_speed_alert_screen").circleUserList
        // Six rows in a list one row high: the last row shown is a view reused from an earlier
        // member.
        val last = Circles.lastRowAfterScrolling(list, 6)
        assertEquals("Speedscroll-5", Circles.text(last, R.id.user_name))
        last.findViewById<View>(R.id.speed_limit_switch).performClick()
        Circles.waitForDialog(context.getString(R.string.update_success))
        val kept = api().getOverSpeedAlertMembers("Token $me", body("circle_code" to code)).execute().body()!!.data!!.circle_members!!
        // Only member 5 flips from true to false. The admin stays false and the other four keep
        // true.
        assertEquals(listOf(false, true, true, true, true, false), kept.map { it!!.over_speed_alert_flag })
    }

    @Test
    fun aLimitReleasedBelow40IsStoredAs40() {
        // Releasing at 25 stores 40, and the flag stays false: the release changes only the limit.
        assertEquals(false to 40, afterOnMembersRow("speedLimit") {
            val bar = it.findViewById<SeekBar>(R.id.speed_adjust)
            bar.progress = 25
            shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        })
    }

    /** Settings from MainActivity's options menu, then mph picked in the unit list. */
    private fun chooseMph() {
        // MainActivity is built only to reach settings through its toolbar menu.
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<Toolbar>(R.id.toolbar).menu.performIdentifierAction(R.id.settings, 0)
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // The SettingsPage intent is found among the activities the application started, and any
        // others before it are skipped.
        val intent = generateSequence { app.nextStartedActivity }.first { it.component?.className == SettingsPage::class.java.name }
        val settings = Robolectric.buildActivity(SettingsPage::class.java, intent).setup().get()
        (settings.supportFragmentManager.findFragmentById(R.id.settings) as PreferenceFragmentCompat)
            .findPreference<Preference>("units_view")!!.performClick()
        // The unit preference opens a list dialog. Idling lets it show before position 1, the mph
        // entry, is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Idling lets the choice take effect before the over-speed screen is opened.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun withMphChosenInSettingsALimitIsShownInMphAndTheSwitchSendsItConverted() {
        // 80 km/h shows as 49 mph; the switch sends the bar's 49 mph back in km/h: 79, which shows as 49 mph again.
        assertEquals(true to 79, afterOnMembersRow("speedMph", "49-mph", ::chooseMph) { it.findViewById<View>(R.id.speed_limit_switch).performClick() })
    }

    @Test
    fun withMphChosenInSettingsAReleasedBarIsStoredInKmh() {
        // 50 mph is 80.47 km/h, kept as 81, which shows as 50 mph again.
        assertEquals(false to 81, afterOnMembersRow("speedMphBar", "49-mph", ::chooseMph) {
            val bar = it.findViewById<SeekBar>(R.id.speed_adjust)
            bar.progress = 50
            shadowOf(bar).onSeekBarChangeListener.onStopTrackingTouch(bar)
        })
    }
}
