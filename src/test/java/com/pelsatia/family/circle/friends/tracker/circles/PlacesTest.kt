/*
 * Tests places: saving one from MapsActivity, the alert and show-on-map switches and the delete
 * button in the PlacesFragment list, and the order of answers when the list changes while requests
 * are in flight. Most places are made on the backend by withPlace in the home circle, and then the
 * list is opened on MainActivity's places screen. backendHas waits on the backend alone, so the
 * app's answers stay queued on the main looper. The next waitFor or waitForDialog then delivers
 * them in the order they came.
 */
package com.pelsatia.family.circle.friends.tracker.circles

import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.navigation.NavigationView
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.api
import com.pelsatia.family.circle.friends.tracker.TestSupport.body
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.api.models.PlacesData
import com.pelsatia.family.circle.friends.tracker.ui.home.HomeFragment
import com.pelsatia.family.circle.friends.tracker.ui.places.MapsActivity
import com.pelsatia.family.circle.friends.tracker.ui.places.PlacesFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlacesTest {
    /**
     * Returns the user's places and their per-user preferences, fetched anew on each call.
     */
    private fun places(token: String): PlacesData = api().getAllPlaces("Token $token").execute().body()!!.data!!

    private fun placesList(): RecyclerView =
        Circles.mainScreen<PlacesFragment>("places_screen").requireView().findViewById(R.id.circle_places_list)

    /** A user with a home circle holding the named places made on the backend; returns the user's token. */
    private fun withPlace(key: String, names: List<String> = listOf("gym")): String {
        val token = TestSupport.signIn(key)
        val code = TestSupport.homeCircle(token, "$key circle")
        // Every place is made at the same point, with a 500 radius, the gym icon and alerts for
        // all. The list shows them in the order of the names.
        for (name in names) api().createPlace("Token $token", body("place_name" to name, "radius" to "500", "place_icon" to "gym_icon",
            "lat" to "48.85", "lng" to "2.35", "notify_all_flag" to "true", "circle_code" to code)).execute()
        return token
    }

    /** Waits for the backend to hold the condition without running the main looper, so the app's answers queue up in order. */
    private fun backendHas(what: String, condition: () -> Boolean) {
        // Never idles the looper. The closing 200 ms gives the app's own answer time to come back
        // and queue before the test acts again.
        val end = System.currentTimeMillis() + 15000
        while (!condition()) {
            if (System.currentTimeMillis() > end) fail("timed out waiting for $what")
            Thread.sleep(20)
        }
        Thread.sleep(200)
    }

    private fun save(maps: MapsActivity, name: String) {
        maps.findViewById<EditText>(R.id.geo_place_name).setText(name)
        maps.findViewById<View>(R.id.save_places).performClick()
    }

    @Test
    fun aPlaceSavedOnTheMapIsCreatedAndListed() {
        val token = TestSupport.signIn("placeSave")
        val code = TestSupport.homeCircle(token, "placeSave circle")
        val maps = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        // What a long press on the map leaves: the point and its address.
        maps.lat_value = "48.8566"
        maps.lng_value = "2.3522"
        maps.point_address.text = "Place de l'Hotel de Ville, Paris"
        save(maps, "school")
        TestSupport.waitFor("the place to be saved") { places(token).places!!.isNotEmpty() }
        val place = places(token).places!!.single()
        // A place saved from the map takes the home circle's code and the home_icon icon.
        assertEquals(listOf("school", code, "48.8566", "2.3522", "home_icon"),
            listOf(place.place_name, place.circle_code, place.lat, place.lng, place.place_icon))
        // The list shows the name capitalised.
        assertEquals("School", Circles.text(Circles.rows(placesList(), 1)[0], R.id.place_name))
    }

    @Test
    fun aPlaceNeedsANameAndAPoint() {
        val token = TestSupport.signIn("placeRefused")
        TestSupport.homeCircle(token, "placeRefused circle")
        val maps = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
        // "ab" gets the same invalid-name message as circles. A valid name with no point gets
        // select_place. Both are shown at once, and no place is made.
        save(maps, "ab")
        assertEquals(context.getString(R.string.invalid_circle_name), Circles.dialogText())
        save(maps, "school")
        assertEquals(context.getString(R.string.select_place), Circles.dialogText())
        assertEquals(0, places(token).places!!.size)
    }

    @Test
    fun theRowSwitchesKeepTheUsersPreferencesOnTheBackend() {
        val token = withPlace("placeSwitch")
        val row = Circles.rows(placesList(), 1)[0]
        row.findViewById<Switch>(R.id.alert_switch).performClick()
        Circles.waitForDialog(context.getString(R.string.update_success))
        row.findViewById<Switch>(R.id.map_switch).performClick()
        // A second waitForDialog for the same text would pass at once on the first switch's
        // dialog, so the backend is polled instead.
        TestSupport.waitFor("the show-on-map preference") { !places(token).user_pref!![0].show_on_my_map_flag }
        // The alert click above turned get_alerts_flag from true to false.
        assertEquals(false, places(token).user_pref!![0].get_alerts_flag)
    }

    @Test
    fun aDeletedPlaceLeavesTheBackendAndTheList() {
        val token = withPlace("placeDelete")
        val list = placesList()
        Circles.rows(list, 1)[0].findViewById<View>(R.id.delet_place).performClick()
        Circles.waitForDialog(context.getString(R.string.place_delete))
        assertEquals(0, places(token).places!!.size)
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun aRowRefreshedAfterItsShowOnMapToggleKeepsTheUsersChoice() {
        val token = withPlace("placeMapKept", listOf("gym", "pool"))
        val list = placesList()
        // Turns gym's show-on-map off and then deletes pool, so the list refreshes with gym alone.
        Circles.rows(list, 2)[0].findViewById<Switch>(R.id.map_switch).performClick()
        TestSupport.waitFor("the show-on-map preference") { !places(token).user_pref!![0].show_on_my_map_flag }
        Circles.rows(list, 2)[1].findViewById<View>(R.id.delet_place).performClick()
        Circles.waitForDialog(context.getString(R.string.place_delete))
        val gym = Circles.rows(list, 1)[0]
        // The rebound row still shows the choice made before the delete.
        assertEquals(false, gym.findViewById<Switch>(R.id.map_switch).isChecked)
        // settle lets any request sent while rebinding be answered before the backend is read.
        TestSupport.settle()
        assertEquals(false, places(token).user_pref!!.single().show_on_my_map_flag)
    }

    @Test
    fun aDeleteRefreshSendsNoFlagOfOneRowForTheNext() {
        val token = withPlace("placeFlagShift", listOf("gym", "pool", "park"))
        // Park's alert is turned off on the backend before the list opens, so its row differs from
        // the others.
        val park = places(token).places!![2].place_id
        api().updateAlerts("Token $token", body("circle_code" to Circles.pref("home_circle")!!, "place_id" to "$park", "get_alerts_flag" to "false")).execute()
        val list = placesList()
        Circles.rows(list, 3)[0].findViewById<View>(R.id.delet_place).performClick()
        Circles.waitForDialog(context.getString(R.string.place_delete))
        // Waits for two rows and lays them out, which rebinds the rows after the delete.
        Circles.rows(list, 2)
        TestSupport.settle()
        // With gym gone, pool keeps true and park keeps false: no row sent its old flag for the
        // place it was rebound to.
        assertEquals(listOf(true, false), places(token).user_pref!!.map { it.get_alerts_flag })
    }

    @Test
    fun twoDeletesInFlightEachRemoveTheirOwnPlace() {
        val token = withPlace("placeTwoDeletes", listOf("gym", "pool", "park"))
        val list = placesList()
        val rows = Circles.rows(list, 3)
        // The rows are taken before either delete, and the first answer stays queued, so the
        // second click lands on the row still showing pool.
        rows[0].findViewById<View>(R.id.delet_place).performClick()
        backendHas("the first delete") { places(token).places!!.size == 2 }
        rows[1].findViewById<View>(R.id.delet_place).performClick()
        backendHas("the second delete") { places(token).places!!.size == 1 }
        // Both queued answers are now delivered, leaving one row.
        TestSupport.waitFor("both deletes in the list") { list.adapter!!.itemCount == 1 }
        assertEquals("Park", Circles.text(Circles.rows(list, 1)[0], R.id.place_name))
    }

    @Test
    fun anAlertAnsweredAfterADeleteShiftedTheListIsKeptOnItsOwnPlace() {
        val token = withPlace("placeAlertShift", listOf("gym", "pool"))
        val list = placesList()
        val rows = Circles.rows(list, 2)
        rows[0].findViewById<View>(R.id.delet_place).performClick()
        backendHas("the delete") { places(token).places!!.size == 1 }
        // Pool's alert switch is clicked while the delete answer is still queued.
        rows[1].findViewById<Switch>(R.id.alert_switch).performClick()
        // Pool is the only place left, so its preference sits at index 0.
        backendHas("the alert preference") { !places(token).user_pref!![0].get_alerts_flag }
        Circles.waitForDialog(context.getString(R.string.update_success))
        // After both answers, the one row left, pool, shows its alert off.
        assertEquals(false, Circles.rows(list, 1)[0].findViewById<Switch>(R.id.alert_switch).isChecked)
    }

    @Test
    fun backFromAScreenOpenedOverThePlacesReturnsToThem() {
        withPlace("placeBack")
        val main = Circles.mainScreen<HomeFragment>("home_screen").requireActivity()
        val menu = main.findViewById<NavigationView>(R.id.nav_view).menu
        // Opens the places screen, then the add-circle screen over it.
        for (item in listOf(R.id.nav_places, R.id.nav_add_circle)) {
            menu.performIdentifierAction(item, 0)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // Back from add-circle returns to the places screen.
        main.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(PlacesFragment::class.java, main.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)!!.javaClass)
        // Back on the places screen itself still leaves for a fresh home.
        main.onBackPressed()
        assertTrue(main.isFinishing)
    }
}
