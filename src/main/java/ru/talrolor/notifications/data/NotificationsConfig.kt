/*
 * Holds resource ids for the channel, icon, colour and title, with defaults. It also holds three
 * ARGB colour values that callers must always supply.
 */
package ru.talrolor.notifications.data

import androidx.annotation.ColorInt

import com.icemobile.lenta.prod.R

internal data class NotificationsConfig(
    val channelId: Int = R.string.default_notification_channel_id,
    val icon: Int = R.drawable.ic_push_notification,
    val color: Int = R.color.iconNotification,
    val title: Int = R.string.apply_non_capitalized,
    val resourceId: Int = R.drawable.ic_push_notification,
    @ColorInt val paySumChipBgColor: Int,
    @ColorInt val paySumChipTextColor: Int,
    @ColorInt val buttonTextColor: Int
)
