package com.pelsatia.family.circle.friends.tracker.circles

import android.view.View
import android.widget.EditText
import android.widget.Switch
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.api
import com.pelsatia.family.circle.friends.tracker.TestSupport.body
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.api.models.PlacesData
import com.pelsatia.family.circle.friends.tracker.ui.places.MapsActivity
import com.pelsatia.family.circle.friends.tracker.ui.places.PlacesFragment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlacesTest {
    private fun places(token: String): PlacesData = api().getAllPlaces("Token $token").execute().body()!!.data!!

    private fun placesList(): RecyclerView =
        Circles.mainScreen<PlacesFragment>("places_screen").requireView().findViewById(R.id.circle_places_list)

    /** A user with a home circle holding one place made on the backend; returns the user's token. */
    private fun withPlace(key: String): String {
        val token = TestSupport.signIn(key)
        val code = TestSupport.homeCircle(token, "$key circle")
        api().createPlace("Token $token", body("place_name" to "gym", "radius" to "500", "place_icon" to "gym_icon",
            "lat" to "48.85", "lng" to "2.35", "notify_all_flag" to "true", "circle_code" to code)).execute()
        return token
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
        assertEquals(listOf("school", code, "48.8566", "2.3522", "home_icon"),
            listOf(place.place_name, place.circle_code, place.lat, place.lng, place.place_icon))
        assertEquals("School", Circles.text(Circles.rows(placesList(), 1)[0], R.id.place_name))
    }

    @Test
    fun aPlaceNeedsANameAndAPoint() {
        val token = TestSupport.signIn("placeRefused")
        TestSupport.homeCircle(token, "placeRefused circle")
        val maps = Robolectric.buildActivity(MapsActivity::class.java).setup().get()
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
        TestSupport.waitFor("the show-on-map preference") { !places(token).user_pref!![0].show_on_my_map_flag }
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
}
