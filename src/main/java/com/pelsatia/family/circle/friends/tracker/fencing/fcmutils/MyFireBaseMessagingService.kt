/*
 * Receives Firebase Cloud Messaging messages and turns each one into a local notification.
 * onMessageReceived takes the title, body and click_action from the message and passes them to
 * showNotification. showNotification puts the action into an Intent extra for MainActivity and
 * builds the notification on REMINDER_NOTIFICATION_CHANNEL. It creates that channel on Android O
 * and later, then posts the notification.
 */
package com.pelsatia.family.circle.friends.tracker.fencing.fcmutils

import android.app.ActivityManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log

import androidx.core.app.NotificationCompat

import com.pelsatia.family.circle.friends.tracker.MainActivity
import com.pelsatia.family.circle.friends.tracker.R
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage

import kotlin.random.Random

class MyFireBaseMessagingService: FirebaseMessagingService() {

    /**
     * These are assigned only in the else branch of onMessageReceived; the other branch uses local
     * values with the same names and leaves these unset.
     */
    private lateinit var message: String
    private lateinit var title: String

    /**
     * Both branches read title, body and click_action from the data map; a notification payload's
     * own title and body are shown where the data map has none.
     */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        super.onMessageReceived(remoteMessage)
        Log.d("TAG", "Objects: ${remoteMessage.notification}")
        if (remoteMessage.notification != null) {
            Log.d("TAG", "Objects: ${remoteMessage.notification}")
            val data = remoteMessage.data
            // When neither the data map nor the notification has a value, the concatenation gives
            // the text "null", not an empty string; the same holds for click_action and for the
            // else branch.
            val message = "" + (data["body"] ?: remoteMessage.notification!!.body)
            val title = "" + (data["title"] ?: remoteMessage.notification!!.title)
            val action= "" + data["click_action"]
            Log.v("11111","action: "+action)
            showNotification(applicationContext, message,title,action)
        }
        else {
            Log.d("TAG", "Objects: ${remoteMessage.notification}")
            val data = remoteMessage.data
            title =  "" + data["title"]
            message =  "" + data["body"]
            val action= "" + data["click_action"]
            Log.v("222222","action: "+action)
            showNotification(applicationContext, message,title,action)
        }

    }


    private fun isMyServiceRunning(serviceClass: Class<*>): Boolean {
        val manager = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        for (service in manager.getRunningServices(Int.MAX_VALUE)) {
            if (serviceClass.name == service.service.className) {
                return true
            }
        }
        return false
    }


    fun showNotification(context: Context?, message: String, title: String,action:String) {
        val intent = Intent(context, MainActivity::class.java)
        // The action reaches MainActivity as the "menu" extra.
        intent.putExtra("menu","$action")
        // With request code 0 and FLAG_UPDATE_CURRENT, every notification shares one
        // PendingIntent, and each call replaces its extras, so tapping an older notification
        // delivers the newest action. FLAG_IMMUTABLE sets mutability explicitly, which Android 12
        // and later require.
        val pendingIntent =
            PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // nextInt(1, 30) returns 1 to 29, so the id falls between 1590 and 1618.
        val notificationId: Int =
            Random(1589).nextInt(1, 30) + 1589

        // context!! throws if null is passed. Later setters override earlier ones, so the
        // notification shows the message title, not the app name.
        val notificationBuilder = NotificationCompat.Builder(
            context!!.applicationContext,
            "REMINDER_NOTIFICATION_CHANNEL"
        )
            .setSmallIcon(R.drawable.icon_circle_amigo)
            .setContentTitle(context.getString(R.string.app_name))
            .setContentText(message)
            .setStyle(NotificationCompat.BigTextStyle().bigText(message))
            .setContentText(message)
            .setAutoCancel(true)
            .setContentTitle("$title")
            .setPriority(NotificationCompat.PRIORITY_DEFAULT)
            .setContentIntent(pendingIntent)
        val notificationManager = context.getSystemService(
            Context.NOTIFICATION_SERVICE
        ) as NotificationManager
        // Notification channels exist only from Android O, and a notification posted there without
        // a registered channel is not shown; creating the channel again with the same id adds no
        // duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "REMINDER_NOTIFICATION_CHANNEL", context.getString(R.string.app_name),
                NotificationManager.IMPORTANCE_DEFAULT
            )
            channel.description = context.getString(R.string.app_name)
            notificationManager.createNotificationChannel(channel)
        }
        notificationManager.notify(notificationId, notificationBuilder.build())


    }

}
