package ru.talrolor.notifications.data

import android.content.Context
import android.media.RingtoneManager

import com.icemobile.lenta.prod.R

/**
 * Resolves the channel id from the same resource as the default NotificationsConfig.channelId.
 */
internal class NotificationsFactory(
    private val context: Context,
    config: NotificationsConfig,
) {
    private val channelId = context.getString(R.string.default_notification_channel_id)
    private val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
}
