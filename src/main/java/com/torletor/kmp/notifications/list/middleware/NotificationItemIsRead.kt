/*
 * Property reference that reads a notification item's read flag, usable as a selector.
 */
package com.torletor.kmp.notifications.list.middleware

import com.torletor.kmp.notifications.list.mvi.NotificationItem
import kotlin.reflect.KProperty1

internal val NotificationItemIsRead: KProperty1<NotificationItem, Boolean> = NotificationItem::isRead
