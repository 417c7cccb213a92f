/*
 * Robolectric tests that drive the chat screen, imported as ChatActivity, against the backend
 * reached through TestSupport. Each test signs a user in, and any test that sends a message first
 * creates a home circle. The chat helper builds the activity through its full setup lifecycle.
 * Sent rows are checked only after waitFor sees the adapter holding one item, and rows lays out
 * the RecyclerView so its child views exist to read. The tests cover the send button's enabled
 * state, a sent message's text and age, the other member's notification, and an image picked
 * through the document picker.
 */
package com.pelsatia.family.circle.friends.tracker

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.pelsatia.family.circle.friends.tracker.TestSupport.api
import com.pelsatia.family.circle.friends.tracker.chat.FriendlyMessageAdapter
import com.pelsatia.family.circle.friends.tracker.chat.MainActivity as ChatActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.util.Locale

@RunWith(RobolectricTestRunner::class)
class ChatTest {
    /**
     * setup() runs create, start, post-create, resume and visible, so any listener registered
     * during those steps is in place when a test clicks.
     */
    private fun chat(): ChatActivity = Robolectric.buildActivity(ChatActivity::class.java).setup().get()

    /**
     * A RecyclerView that never gets a layout pass has no child views, so it is measured and laid
     * out at 1000 by 5000 pixels to bind its rows; child 0 is then the first message.
     */
    private fun rows(chat: ChatActivity): RecyclerView {
        val list = chat.findViewById<RecyclerView>(R.id.messageRecyclerView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(5000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1000, 5000)
        return list
    }

    @Test
    fun aSentTextAppearsInTheListAndTheOtherMemberIsNotified() {
        val admin = TestSupport.signIn("chatSender")
        val code = TestSupport.homeCircle(admin, "chatTextCircle")
        // A second member joins with the circle code so that someone besides the sender is there
        // to be notified.
        val member = TestSupport.joined(admin, code, "chatReader")
        val chat = chat()
        val send = chat.findViewById<View>(R.id.sendButton)
        // With the input empty the send button starts disabled.
        assertFalse(send.isEnabled)

        chat.findViewById<EditText>(R.id.messageEditText).setText("Home by six")
        assertTrue(send.isEnabled)
        send.performClick()

        // Sending goes through the backend asynchronously, so the test polls for the single row
        // instead of asserting right after the click.
        TestSupport.waitFor("the message in the list") { chat.findViewById<RecyclerView>(R.id.messageRecyclerView).adapter!!.itemCount == 1 }
        assertEquals("Home by six", rows(chat).getChildAt(0).findViewById<TextView>(R.id.messageTextView).text.toString())
        TestSupport.waitFor("the member's chat notification") {
            // The notification must have type chat and text made of the sender's name, a colon, a
            // space and the message.
            api().getnotification("Token $member").execute().body()!!.data!!
                .any { it.type == "chat" && it.message == "chatSender: Home by six" }
        }
    }

    @Test
    fun aMessageShowsItsAgeWhateverTheDeviceLanguage() {
        val token = TestSupport.signIn("chatFrench")
        TestSupport.homeCircle(token, "chatFrenchCircle")
        // The default locale is saved here and restored in finally so the French setting cannot
        // leak into later tests in the same JVM.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.FRENCH)
        try {
            val chat = chat()
            chat.findViewById<EditText>(R.id.messageEditText).setText("Bonjour")
            chat.findViewById<View>(R.id.sendButton).performClick()
            TestSupport.waitFor("the message in the list") { chat.findViewById<RecyclerView>(R.id.messageRecyclerView).adapter!!.itemCount == 1 }
            // Just now in English is expected even under a French default, so the age label must
            // not follow the device language.
            assertEquals("Just now", rows(chat).getChildAt(0).findViewById<TextView>(R.id.messengerDate).text.toString())
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun onlyWhitespaceKeepsSendDisabled() {
        TestSupport.signIn("chatBlank")
        val chat = chat()
        chat.findViewById<EditText>(R.id.messageEditText).setText("   ")
        // Text made only of spaces must leave the button disabled, just as empty text does.
        assertFalse(chat.findViewById<View>(R.id.sendButton).isEnabled)
    }

    @Test
    fun aPickedImageIsStoredAndShownInTheImageHolder() {
        val token = TestSupport.signIn("chatPicture")
        TestSupport.homeCircle(token, "chatImageCircle")
        // Any bytes will do, since the test checks only that the message gets a storage reference
        // and an image view, not that the picture decodes.
        val picture = File(TestSupport.context.cacheDir, "picture.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        val chat = chat()

        chat.findViewById<View>(R.id.addMessageImageView).performClick()
        val pick = shadowOf(chat).nextStartedActivityForResult
        assertEquals(Intent.ACTION_OPEN_DOCUMENT, pick.intent.action)
        // Delivers the file's Uri to the activity's result handler, as the document picker would.
        shadowOf(chat).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(picture)))

        val list = chat.findViewById<RecyclerView>(R.id.messageRecyclerView)
        TestSupport.waitFor("the stored image in the message") {
            list.adapter!!.itemCount == 1 && (list.adapter as FriendlyMessageAdapter).getItem(0).imageUrl!!.startsWith("gs://")
        }
        val row = rows(chat).getChildAt(0)
        assertNotNull(row.findViewById<View>(R.id.messageImageView))
        // The sender label shows the name the user signed in with.
        assertEquals("chatPicture", row.findViewById<TextView>(R.id.messengerTextView).text.toString())
    }
}
