/*
 * Robolectric tests of MainActivity. They cover the drawer header's home circle and user name, and
 * what the drawer, header icons, toolbar menu and a "menu" launch extra open. They also cover
 * interstitials on the add-circle entry and back navigation. launch builds the activity,
 * optionally with the "menu" extra, and idles the main looper. shown reads the fragment in the nav
 * host, header reads views from the drawer's first header, and dialogText reads the latest
 * dialog's message. startedBy clears the record of started activities, runs an action and returns
 * the class names of what it started.
 */
package com.pelsatia.family.circle.friends.tracker.mainscreen

import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.test.platform.app.InstrumentationRegistry
import com.google.android.material.navigation.NavigationView
import com.pelsatia.family.circle.friends.tracker.Languages
import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.api
import com.pelsatia.family.circle.friends.tracker.TestSupport.body
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.ui.Notifications.Notifications
import com.pelsatia.family.circle.friends.tracker.ui.battery.BatteryFragment
import com.pelsatia.family.circle.friends.tracker.ui.circles.AddCircle
import com.pelsatia.family.circle.friends.tracker.ui.circles.JoinCircle
import com.pelsatia.family.circle.friends.tracker.ui.circles.ListofCirclesFrag
import com.pelsatia.family.circle.friends.tracker.ui.circles.ManageCirclesFrag
import com.pelsatia.family.circle.friends.tracker.ui.home.AddMemberShare
import com.pelsatia.family.circle.friends.tracker.ui.home.HomeFragment
import com.pelsatia.family.circle.friends.tracker.ui.iap.InAppPurchase
import com.pelsatia.family.circle.friends.tracker.ui.places.PlacesFragment
import com.pelsatia.family.circle.friends.tracker.ui.profile.ProfileSettings
import com.pelsatia.family.circle.friends.tracker.ui.requests.RequestsAndRejects
import com.pelsatia.family.circle.friends.tracker.ui.settings.SettingsPage
import com.pelsatia.family.circle.friends.tracker.ui.speed.OverSpeedFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import com.pelsatia.family.circle.friends.tracker.chat.MainActivity as ChatActivity

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {
    private fun launch(menu: String? = null): MainActivity {
        val intent = Intent(context, MainActivity::class.java)
        if (menu != null) intent.putExtra("menu", menu)
        // Idling after setup runs work posted during creation, such as fragment transactions,
        // before the caller inspects the activity.
        return Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
            .also { shadowOf(Looper.getMainLooper()).idle() }
    }

    /**
     * The fragment currently in the nav host container, or null if there is none.
     */
    private fun shown(a: MainActivity) = a.supportFragmentManager.findFragmentById(R.id.nav_host_fragment_content_main)

    private fun header(a: MainActivity, id: Int): View =
        a.findViewById<NavigationView>(R.id.nav_view).getHeaderView(0).findViewById(id)

    private fun headerText(a: MainActivity) = (header(a, R.id.primary_circle) as TextView).text.toString()

    /** The activities started while the action ran (in the order they were started). */
    private fun startedBy(action: () -> Unit): List<String> {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        // Pops every start already recorded, so the result lists only what the action starts.
        while (app.nextStartedActivity != null) continue
        action()
        shadowOf(Looper.getMainLooper()).idle()
        // Pops until the first null and drops entries without a component. The reversal puts the
        // list in the order the doc comment states.
        return generateSequence { app.nextStartedActivity }.mapNotNull { it.component?.className }.toList().reversed()
    }

    /**
     * Null when no dialog was shown or the dialog has no TextView with R.id.message.
     */
    private fun dialogText() = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text?.toString()

    @Test
    fun opensHomeWithTheStoredCircleInTheHeaderAndKeepsIt() {
        val token = TestSupport.signIn("mainHome")
        // A second circle is created before the home one. The header must therefore show the
        // stored home circle, not just any circle the backend lists.
        api().createCircle("Token $token", body("circle_name" to "mainHome Other")).execute()
        val code = TestSupport.homeCircle(token, "mainHome Fam")
        val a = launch()
        assertTrue(shown(a) is HomeFragment)
        assertEquals("mainHome Fam", headerText(a))
        // The user's name is shown with only its first letter capitalized: "mainHome" becomes
        // "Mainhome".
        assertEquals("Mainhome", (header(a, R.id.user_profile_name) as TextView).text.toString())
        // Once circle_count reads 2, the backend's circle list has been stored. home_circle and
        // the header must still name the home circle after that.
        TestSupport.waitFor("the circles") { SharedPreferencesManager.getIntValue(context, "circle_count") == 2 }
        assertEquals(code, SharedPreferencesManager.getSomeStringValue(context, "home_circle"))
        assertEquals("mainHome Fam", headerText(a))
    }

    @Test
    fun withNoStoredCircleTheFirstFromTheBackendBecomesHome() {
        val token = TestSupport.signIn("mainFirst")
        // The code of the first created circle is kept, to compare with home_circle once launch
        // has picked a home.
        val first = api().createCircle("Token $token", body("circle_name" to "mainFirst A")).execute().body()!!.data!!.circle!!.circle_code
        api().createCircle("Token $token", body("circle_name" to "mainFirst B")).execute()
        val a = launch()
        // The header is filled only after the backend answers, so the test waits for it.
        TestSupport.waitFor("the first circle in the header") { headerText(a) == "mainFirst A" }
        assertEquals(first, SharedPreferencesManager.getSomeStringValue(context, "home_circle"))
        assertEquals("mainFirst A", SharedPreferencesManager.getSomeStringValue(context, "home_circle_name"))
    }

    @Test
    fun circlesRefusedByTheBackendShowTheFailure() {
        TestSupport.signIn("mainRefused")
        // The stored token is replaced after sign-in, so the backend refuses the circles request.
        SharedPreferencesManager.setSomeStringValue(context, "acc_token", "a-token-the-backend-never-gave")
        launch()
        TestSupport.waitFor("the failure dialog") { dialogText() == context.getString(R.string.somthing_wrong) }
    }

    @Test
    fun drawerItemsOpenTheirScreens() {
        TestSupport.signIn("mainDrawer")
        val a = launch()
        val menu = a.findViewById<NavigationView>(R.id.nav_view).menu
        val fragments = mapOf(
            R.id.nav_places to PlacesFragment::class.java, R.id.nav_battery to BatteryFragment::class.java,
            R.id.nav_over_speed to OverSpeedFragment::class.java, R.id.nav_circles to ManageCirclesFrag::class.java,
            R.id.nav_add_circle to AddCircle::class.java, R.id.nav_join_circle to JoinCircle::class.java
        )
        // Each drawer item must put its screen in the nav host. The looper is idled after each so
        // the navigation has run before the check.
        for ((item, screen) in fragments) {
            menu.performIdentifierAction(item, 0)
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, shown(a)!!.javaClass)
        }
        // Pending requests and change language each start an activity instead of swapping the
        // fragment.
        assertEquals(listOf(RequestsAndRejects::class.java.name), startedBy { menu.performIdentifierAction(R.id.nav_pending_requests, 0) })
        assertEquals(listOf(Languages::class.java.name), startedBy { menu.performIdentifierAction(R.id.change_language, 0) })
    }

    /** Signs in with an interstitial due on the next add-circle tap. */
    private fun interstitialDue(key: String) {
        TestSupport.signIn(key)
        SharedPreferencesManager.setBooleanValue(context, "circle_added_interstitial", true)
        SharedPreferencesManager.setIntValue(context, "ad_show_frequency", 3)
        SharedPreferencesManager.setIntValue(context, "enable_ad_show_frequency", 2)
        SharedPreferencesManager.setIntValue(context, "enable_ad_show_frequency_local", 2)
    }

    @Test
    fun withInterstitialsOnAddCircleOpensOnceTheAdFails() {
        interstitialDue("mainAd")
        val a = launch()
        a.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_add_circle, 0)
        // AddCircle opens only after the ad attempt has failed, so the test waits instead of
        // idling once.
        TestSupport.waitFor("AddCircle after the ad") { shown(a) is AddCircle }
        // Afterwards the test expects ad_show_frequency_local to be stored as 1.
        assertEquals(1, SharedPreferencesManager.getIntValue(context, "ad_show_frequency_local"))
    }

    @Test
    fun withoutANetworkTheDueAdIsSkippedAndAddCircleOpens() {
        interstitialDue("mainAdOffline")
        val a = launch()
        // The network is made inactive after launch but before the tap, so it affects the ad
        // decision on that tap.
        shadowOf(context.getSystemService(ConnectivityManager::class.java)).setDefaultNetworkActive(false)
        a.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_add_circle, 0)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(shown(a) is AddCircle)
        // Only dialogs still showing count. One must hold retry_card and none may hold
        // progressBar, so no loading dialog is left up.
        val showing = ShadowDialog.getShownDialogs().filter { it.isShowing }
        assertTrue(showing.any { it.findViewById<View>(R.id.retry_card) != null })
        assertFalse(showing.any { it.findViewById<View>(R.id.progressBar) != null })
    }

    @Test
    fun anEmptyStoredNameLeavesTheHeaderWorking() {
        TestSupport.signIn("mainNoName")
        // An empty name is stored over the one left by sign-in.
        SharedPreferencesManager.setSomeStringValue(context, "gmail_name", "")
        val a = launch()
        // The empty name shows as empty text, and the header's profile icon must still open
        // ProfileSettings.
        assertEquals("", (header(a, R.id.user_profile_name) as TextView).text.toString())
        header(a, R.id.open_profile).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(ProfileSettings::class.java, shown(a)!!.javaClass)
    }

    @Test
    fun headerIconsOpenProfileCirclesAndTheHomeCircle() {
        TestSupport.signIn("mainHeader")
        val a = launch()
        for ((icon, screen) in listOf(
            R.id.open_profile to ProfileSettings::class.java, R.id.circles_list to ListofCirclesFrag::class.java,
            R.id.primary_circle to ManageCirclesFrag::class.java
        )) {
            // Each icon is clicked on the same activity, idling after each click so the fragment
            // swap has run.
            header(a, icon).performClick()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, shown(a)!!.javaClass)
        }
    }

    @Test
    fun theMenuExtraOfAPushMessageOpensItsScreen() {
        TestSupport.signIn("mainExtras")
        val fragments = mapOf(
            "home_screen" to HomeFragment::class.java, "over_speed_alert_screen" to OverSpeedFragment::class.java,
            "battery_alert_screen" to BatteryFragment::class.java, "places_screen" to PlacesFragment::class.java,
            "another_screen" to HomeFragment::class.java
        )
        // The extra is the assertion message, so a failure names the extra. The unknown value
        // "another_screen" must fall back to HomeFragment.
        for ((extra, screen) in fragments) assertEquals(extra, screen, shown(launch(extra))!!.javaClass)
        // For chat_screen and requests_screen the first activity started is checked, since these
        // extras start another activity, not a fragment.
        assertEquals(ChatActivity::class.java.name, startedBy { launch("chat_screen") }.first())
        assertEquals(RequestsAndRejects::class.java.name, startedBy { launch("requests_screen") }.first())
    }

    @Test
    fun optionsMenuOpensSettingsNotificationsChatAndPremium() {
        val token = TestSupport.signIn("mainOptions")
        // A home circle is created here, because chat without one only shows a dialog, as
        // chatWithoutAHomeCircleAsksForOne checks.
        TestSupport.homeCircle(token, "mainOptions Fam")
        val menu = launch().findViewById<Toolbar>(R.id.toolbar).menu
        val screens = mapOf(
            R.id.settings to SettingsPage::class.java, R.id.notification to Notifications::class.java,
            R.id.chat to ChatActivity::class.java, R.id.go_premium to InAppPurchase::class.java
        )
        // Each toolbar item must start exactly its one activity.
        for ((item, screen) in screens) assertEquals(listOf(screen.name), startedBy { menu.performIdentifierAction(item, 0) })
    }

    @Test
    fun chatWithoutAHomeCircleAsksForOne() {
        TestSupport.signIn("mainNoCircle")
        val menu = launch().findViewById<Toolbar>(R.id.toolbar).menu
        // Without a home circle the chat item starts nothing and shows the no_circle dialog
        // instead.
        assertEquals(emptyList<String>(), startedBy { menu.performIdentifierAction(R.id.chat, 0) })
        assertEquals(context.getString(R.string.no_circle), dialogText())
    }

    @Test
    fun premiumIsOfferedOnlyToUnpaidUsers() {
        TestSupport.signIn("mainPaid")
        val menu = launch().findViewById<Toolbar>(R.id.toolbar).menu
        // There are two launches. The premium item is visible on the first and hidden on the
        // second, after is_paid_user is stored as true.
        assertTrue(menu.findItem(R.id.go_premium).isVisible)
        SharedPreferencesManager.setBooleanValue(context, "is_paid_user", true)
        val paid = launch().findViewById<Toolbar>(R.id.toolbar).menu
        assertFalse(paid.findItem(R.id.go_premium).isVisible)
    }

    @Test
    fun placesRefusedAfterHomeWasClosedAreLeftAlone() {
        TestSupport.signIn("mainPlacesLate")
        val a = launch()
        // AddCircle is opened first, so that going back shows home again and home asks for the
        // places.
        a.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_add_circle, 0)
        shadowOf(Looper.getMainLooper()).idle()
        // The token is broken only now, so the request made on the way back is the one refused.
        SharedPreferencesManager.setSomeStringValue(context, "acc_token", "a-token-the-backend-never-gave")
        // Back to home, which asks for the places again, and the app closed before the refusal is heard.
        a.onBackPressed()
        // The pop is run directly, without idling the main looper, so HomeFragment is shown before
        // the activity is destroyed.
        a.supportFragmentManager.executePendingTransactions()
        assertEquals(HomeFragment::class.java, shown(a)!!.javaClass)
        val instrumentation = InstrumentationRegistry.getInstrumentation()
        instrumentation.callActivityOnPause(a)
        instrumentation.callActivityOnStop(a)
        instrumentation.callActivityOnDestroy(a)
        // The refusal is heard within the second.
        TestSupport.settle()
    }

    @Test
    fun backFromAScreenOpenedOverTheShareScreenReturnsToIt() {
        TestSupport.signIn("mainShareBack")
        val a = launch()
        // The add_member view opens AddMemberShare.
        a.findViewById<View>(R.id.add_member).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AddMemberShare::class.java, shown(a)!!.javaClass)
        // AddCircle is opened over the share screen, and back must return to AddMemberShare, not
        // home.
        a.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_add_circle, 0)
        shadowOf(Looper.getMainLooper()).idle()
        a.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(AddMemberShare::class.java, shown(a)!!.javaClass)
        // Back on the share screen itself still opens a fresh home.
        assertEquals(listOf(MainActivity::class.java.name), startedBy { a.onBackPressed() })
        assertTrue(a.isFinishing)
    }

    @Test
    fun backFromAScreenOpenedOverBatteryOverSpeedOrTheCircleListReturnsToIt() {
        TestSupport.signIn("mainBackOver")
        // Each screen class maps to the action that opens it on a given activity.
        val opens = mapOf<Class<*>, (MainActivity) -> Unit>(
            BatteryFragment::class.java to { it.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_battery, 0) },
            OverSpeedFragment::class.java to { it.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_over_speed, 0) },
            ListofCirclesFrag::class.java to { header(it, R.id.circles_list).performClick() }
        )
        for ((screen, open) in opens) {
            // A fresh activity for each case, so each back stack starts from home.
            val a = launch()
            open(a)
            shadowOf(Looper.getMainLooper()).idle()
            a.findViewById<NavigationView>(R.id.nav_view).menu.performIdentifierAction(R.id.nav_add_circle, 0)
            shadowOf(Looper.getMainLooper()).idle()
            a.onBackPressed()
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(screen, shown(a)!!.javaClass)
            // Back only leaves AddCircle; the activity itself must stay open.
            assertFalse(a.isFinishing)
        }
    }
}
