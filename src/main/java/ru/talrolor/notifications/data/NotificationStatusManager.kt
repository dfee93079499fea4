/*
 * Reports whether the app can actually show notifications. On Android 13 and later, the
 * POST_NOTIFICATIONS runtime permission must be granted. App-level notifications must be on, and
 * at least one channel must have an importance other than none.
 */
package ru.talrolor.notifications.data

import android.Manifest
import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat

import com.torletor.platform.notification.status.NotificationStatusChecker

import ru.talrolor.notifications.entity.ChannelStatus

internal class NotificationStatusManager(private val context: Context) : NotificationStatusChecker {

    private val notificationManager = NotificationManagerCompat.from(context)

    override fun areNotificationsEnabled() : Boolean {
        // Below API 33 there is no runtime permission to check, so this step passes.
        val isPostNotifEnabled = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            ContextCompat.checkSelfPermission(
                context, Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        } else {
            true
        }

        if (!isPostNotifEnabled || !notificationManager.areNotificationsEnabled()) {
            return false
        }

        // The map is keyed by channel id, and with no channels created it is empty, so the method
        // returns false.
        val channelStates = notificationManager.notificationChannels.associate { channel ->
            channel.id to ChannelStatus(
                channel.id,
                channel.name.toString(),
                channel.importance,
                channel.importance != NotificationManager.IMPORTANCE_NONE
            )
        }
        val enabledChannels = channelStates.values.toList().filter { it.enabled }
        return enabledChannels.isNotEmpty()
    }
}
