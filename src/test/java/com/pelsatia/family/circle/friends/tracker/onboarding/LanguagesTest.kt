/*
 * Robolectric tests of the Languages screen. choose starts the screen and lays out its
 * RecyclerView by hand so that rows exist. It clicks the row at a position, requires the screen to
 * finish and returns the Intent it started. The tests check the chosen code in that Intent, the
 * values stored through SharedPreferencesManager and the app's locale. They also check that an
 * already stored acc_token sends the user to MainActivity instead of the intro.
 */
package com.pelsatia.family.circle.friends.tracker.onboarding

import android.content.Intent
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.family.circle.friends.tracker.Languages
import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.ui.IntroScreen1
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class LanguagesTest {
    /** Starts Languages, clicks the row at [position] and returns what it started. */
    private fun choose(position: Int): Intent {
        val languages = Robolectric.buildActivity(Languages::class.java).setup().get()
        val list = languages.findViewById<RecyclerView>(R.id.language_list)
        // Measuring and laying out the list explicitly makes it bind rows; the 4000-pixel height
        // leaves room for position 9, and a row that was not laid out would have no view holder
        // and fail the !! below.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        list.findViewHolderForAdapterPosition(position)!!.itemView
            .findViewById<View>(R.id.language_list_item_view).performClick()
        assertTrue(languages.isFinishing)
        return TestSupport.started(languages)!!
    }

    @Test
    fun choosingALanguageStoresItAndOpensTheIntro() {
        // Position 9 is expected to be French with code FR, so reordering the language list breaks
        // this test.
        val next = choose(9)
        assertEquals(IntroScreen1::class.java.name, next.component!!.className)
        assertEquals("FR", next.getStringExtra("selected_language_code"))
        assertEquals("French", SharedPreferencesManager.getSomeStringValue(context, "SELECTED_LANGUAGE"))
        assertEquals("FR", SharedPreferencesManager.getSomeStringValue(context, "SELECTED_LANGUAGE_CODE"))
        assertEquals("fr", context.resources.configuration.locales[0].language)
    }

    @Test
    fun withAStoredTokenChoosingALanguageOpensMainActivity() {
        // The stored acc_token is set before Languages starts, and its value is over ten
        // characters long.
        SharedPreferencesManager.setSomeStringValue(context, "acc_token", "a-token-longer-than-ten")
        assertEquals(MainActivity::class.java.name, choose(0).component!!.className)
    }
}
