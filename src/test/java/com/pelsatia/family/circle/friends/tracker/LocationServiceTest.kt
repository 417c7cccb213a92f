/*
 * Robolectric tests of LocationUpdatesService. startedService creates the service and delivers one
 * start command, after which a test hands it a fix through onNewLocation. The first test follows
 * one fix to the stored current_lat and current_long preferences, a NotifyUser local broadcast,
 * and the circle member list the backend returns to another member's token. The second stores a
 * device_id the account did not sign in with and expects the service to set acc_token to expired.
 */
package com.pelsatia.family.circle.friends.tracker

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.location.Location
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.pelsatia.family.circle.friends.tracker.TestSupport.api
import com.pelsatia.family.circle.friends.tracker.TestSupport.body
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class LocationServiceTest {
    /**
     * startCommand(0, 1) passes no flags and start id 1; the first test then expects a foreground
     * notification to have been posted.
     */
    private fun startedService(): LocationUpdatesService =
        Robolectric.buildService(LocationUpdatesService::class.java).create().startCommand(0, 1).get()

    private fun fix(lat: Double, lng: Double) = Location("fused").apply { latitude = lat; longitude = lng }

    @Test
    fun aFixIsKeptForTheScreensAndReachesTheBackendWhereAnotherMemberSeesIt() {
        val admin = TestSupport.signIn("locFixAdmin")
        val code = TestSupport.homeCircle(admin, "locFixCircle")
        val member = TestSupport.joined(admin, code, "locFixMember")

        val service = startedService()
        assertNotNull(shadowOf(service).lastForegroundNotification)
        // The receiver is registered before onNewLocation so it catches the broadcast sent for
        // this fix.
        var heard = false
        LocalBroadcastManager.getInstance(context).registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(c: Context, i: Intent) { heard = true }
        }, IntentFilter("NotifyUser"))
        service.onNewLocation(fix(12.5, 77.25))
        // The coordinates come back as the strings 12.5 and 77.25.
        assertEquals(listOf("12.5", "77.25"), listOf("current_lat", "current_long").map { SharedPreferencesManager.getSomeStringValue(context, it) })

        TestSupport.waitFor("the member to see the admin's fix") {
            api().circleMembersLocation("Token $member", body("circle_code" to code)).execute().body()!!
                .data!!.circle_members!!.any { it.name == "locFixAdmin" && it.lat == "12.5" && it.lng == "77.25" }
        }
        assertTrue(heard)
    }

    @Test
    fun aFixFromAnotherDeviceMarksTheTokenExpired() {
        TestSupport.signIn("locOtherDevice")
        // This device id differs from the one the account signed up with, so the update looks like
        // it comes from another device.
        SharedPreferencesManager.setSomeStringValue(context, "device_id", "a-device-signed-up-with-nothing")

        startedService().onNewLocation(fix(1.0, 2.0))

        // The expiry is written only after the backend replies, hence the poll.
        TestSupport.waitFor("the token to be marked expired") {
            SharedPreferencesManager.getSomeStringValue(context, "acc_token") == "expired"
        }
    }
}
