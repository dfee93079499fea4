/*
 * Resolves the default channel id string and the system notification sound once at construction;
 * the config argument is not stored.
 */
package ru.talrolor.notifications.data

import android.content.Context
import android.media.RingtoneManager

import com.icemobile.lenta.prod.R

internal class NotificationsFactory(
    internal val context: Context,
    config: NotificationsConfig,
) {
    internal val channelId = context.getString(R.string.default_notification_channel_id)
    internal val defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION)
}
