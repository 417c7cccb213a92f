package com.pelsatia.family.circle.friends.tracker.circles

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.api
import com.pelsatia.family.circle.friends.tracker.TestSupport.body
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/** What the circle, request, place and alert tests share. */
object Circles {
    fun username(token: String): String = api().getCircles("Token $token").execute().body()!!.data!!.user!!.username

    fun circleNames(token: String) = api().getCircles("Token $token").execute().body()!!.data!!.circles!!.map { it.circle_name }

    fun members(admin: String, code: String) =
        api().circleMembers("Token $admin", body("circle_code" to code)).execute().body()!!.data!!.circle_members!!.map { it.username }

    /** Request statuses by username. */
    fun requests(admin: String, code: String) =
        api().pendingRequests("Token $admin", body("circle_code" to code)).execute().body()!!.data!!.circle_members!!
            .associate { it.username to it.status }

    /**
     * commitNow adds the fragment at once, so its view exists when this returns.
     */
    fun host(fragment: Fragment): AppCompatActivity {
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return activity
    }

    /** MainActivity opened on one of its screens by the menu extra. */
    inline fun <reified F : Fragment> mainScreen(menu: String): F {
        // The "menu" extra picks which screen MainActivity shows.
        val intent = Intent(TestSupport.context, MainActivity::class.java).putExtra("menu", menu)
        val fragments = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get().supportFragmentManager
        // The fragment may be added later, from the looper.
        TestSupport.waitFor("the screen") { fragments.fragments.any { it is F } }
        return fragments.fragments.first { it is F } as F
    }

    fun text(view: View, id: Int): String = view.findViewById<TextView>(id).text.toString()

    /** The text of the success or failure dialog shown last. */
    fun dialogText(): String? = ShadowDialog.getLatestDialog()?.findViewById<TextView>(R.id.message)?.text?.toString()

    /** Waits for a success or failure dialog with the text to have been shown. */
    fun waitForDialog(text: String) = TestSupport.waitFor("\"$text\"") {
        // All shown dialogs are searched, so a dialog that opens later does not hide this one.
        // Earlier matches stay in the list until ShadowDialog.reset.
        ShadowDialog.getShownDialogs().any { it.findViewById<TextView>(R.id.message)?.text?.toString() == text }
    }

    /** Waits for the list to hold [count] rows, lays it out and returns its rows. */
    fun rows(list: RecyclerView, count: Int): List<View> {
        TestSupport.waitFor("$count rows") { list.adapter?.itemCount == count }
        // Only rows that are laid out become children, so the fixed 4000-pixel height must hold
        // all [count] rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Lays the list out one row high and scrolls it down row by row, so rows left above are bound
     * again to the items below; returns the last row.
     */
    fun lastRowAfterScrolling(list: RecyclerView, count: Int): View {
        // All rows are taken to be as high as the first.
        val height = rows(list, count)[0].height
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, height)
        // count - 1 scrolls of one row each reach the last item: 5 scrolls for 6 rows.
        repeat(count - 1) { list.scrollBy(0, height) }
        // With the list one row high, the only child left is the last item.
        return list.getChildAt(list.childCount - 1)
    }

    fun pref(key: String): String? = SharedPreferencesManager.getSomeStringValue(TestSupport.context, key)
}
