/*
 * Tests ManageCirclesFrag, the page of one circle: showing its name and members, renaming,
 * leaving, deleting and removing members, as the admin or as a member. Each test builds a circle
 * with approved members on the backend, signs in one account and opens the page hosted alone. It
 * then reads the outcome from the backend and the preferences. open and openOther set the fields
 * that the steps and the checks use. closeBeforeTheAnswer removes whatever fragment show placed in
 * screen, so it must come after open.
 */
package com.pelsatia.family.circle.friends.tracker.circles

import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.family.circle.friends.tracker.R
import com.pelsatia.family.circle.friends.tracker.SharedPreferencesManager
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.api.ApiClient
import com.pelsatia.family.circle.friends.tracker.circles.Circles.pref
import com.pelsatia.family.circle.friends.tracker.circles.Circles.text
import com.pelsatia.family.circle.friends.tracker.ui.circles.ManageCirclesFrag
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ManageCirclesTest {
    /**
     * Set by open: admin is the admin's token and code is the home circle's code.
     */
    private lateinit var admin: String
    private lateinit var code: String
    /**
     * Code of the second circle, set only by openOther.
     */
    private lateinit var other: String
    /**
     * The fragment shown last, which closeBeforeTheAnswer removes.
     */
    private lateinit var screen: ManageCirclesFrag

    /** The screen of a circle with one approved member (two if asked), signed in as its admin or as the member. */
    private fun open(key: String, asAdmin: Boolean, twoMembers: Boolean = false): View {
        admin = TestSupport.signUp("$key-admin")
        code = TestSupport.homeCircle(admin, "$key circle")
        val member = TestSupport.joined(admin, code, "$key-member")
        if (twoMembers) TestSupport.joined(admin, code, "$key-member2")
        TestSupport.signIn(if (asAdmin) "$key-admin" else "$key-member")
        // signIn does not keep the username, so it is stored here under acc_user_name for
        // whichever account is signed in.
        SharedPreferencesManager.setSomeStringValue(context, "acc_user_name", Circles.username(if (asAdmin) admin else member))
        return show(code)
    }

    private fun show(circle: String, fragment: ManageCirclesFrag = ManageCirclesFrag()): View {
        screen = fragment
        // Any view of the fragment leads to the root of the host window, and the later lookups
        // read from that root.
        val view = Circles.host(fragment).findViewById<View>(R.id.circle_code).rootView
        // The page fills in from a backend answer; the expected code being shown marks the load as
        // done.
        TestSupport.waitFor("the circle") { text(view, R.id.circle_code) == circle }
        return view
    }

    /** The screen of another circle of the admin's, with one member, passed by argument while the home circle stays stored. */
    private fun openOther(key: String): View {
        open(key, asAdmin = true)
        // The second circle is made straight on the backend, so the stored home circle stays the
        // first one.
        other = TestSupport.api().createCircle("Token $admin", TestSupport.body("circle_name" to "$key other")).execute()
            .body()!!.data!!.circle!!.circle_code!!
        TestSupport.joined(admin, other, "$key-other")
        return show(other, ManageCirclesFrag().apply { arguments = bundleOf("circleCode" to other) })
    }

    /** Does the step while the backend holds its answer back, closes the screen, then lets the answer reach the app. */
    private fun closeBeforeTheAnswer(step: () -> Unit) {
        // While this thread holds the backend's lock, the answer waits. Idling runs the click so
        // the request goes out, and commitNow removes the fragment before the lock is released.
        synchronized(TestSupport.backend) {
            step()
            shadowOf(Looper.getMainLooper()).idle()
            screen.parentFragmentManager.beginTransaction().remove(screen).commitNow()
        }
        // Waits on the OkHttp dispatcher rather than on any view, since the screen is gone. Once
        // no calls are running, the answer has come back, and idling the looper delivers the app's
        // callback.
        TestSupport.waitFor("the answer") { (ApiClient.getClient().callFactory() as OkHttpClient).dispatcher().runningCallsCount() == 0 }
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Checks the confirmation text before pressing the positive button, so a wrong dialog fails
     * here instead of being accepted.
     */
    private fun confirm(message: Int) {
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        assertEquals(context.getString(message), shadowOf(dialog).message.toString())
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    }

    /**
     * The edit button opens a dialog with the same new_name and save ids, and that dialog is the
     * latest one shown.
     */
    private fun rename(view: View, name: String) {
        view.findViewById<View>(R.id.circle_name_edit).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        dialog.findViewById<EditText>(R.id.new_name).setText(name)
        dialog.findViewById<View>(R.id.save).performClick()
    }

    @Test
    fun theHomeCircleShowsItsNameAndMembers() {
        val view = open("manageShow", asAdmin = true)
        // The title is shown capitalised, while the backend keeps the name as typed.
        assertEquals("Manageshow circle", text(view, R.id.circle_title))
        assertEquals("Manageshow-member", text(Circles.rows(view.findViewById(R.id.circle_member_list), 1)[0], R.id.user_name))
        // The admin sees DELETE, while a member sees LEAVE (see the leave test).
        assertEquals("DELETE Circle", text(view, R.id.leave_delete))
    }

    @Test
    fun renamingInTheDialogRenamesTheCircleOnTheBackend() {
        val view = open("manageRename", asAdmin = true)
        rename(view, "ab")
        // "ab" is refused at once with no request, so the dialog is read without waiting.
        assertEquals(context.getString(R.string.invalid_circle_length), Circles.dialogText())
        rename(view, "renamed circle")
        Circles.waitForDialog(context.getString(R.string.updated_circle_name))
        assertEquals(listOf("renamed circle"), Circles.circleNames(admin))
        // The title shows the new name capitalised, while home_circle_name keeps it as typed.
        assertEquals(listOf("Renamed circle", "renamed circle"), listOf(text(view, R.id.circle_title), pref("home_circle_name")))
    }

    @Test
    fun aRenameAnsweredAfterTheScreenClosedIsKept() {
        val view = open("manageRenameClosed", asAdmin = true)
        // The backend applies the rename even though no screen is left to take the answer.
        closeBeforeTheAnswer { rename(view, "renamed circle") }
        assertEquals(listOf("renamed circle"), Circles.circleNames(admin))
    }

    @Test
    fun aMemberLeavesTheCircleAfterConfirming() {
        val view = open("manageLeave", asAdmin = false)
        assertEquals("LEAVE Circle", text(view, R.id.leave_delete))
        // A member's row hides the remove button.
        assertEquals(View.GONE, Circles.rows(view.findViewById(R.id.circle_member_list), 1)[0].findViewById<View>(R.id.remove).visibility)
        view.findViewById<View>(R.id.leave_delete).performClick()
        confirm(R.string.leave_confirm)
        // Leaving clears the stored home circle to the empty string.
        TestSupport.waitFor("the member to leave") { pref("home_circle") == "" }
        assertEquals(listOf(Circles.username(admin)), Circles.members(admin, code))
    }

    @Test
    fun aLeaveAnsweredAfterTheScreenClosedIsKept() {
        val view = open("manageLeaveClosed", asAdmin = false)
        closeBeforeTheAnswer {
            view.findViewById<View>(R.id.leave_delete).performClick()
            confirm(R.string.leave_confirm)
        }
        // The member has left on the backend even though the screen closed before the answer.
        assertEquals(listOf(Circles.username(admin)), Circles.members(admin, code))
    }

    @Test
    fun theAdminDeletesTheCircleAfterConfirming() {
        val view = open("manageDelete", asAdmin = true)
        view.findViewById<View>(R.id.leave_delete).performClick()
        confirm(R.string.remove_confirm)
        Circles.waitForDialog(context.getString(R.string.delete_circle))
        // After deleting, the admin has no circles and the home circle is cleared.
        assertEquals(listOf(emptyList<String>(), ""), listOf(Circles.circleNames(admin), pref("home_circle")))
    }

    @Test
    fun theAdminRemovesAMember() {
        val list = open("manageRemove", asAdmin = true).findViewById<RecyclerView>(R.id.circle_member_list)
        Circles.rows(list, 1)[0].findViewById<View>(R.id.remove).performClick()
        confirm(R.string.remove_member_confirm)
        Circles.waitForDialog(context.getString(R.string.remove_member))
        assertEquals(listOf(Circles.username(admin)), Circles.members(admin, code))
        // The removed member's row has also left the adapter.
        assertEquals(0, list.adapter!!.itemCount)
    }

    @Test
    fun theAdminRemovesTwoMembersOneRightAfterTheOther() {
        val list = open("manageRemoveTwo", asAdmin = true, twoMembers = true).findViewById<RecyclerView>(R.id.circle_member_list)
        // Both rows are taken before either removal, and the second remove is confirmed without
        // waiting for the first, so both requests are in flight together.
        for (row in Circles.rows(list, 2)) {
            row.findViewById<View>(R.id.remove).performClick()
            confirm(R.string.remove_member_confirm)
        }
        // Waits on the adapter rather than a dialog, since both removals show the same text.
        TestSupport.waitFor("both rows to go") { list.adapter!!.itemCount == 0 }
        assertEquals(listOf(Circles.username(admin)), Circles.members(admin, code))
    }

    @Test
    fun theAdminDeletesTheCircleOpenedNotTheHomeCircle() {
        val view = openOther("manageDeleteOther")
        view.findViewById<View>(R.id.leave_delete).performClick()
        confirm(R.string.remove_confirm)
        Circles.waitForDialog(context.getString(R.string.delete_circle))
        // Only the opened circle is gone; the home circle stays.
        assertEquals(listOf("manageDeleteOther circle"), Circles.circleNames(admin))
    }

    @Test
    fun theAdminRemovesAMemberOfTheCircleOpened() {
        val list = openOther("manageRemoveOther").findViewById<RecyclerView>(R.id.circle_member_list)
        Circles.rows(list, 1)[0].findViewById<View>(R.id.remove).performClick()
        confirm(R.string.remove_member_confirm)
        Circles.waitForDialog(context.getString(R.string.remove_member))
        // The member is gone from the second circle, looked up by its code.
        assertEquals(listOf(Circles.username(admin)), Circles.members(admin, other))
        assertEquals(0, list.adapter!!.itemCount)
    }
}
