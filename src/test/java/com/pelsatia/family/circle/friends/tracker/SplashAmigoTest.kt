/*
 * Robolectric tests of where the splash screen leads. nextScreen runs SplashAmigo until it
 * finishes and returns the class name of the activity it started. With nothing stored it opens
 * Languages, and with an acc_token stored it opens MainActivity. After it moves on, two remote
 * config values are found stored as ints.
 */
package com.pelsatia.family.circle.friends.tracker

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class SplashAmigoTest {
    private fun nextScreen(): String {
        val splash = Robolectric.buildActivity(SplashAmigo::class.java).setup().get()
        // The splash moves on only after some asynchronous work, so the test polls isFinishing
        // before reading the started activity.
        TestSupport.waitFor("the splash to move on") { splash.isFinishing }
        return shadowOf(splash).nextStartedActivity.component!!.className
    }

    @Test
    fun withNothingStoredTheSplashOpensLanguages() {
        assertEquals(Languages::class.java.name, nextScreen())
    }

    @Test
    fun withAStoredTokenTheSplashOpensMainActivity() {
        SharedPreferencesManager.setSomeStringValue(TestSupport.context, "acc_token", "a-token-longer-than-ten")
        assertEquals(MainActivity::class.java.name, nextScreen())
    }

    @Test
    fun theRemoteFlagsAreCopiedIntoThePreferences() {
        nextScreen()
        // remote_config_defaults holds 3 and 2 for these, parsed from strings.
        assertEquals(3, SharedPreferencesManager.getIntValue(TestSupport.context, "ad_show_frequency"))
        assertEquals(2, SharedPreferencesManager.getIntValue(TestSupport.context, "enable_ad_show_frequency"))
    }
}
