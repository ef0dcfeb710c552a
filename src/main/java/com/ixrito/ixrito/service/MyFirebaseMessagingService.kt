/*
 * Receives push messages, logs their sender, data and notification parts, and turns any message
 * with a notification part into a local notification that opens MainActivity carrying the message
 * body. onMessageReceived decides whether to call sendNotification, which builds the tap intent,
 * the notification and, on Android O and later, its channel before posting it. Data-only messages
 * are logged and nothing else. onNewToken only logs the refreshed token.
 */
package com.ixrito.ixrito.service

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.RingtoneManager
import android.os.Build
import android.support.v4.app.NotificationCompat
import android.support.v4.content.ContextCompat
import android.util.Log

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.ixrito.ixrito.EXTRA_NOTIFICATION_MESSAGE
import com.ixrito.ixrito.R
import com.ixrito.ixrito.ui.activities.MainActivity

class MyFirebaseMessagingService : FirebaseMessagingService() {

    private val TAG = "FirebaseMessaging"

    init {
        Log.e(TAG, "init")
    }

    override fun onMessageReceived(remoteMessage: RemoteMessage?){
        Log.e(TAG, "From: " + remoteMessage!!.from)

        Log.e(TAG, "Message data payload data: ${remoteMessage.data}")

        if (remoteMessage.data.isNotEmpty()) Log.e(TAG, "Message data payload: " + remoteMessage.data)

        if (remoteMessage.notification != null) {
            Log.e(TAG, "Message Notification Body: ${remoteMessage.notification!!.body}")

            Log.e(TAG, " Notification Body clickAction: ${remoteMessage.notification!!.clickAction}")

            // A null body becomes an empty string, so the notification is still posted, with blank
            // content text.
            sendNotification(remoteMessage.notification!!.body.orEmpty())
        }
    }

    /**
     * The token is only written to the log here.
     */
    override fun onNewToken(token: String?) {
        Log.e(TAG, "Refreshed token: " + token)
    }

    private fun sendNotification(messageBody: String) {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra(EXTRA_NOTIFICATION_MESSAGE, messageBody)
        // If MainActivity is already in the task, the activities above it are cleared so the tap
        // returns to it.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)

        // FLAG_ONE_SHOT lets this pending intent fire only once; FLAG_UPDATE_CURRENT puts this message
        // into a pending intent that an earlier, untapped notification left, so the tap shows the newest.
        val pendingIntent = PendingIntent.getActivity(this, 0, intent,
                PendingIntent.FLAG_ONE_SHOT or PendingIntent.FLAG_UPDATE_CURRENT)

        // The same id is used for the builder and for the channel created below, so both must stay
        // in step.
        val channelId = getString(R.string.default_notification_channel_id)
        val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
        val notificationBuilder = NotificationCompat.Builder(this, channelId)
                .setSmallIcon(R.drawable.ic_stat_logo_notification)
                .setColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setContentTitle(applicationContext.getText(R.string.app_name))
                .setContentText(messageBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)

        val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not add a second one, so calling
            // this on every message is harmless.
            val channel = NotificationChannel(channelId,
                    "Channel human readable title",
                    NotificationManager.IMPORTANCE_DEFAULT)
            notificationManager.createNotificationChannel(channel)
        }

        // The fixed id 0 makes each new notification replace the previous one instead of stacking.
        notificationManager.notify(0, notificationBuilder.build())
    }
}
