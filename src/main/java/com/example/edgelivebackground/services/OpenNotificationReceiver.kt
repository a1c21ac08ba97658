/*
 * Posts a notification when an alarm broadcast carrying the open action arrives, using the text
 * and request code that ReminderManager put into the intent extras. The broadcast's request code
 * becomes the notification id, and tapping the notification opens SettingPageActivity. On Android
 * O and later, each notification gets its own new high-importance channel.
 */
package com.example.edgelivebackground.services

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.provider.Settings
import androidx.core.app.NotificationCompat
import com.carot.edgelivebackground.R
import com.example.edgelivebackground.ui.SettingPageActivity
import reminder.ReminderManager

class OpenNotificationReceiver : BroadcastReceiver() {

    companion object {
        const val openAction = "com.reminder.android.OPEN_NOTIFICATION"
        const val dataExtra = "OpenNotificationReceiver.Data"
        /**
         * In setVibrate the first value is the delay before vibrating and the second is how long
         * to vibrate, both in milliseconds.
         */
        val vibratePattern = longArrayOf(500, 700)
    }

    override fun onReceive(context: Context?, intent: Intent?) {

        // A null intent fails fast with a NullPointerException instead of being ignored.
        if (intent == null) {
            throw NullPointerException()
        }

        if (openAction == intent.action) {
            // If the extra is missing, the id defaults to 0. Because this value is the
            // notification id, a later reminder with the same code replaces the earlier
            // notification.
            val requestCode = intent.getIntExtra(ReminderManager.getRequestExtra(), 0)

            val content = intent.getStringExtra(ReminderManager.getContentExtra())

            val settingsIntent = Intent(context, SettingPageActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP // reuse an existing SettingPageActivity instead of stacking a new one
            }

            // The current time, truncated to Int, serves as both the PendingIntent request code
            // and the channel id, so every notification gets its own PendingIntent and its own
            // channel.
            val id = System.currentTimeMillis().toInt()

            // A null context throws here, before any notification is built.
            val appName = context?.getString(R.string.app_name) ?: throw NullPointerException()

            val pendingIntent = PendingIntent.getActivity(context, id, settingsIntent, PendingIntent.FLAG_UPDATE_CURRENT)

            val notificationBuilder = NotificationCompat.Builder(context, id.toString())
                .setSmallIcon(R.drawable.ic_app_notification)
                .setContentTitle(appName)
                .setContentText(content)
                .setSound(Settings.System.DEFAULT_NOTIFICATION_URI)
                .setVibrate(vibratePattern)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setAutoCancel(true)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setStyle(NotificationCompat.BigTextStyle().bigText(content))
                .setContentIntent(pendingIntent)
                .setChannelId(id.toString())

            with(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager) {
                // Channels exist only on O and later, and this one must be created before notify
                // so the builder's channel id resolves.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    createNotificationChannel(NotificationChannel(id.toString(), id.toString(), NotificationManager.IMPORTANCE_HIGH))
                }
                notify(requestCode, notificationBuilder.build())
            }
        }

    }

}
