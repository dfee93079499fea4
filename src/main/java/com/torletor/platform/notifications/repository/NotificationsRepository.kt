/*
 * Holds the notification and clipboard managers and reports whether the app's notifications are
 * enabled.
 */
package com.torletor.platform.notifications.repository

import android.content.ClipboardManager
import androidx.core.app.NotificationManagerCompat

public class NotificationsRepository(
    public val notificationManagerCompat: NotificationManagerCompat,
    public val clipboardManager: ClipboardManager
) {
    /**
     * Delegates to the compat manager on every call.
     */
    public fun isNotificationEnabled(): Boolean = notificationManagerCompat.areNotificationsEnabled()
}
