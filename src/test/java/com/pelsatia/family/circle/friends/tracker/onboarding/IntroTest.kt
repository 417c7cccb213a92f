/*
 * Robolectric tests of the three intro screens. click starts whatever screen an Intent names,
 * presses next or skip, requires that screen to finish and returns the Intent it started. The next
 * step feeds that Intent back in. The @Before step first stores the language code EN, so each
 * screen starts with a language already chosen.
 */
package com.pelsatia.family.circle.friends.tracker.onboarding

import android.app.Activity
import android.content.Intent
import com.pelsatia.family.circle.friends.tracker.LoginPage
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.ui.IntroScreen1
import com.pelsatia.family.circle.friends.tracker.ui.IntroScreen2
import com.pelsatia.family.circle.friends.tracker.ui.IntroScreen3
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class IntroTest {
    @Before
    fun language() = SharedPreferencesManager.setSomeStringValue(TestSupport.context, "SELECTED_LANGUAGE_CODE", "EN")

    /** Clicks [button] on the screen [intent] starts and returns the screen it opens. */
    private fun click(intent: Intent, button: Int): Intent {
        // Class.forName on the Intent's component lets one helper start whichever screen the
        // previous click produced; the cast assumes that class is an Activity.
        val screen = Robolectric.buildActivity(Class.forName(intent.component!!.className) as Class<Activity>, intent)
            .setup().get()
        screen.findViewById<android.view.View>(button).performClick()
        // The button must also finish the current screen; one that only opened a screen on top of
        // it fails here.
        assertTrue(screen.isFinishing)
        return TestSupport.started(screen)!!
    }

    private fun open(screen: Class<*>) = Intent(TestSupport.context, screen)

    @Test
    fun nextLeadsThroughTheThreeScreensToLoginPage() {
        var intent = open(IntroScreen1::class.java)
        // Each pass starts from the Intent the previous click returned, so the chain runs
        // IntroScreen1, IntroScreen2, IntroScreen3, then LoginPage.
        for (expected in listOf(IntroScreen2::class.java, IntroScreen3::class.java, LoginPage::class.java)) {
            intent = click(intent, R.id.next)
            assertEquals(expected.name, intent.component!!.className)
        }
    }

    @Test
    fun skipOnEveryScreenOpensLoginPage() {
        for (screen in listOf(IntroScreen1::class.java, IntroScreen2::class.java, IntroScreen3::class.java)) {
            assertEquals(LoginPage::class.java.name, click(open(screen), R.id.skip).component!!.className)
        }
    }
}
