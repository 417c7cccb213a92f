/*
 * Robolectric tests that hand data-only FCM messages straight to a created
 * MyFireBaseMessagingService and then inspect what the shadow NotificationManager holds. Each test
 * builds a RemoteMessage, either through receive or by copying a NotificationSender's data, and
 * calls onMessageReceived directly. It then reads the title and text extras of the one posted
 * notification. Through the shadow PendingIntent, it also reads the Intent that tapping the
 * notification would start. The first test goes further: it signs in, creates MainActivity from
 * that Intent and collects every activity MainActivity launched, so it checks the whole path from
 * push to the named screen.
 */
package com.pelsatia.family.circle.friends.tracker.mainscreen

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.TestSupport
import com.pelsatia.family.circle.friends.tracker.TestSupport.context
import com.pelsatia.family.circle.friends.tracker.fencing.fcmutils.Data
import com.pelsatia.family.circle.friends.tracker.fencing.fcmutils.MyFireBaseMessagingService
import com.pelsatia.family.circle.friends.tracker.fencing.fcmutils.NotificationSender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import com.pelsatia.family.circle.friends.tracker.chat.MainActivity as ChatActivity

@RunWith(RobolectricTestRunner::class)
class PushMessageTest {
    private val service = Robolectric.buildService(MyFireBaseMessagingService::class.java).create().get()

    /**
     * Builds a data-only message whose whole payload is the three keys title, body and
     * click_action; "x" is only the builder's destination.
     */
    private fun receive(title: String, body: String, action: String) = service.onMessageReceived(
        RemoteMessage.Builder("x").addData("title", title).addData("body", body).addData("click_action", action).build()
    )

    /**
     * Every notification posted so far; the tests call single() on it, so a missing or extra
     * notification fails them.
     */
    private fun posted(): List<Notification> =
        shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications

    /**
     * The Intent stored in the notification's content PendingIntent, read from Robolectric's
     * shadow, which is what a tap would start.
     */
    private fun opens(n: Notification): Intent = shadowOf(n.contentIntent).savedIntent

    @Test
    fun aPushMessageIsPostedAndItsNotificationOpensTheScreenItNames() {
        receive("Family", "Ann: hello", "chat_screen")
        val n = posted().single()
        assertEquals("Family", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Ann: hello", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        val intent = opens(n)
        assertEquals(MainActivity::class.java.name, intent.component!!.className)
        // The click_action value reaches MainActivity as the "menu" extra, for example chat_screen
        // here.
        assertEquals("chat_screen", intent.getStringExtra("menu"))

        // TestSupport.signIn runs before MainActivity is created, so create() sees whatever
        // signed-in state it sets up.
        TestSupport.signIn("pushOpen")
        val main = Robolectric.buildActivity(MainActivity::class.java, intent).create().get()
        // generateSequence stops at the first null nextStartedActivity, so this drains, in order,
        // every activity MainActivity started during create; the assertion then demands exactly
        // one, the chat screen.
        val started = generateSequence { shadowOf(main).nextStartedActivity }.mapNotNull { it.component?.className }
        assertEquals(listOf(ChatActivity::class.java.name), started.toList())
    }

    @Test
    fun aNotificationSenderMessageIsShownWithItsTitleAndText() {
        // Only the "data" object of the serialised NotificationSender is copied into the message,
        // so anything outside it is left out.
        val sent = Gson().toJsonTree(NotificationSender(Data("Places", "Ann reached School"), "device-token")).asJsonObject
        val message = RemoteMessage.Builder("x")
        // asString throws on a non-primitive JsonElement, so every Data field must serialise to a
        // primitive.
        for ((key, value) in sent.getAsJsonObject("data").entrySet()) message.addData(key, value.asString)
        service.onMessageReceived(message.build())
        val n = posted().single()
        assertEquals("Places", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
        assertEquals("Ann reached School", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    }

    @Test
    fun aNewerMessageReplacesTheEarlierNotification() {
        receive("Family", "Ann: hello", "chat_screen")
        receive("Places", "Ann reached School", "places_screen")
        // Two receives must leave one notification, so the later message replaces the earlier one
        // instead of stacking beside it, and both its text and its click target come from the
        // later message.
        val n = posted().single()
        assertEquals("Ann reached School", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
        assertEquals("places_screen", opens(n).getStringExtra("menu"))
    }
}
