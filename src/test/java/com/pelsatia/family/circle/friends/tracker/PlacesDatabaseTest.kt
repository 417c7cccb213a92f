/*
 * Robolectric tests of the local places database and the screens around it. The first test creates
 * a place on the backend, lets HomeFragment fetch and store the circle's places, then opens
 * MainActivityDB and expects a row showing the circle code. The others check that the floating
 * button starts NewWordActivity with request code 1, and that NewWordActivity returns the typed
 * word as EXTRA_REPLY with RESULT_OK, or RESULT_CANCELED without that extra when nothing was
 * typed. newWord types the text, presses save and requires the activity to finish.
 */
package com.pelsatia.family.circle.friends.tracker

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.family.circle.friends.tracker.TestSupport.api
import com.pelsatia.family.circle.friends.tracker.TestSupport.body
import com.pelsatia.family.circle.friends.tracker.local.CircleListAdapter
import com.pelsatia.family.circle.friends.tracker.local.MainActivityDB
import com.pelsatia.family.circle.friends.tracker.local.NewWordActivity
import com.pelsatia.family.circle.friends.tracker.ui.home.HomeFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlacesDatabaseTest {
    /**
     * Asserts isFinishing so callers know save ended the activity and its result is set.
     */
    private fun newWord(text: String): Activity {
        val activity = Robolectric.buildActivity(NewWordActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.edit_word).setText(text)
        activity.findViewById<Button>(R.id.button_save).performClick()
        assertTrue(activity.isFinishing)
        return activity
    }

    @Test
    fun placesHomeFetchesAreStoredAndMainActivityDBListsThem() {
        val token = TestSupport.signIn("dbPlacesUser")
        val code = TestSupport.homeCircle(token, "dbPlacesCircle")
        // Created straight through the API, not the UI, so the local database can only learn of it
        // through HomeFragment's fetch.
        api().createPlace("Token $token", body("place_name" to "School", "radius" to "500", "place_icon" to "school_icon",
            "lat" to "12.5", "lng" to "77.25", "notify_all_flag" to "true", "circle_code" to code)).execute()

        val home = HomeFragment()
        // HomeFragment needs a host activity, and a plain AppCompatActivity is enough; commitNow
        // attaches the fragment at once rather than on a later looper pass.
        Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
            .supportFragmentManager.beginTransaction().add(android.R.id.content, home).commitNow()
        // A non-null repository is the sign that the fetched places have been stored.
        TestSupport.waitFor("HomeFragment to store the places") { home.repository != null }

        val list = Robolectric.buildActivity(MainActivityDB::class.java).setup().get()
            .findViewById<RecyclerView>(R.id.recyclerview)
        val adapter = list.adapter as CircleListAdapter
        // The adapter's currentList changes only after a list is submitted to it, so the check is
        // polled.
        TestSupport.waitFor("the stored place to be listed") {
            adapter.currentList.any { it.circle_code == code && it.place_name == "School" }
        }
        // The raw ints are read as MeasureSpecs: 1000 and 5000 have no mode bits set, so both mean
        // UNSPECIFIED with those sizes.
        list.measure(1000, 5000); list.layout(0, 0, 1000, 5000)
        val rows = (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.textView).text.toString() }
        // Each row's textView shows the circle code, not the place name; the rows list is the
        // failure message.
        assertTrue(rows.toString(), code in rows)
    }

    @Test
    fun theFabOpensNewWordActivityForItsReply() {
        val db = Robolectric.buildActivity(MainActivityDB::class.java).setup().get()
        db.findViewById<android.view.View>(R.id.fab).performClick()
        val started = shadowOf(db).nextStartedActivityForResult
        assertEquals(NewWordActivity::class.java.name, started.intent.component!!.className)
        // The reply comes back to MainActivityDB under request code 1.
        assertEquals(1, started.requestCode)
    }

    @Test
    fun aTypedWordIsReturnedAsTheReply() {
        val activity = newWord("Park")
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("Park", shadowOf(activity).resultIntent.getStringExtra(NewWordActivity.EXTRA_REPLY))
    }

    @Test
    fun anEmptyWordCancels() {
        val activity = newWord("")
        assertEquals(Activity.RESULT_CANCELED, shadowOf(activity).resultCode)
        // A cancelled result still has an intent, but without EXTRA_REPLY.
        assertEquals(null, shadowOf(activity).resultIntent.getStringExtra(NewWordActivity.EXTRA_REPLY))
    }
}
